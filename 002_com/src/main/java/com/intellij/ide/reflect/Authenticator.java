package com.intellij.ide.reflect;

/** Checks whether a remote licensing session may start. */
public interface Authenticator {
}
