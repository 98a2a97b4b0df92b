package com.intellij.ide.h;

// A tracker of the licence state for a descriptor.
public class J {
}
