// Stand-in for the IDE host: a consumer of a value.
package com.intellij.util;

@FunctionalInterface
public interface Consumer<T> {
  void consume(T t);
}
