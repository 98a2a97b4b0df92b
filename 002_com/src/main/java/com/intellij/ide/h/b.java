package com.intellij.ide.h;

// A target that licence entries are registered with.
public interface b {
}
