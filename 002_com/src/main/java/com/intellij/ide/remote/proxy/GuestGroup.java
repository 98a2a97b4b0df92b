package com.intellij.ide.remote.proxy;

/** The model of a session's guest side, found among the binder's models. */
public interface GuestGroup extends LicenseGroup {
}
