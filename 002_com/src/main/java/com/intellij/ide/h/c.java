package com.intellij.ide.h;

// A licence state entry for a descriptor.
public class c {
}
