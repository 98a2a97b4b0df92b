package com.intellij.ide.h.a;

// The bootstrap object that the licensing service (HU) publishes when it starts.
final class ho {
}
