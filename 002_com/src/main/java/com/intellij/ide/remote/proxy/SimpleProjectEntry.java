package com.intellij.ide.remote.proxy;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A shared project entry with its name, description and the action that connects to it. */
final class SimpleProjectEntry implements ProjectEntry {
  private final Supplier<CompletionStage<Void>> action;
  private final String name;
  private final String description;

  SimpleProjectEntry(Supplier<CompletionStage<Void>> action, String name, String description) {
    this.action = action;
    this.name = name;
    this.description = description;
  }

  @Override
  public String getCanonicalPath() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public CompletionStage<Void> connect() {
    return action.get();
  }
}
