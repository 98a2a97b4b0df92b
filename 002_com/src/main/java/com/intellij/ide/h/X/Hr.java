package com.intellij.ide.h.X;

// The report data that a licence message source holds.
public class Hr {
}
