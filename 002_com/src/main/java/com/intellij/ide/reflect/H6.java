package com.intellij.ide.reflect;

/** Licence data that carries a licence manager and its start date. */
public interface H6 {
}
