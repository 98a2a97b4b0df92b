package com.intellij.H.h;

// A licence report record that the checks hand between them.
public class X {
}
