package com.intellij.ide.consent.ui;

/** A fixed agreement asks nothing: the panel finishes as soon as a session is shown. */
final class FixedViewListener implements ViewListener {
  private final ConsentPanel panel;

  FixedViewListener(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void viewChanged(RemoteSession session) {
    if (session != null) panel.finish(0L);
  }
}
