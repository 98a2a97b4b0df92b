package com.intellij.ide.h;

// A component that a licence check holds.
public interface z {
}
