package com.intellij.ide.reflect;

/** The licence manager that a {@link H6} carries; it answers {@link h3} and {@link HJ} queries. */
public interface M {
}
