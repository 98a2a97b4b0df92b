package com.intellij.ide.reflect;

/** A licensing component of a session that opens a purchase or sign-in in the browser. */
public interface J {
}
