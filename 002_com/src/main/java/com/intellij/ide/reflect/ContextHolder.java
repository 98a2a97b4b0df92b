package com.intellij.ide.reflect;

/**
 * A licence that carries the context its code is formatted from.
 */
public interface ContextHolder {
}
