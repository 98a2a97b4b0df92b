package com.intellij.ide.remote.proxy;

/** The model of a licence token, read through its values by key. */
public interface Token extends LicenseGroup {
}
