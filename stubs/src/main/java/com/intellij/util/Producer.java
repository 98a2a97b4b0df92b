// Stand-in for the IDE host: a value made on demand.
package com.intellij.util;

@FunctionalInterface
public interface Producer<T> {
  T produce();
}
