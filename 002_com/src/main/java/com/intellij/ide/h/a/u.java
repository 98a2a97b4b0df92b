package com.intellij.ide.h.a;

// A failure of a licence check, handed to the message source.
public class u extends Exception {
}
