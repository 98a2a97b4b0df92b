package com.intellij.ide.remote.proxy;

import com.intellij.openapi.Disposable;

import java.util.List;
import java.util.function.Consumer;

/**
 * A session to join: its host application's name and the projects it shares, each told to its listeners until the
 * listener's scope is disposed.
 */
public interface JoinSession extends LicenseGroup {
  void addApplicationStateListener(Disposable scope, Consumer<String> listener);

  void addSharedProjectsListener(Disposable scope, Consumer<List<?>> listener);
}
