package com.intellij.ide.consent;

/** The model of the join-session screen, read through its hidden members. */
public class SessionModel {
}
