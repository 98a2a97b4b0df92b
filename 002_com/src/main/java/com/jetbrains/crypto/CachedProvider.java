package com.jetbrains.crypto;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/** A small pool of values made by a factory: a lease hands one out and gives it back when released. */
final class CachedProvider<T> {
  private final ArrayDeque<T> free = new ArrayDeque<>();
  private final int capacity;
  private final Supplier<? extends T> factory;

  CachedProvider(long key, int capacity, Supplier<? extends T> factory) {
    this.capacity = capacity;
    this.factory = factory;
  }

  Lease acquire(long key) {
    T value;
    synchronized (free) {
      value = free.poll();
    }
    return new Lease(value != null ? value : factory.get());
  }

  final class Lease {
    private final T value;

    private Lease(T value) {
      this.value = value;
    }

    T get(long key) {
      return value;
    }

    void release(long key) {
      synchronized (free) {
        if (free.size() < capacity) free.push(value);
      }
    }
  }
}
