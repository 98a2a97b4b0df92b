package com.intellij.ide.reflect;

/** The outcome of a sign-in or user-info request of the {@link JbaAccountManager}. */
public final class AuthResult {
}
