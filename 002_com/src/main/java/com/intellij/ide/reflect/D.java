package com.intellij.ide.reflect;

/** Licence data that a browser request answers with. */
public interface D {
}
