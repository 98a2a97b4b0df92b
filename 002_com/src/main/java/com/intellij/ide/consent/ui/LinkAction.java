package com.intellij.ide.consent.ui;

import com.intellij.ui.components.ActionLink;

/** The print link is there while a session is shown. */
final class LinkAction implements ViewListener {
  private final ActionLink link;

  LinkAction(ConsentPanel panel, ActionLink link) {
    this.link = link;
  }

  @Override
  public void viewChanged(RemoteSession session) {
    link.setVisible(session != null);
  }
}
