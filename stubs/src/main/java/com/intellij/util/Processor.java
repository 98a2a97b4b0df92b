// Stand-in for the IDE host: a processor of values that says whether to go on.
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
  boolean process(T t);
}
