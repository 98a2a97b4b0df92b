package com.intellij.ide.reflect;

/** The result of a registration once it has come in. */
public interface AsyncResult<T> {
}
