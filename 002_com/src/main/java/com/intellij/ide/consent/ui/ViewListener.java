package com.intellij.ide.consent.ui;

/** Hears the session that the consent screen now shows (null: none). */
public interface ViewListener {
  void viewChanged(RemoteSession session);
}
