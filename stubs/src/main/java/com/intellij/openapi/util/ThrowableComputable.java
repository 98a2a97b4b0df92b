// Stand-in for the IDE host: a computation that returns a value or throws.
package com.intellij.openapi.util;

public interface ThrowableComputable<T, E extends Throwable> {
  T compute() throws E;
}
