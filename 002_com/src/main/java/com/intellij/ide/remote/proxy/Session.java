package com.intellij.ide.remote.proxy;

/** The model of a running session, read through its values by key. */
public interface Session extends LicenseGroup {
}
