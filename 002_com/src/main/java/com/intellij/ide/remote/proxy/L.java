package com.intellij.ide.remote.proxy;

/** A licence panel model that reloads its values. */
public interface L {
  void r();
}
