package com.intellij.ide.h.g;

// The holder of a product's licence state, that the licence check service asks.
public interface i {
}
