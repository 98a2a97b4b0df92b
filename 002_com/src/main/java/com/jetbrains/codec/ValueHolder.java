package com.jetbrains.codec;

/** A value that holds encoded bytes. */
public interface ValueHolder {
}
