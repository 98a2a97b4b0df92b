package com.intellij.ide.reflect;

/** Where a sign-in of the {@link JbaAccountManager} reports to. */
public interface AuthCallback {
}
