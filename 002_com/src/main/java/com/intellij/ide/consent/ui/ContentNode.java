package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBBox;

/** The way back from a session is there while a session is shown. */
final class ContentNode implements ViewListener {
  private final JBBox box;

  ContentNode(ConsentPanel panel, JBBox box) {
    this.box = box;
  }

  @Override
  public void viewChanged(RemoteSession session) {
    box.setVisible(session != null);
  }
}
