package com.intellij.ide.h.a;

// The result of applying a licence model to an entry.
class hn {
}
