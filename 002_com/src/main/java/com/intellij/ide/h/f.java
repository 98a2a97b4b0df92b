package com.intellij.ide.h;

// A failure of a licensing call.
public class f extends Exception {
}
