package com.intellij.ide.consent;

/** An entry (plug-in or product) that a consent screen lists and checks. */
public class SessionInfo {
}
