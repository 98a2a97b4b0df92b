package com.intellij.ide.remote.proxy;

/** The model of a session's host side, found among the binder's models. */
public interface HostGroup extends LicenseGroup {
}
