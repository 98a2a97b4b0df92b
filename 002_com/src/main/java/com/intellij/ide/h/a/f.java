package com.intellij.ide.h.a;

// The licence check component that a product's component source may hold.
public interface f extends com.intellij.ide.h.z {
}
