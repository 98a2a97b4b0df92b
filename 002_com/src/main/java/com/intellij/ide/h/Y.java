package com.intellij.ide.h;

// A descriptor of the product or session that the licensing checks work on.
public class Y {
}
