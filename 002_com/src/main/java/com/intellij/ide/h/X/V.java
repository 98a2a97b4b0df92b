package com.intellij.ide.h.X;

// A listener of licence check changes.
public interface V {
}
