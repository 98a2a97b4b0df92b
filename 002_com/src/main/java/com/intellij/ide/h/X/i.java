package com.intellij.ide.h.X;

// A callback given the value its caller waited for.
public interface i {
  void H(Object value);
}
