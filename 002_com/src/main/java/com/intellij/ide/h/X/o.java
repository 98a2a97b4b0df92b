package com.intellij.ide.h.X;

// A source of licence checks and components (a.Xn).
public interface o {
}
