package com.intellij.ide.remote.proxy;

/** The model of the licence list screen, read through its values by key. */
public interface LicenseActions extends LicenseGroup {
}
