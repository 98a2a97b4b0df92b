package com.intellij.ide.h.X;

// The licensing session that a request is made in.
interface z {
}
