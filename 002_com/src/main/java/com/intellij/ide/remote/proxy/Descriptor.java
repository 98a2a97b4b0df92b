package com.intellij.ide.remote.proxy;

/** The model of a licence wizard step, read through its values by key. */
public interface Descriptor extends LicenseGroup {
}
