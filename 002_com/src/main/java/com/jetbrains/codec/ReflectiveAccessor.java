package com.jetbrains.codec;

/** The {@link Accessor} of a class, with the tag number it is encoded under. */
final class ReflectiveAccessor implements Accessor {
  private final Class<?> type;
  private final int tag;

  ReflectiveAccessor(Class<?> type, long key, byte salt, int tag) {
    this.type = type;
    this.tag = tag;
  }

  @Override
  public Class<?> type() {
    return type;
  }

  @Override
  public int tag() {
    return tag;
  }
}
