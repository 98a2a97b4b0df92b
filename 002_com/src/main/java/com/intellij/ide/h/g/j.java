package com.intellij.ide.h.g;

// A licence state that the holder answers (compared by identity).
public interface j {
}
