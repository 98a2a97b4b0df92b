package com.intellij.ide.h.a;

// A group of licence checks that Xn finds for a descriptor.
class W {
}
