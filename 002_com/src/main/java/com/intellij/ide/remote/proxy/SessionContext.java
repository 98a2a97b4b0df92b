package com.intellij.ide.remote.proxy;

/** The model of a consent session's root, found among the binder's models. */
public interface SessionContext extends LicenseGroup {
}
