package com.intellij.ide.remote.proxy;

/**
 * A project that a session host shares: its path, its description, and joining it.
 */
public interface ProjectEntry {
  String getCanonicalPath();

  String getDescription();

  void connect();
}
