package com.intellij.ide.h.a;

// A content node of a licence check.
class D extends com.intellij.H.h.X {
}
