package com.intellij.ide.h.X;

// The component context that a licence panel model is created in.
public class HG {
}
