package com.intellij.ide.h;

// A listener told of a licence value.
public interface j {
}
