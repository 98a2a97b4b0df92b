package com.intellij.ide.h.a;

// A licence answer that the check service hands back.
public interface y {
}
