package com.intellij.ide.remote.proxy;

import java.util.concurrent.CompletionStage;

/** A project that a session's host shares: its path, its description and the action that connects to it. */
public interface ProjectEntry {
  String getCanonicalPath();

  String getDescription();

  CompletionStage<Void> connect();
}
