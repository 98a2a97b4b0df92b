package com.intellij.ide.licensing;

/**
 * A source of licences that an activation can draw on.
 */
public interface LicenseProvider {
}
