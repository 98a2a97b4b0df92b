package com.intellij.ide.licensing;

/**
 * The licensing session that an activation dialog is opened for.
 */
public class SessionInfo {
}
