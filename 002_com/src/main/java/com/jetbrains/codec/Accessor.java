package com.jetbrains.codec;

/** Describes an encoded type: its class and its tag number. */
public interface Accessor {
  Class<?> type();

  int tag();
}
