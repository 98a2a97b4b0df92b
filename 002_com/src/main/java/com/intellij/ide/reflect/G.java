package com.intellij.ide.reflect;

/** A licensing component of a session that reports the state of its licence. */
public interface G {
}
