package com.intellij.ide.h.n;

// A product item that a licensed entry lists.
public class h {
}
