package com.intellij.ide.h;

// The outcome of a licence state check (s.H(Y, long, boolean, boolean)).
public class r {
}
