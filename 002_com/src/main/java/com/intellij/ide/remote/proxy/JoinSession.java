package com.intellij.ide.remote.proxy;

import com.intellij.openapi.Disposable;

import java.util.List;
import java.util.function.Consumer;

/** The model of a joined session's start page: the host application's name and the projects it shares. */
public interface JoinSession extends LicenseGroup {
  void addApplicationStateListener(Disposable parent, Consumer<String> listener);

  void addSharedProjectsListener(Disposable parent, Consumer<List<ProjectEntry>> listener);
}
