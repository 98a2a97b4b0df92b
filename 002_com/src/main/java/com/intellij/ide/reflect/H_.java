package com.intellij.ide.reflect;

/** The kind of a licence {@link H request}. */
public interface H_ {
}
