package com.intellij.ide.reflect;

/** A reply that a browser request hands to its callback. */
public interface L {
}
