// Stand-in for the IDE host: the stack of popups shown now.
package com.intellij.openapi.ui.popup;

import java.util.ArrayDeque;
import java.util.Deque;

public final class StackingPopupDispatcher {
  private static final StackingPopupDispatcher instance = new StackingPopupDispatcher();
  private final Deque<JBPopup> popups = new ArrayDeque<>();

  public static StackingPopupDispatcher getInstance() { return instance; }

  public synchronized void onPopupShown(JBPopup popup) { popups.push(popup); }

  public synchronized void onPopupHidden(JBPopup popup) { popups.remove(popup); }

  public synchronized boolean isPopupShown(JBPopup popup) { return popups.contains(popup); }
}
