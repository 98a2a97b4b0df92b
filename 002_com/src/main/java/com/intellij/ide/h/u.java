package com.intellij.ide.h;

// The base of the licensing service (a.HU).
public abstract class u {
}
