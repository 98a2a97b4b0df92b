// Stand-in for the IDE host: the popup factory; the best place for a popup is the context component's top left corner.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys;
import com.intellij.ui.awt.RelativePoint;

import java.awt.Component;
import java.awt.Point;

public class JBPopupFactory {
  private static final JBPopupFactory instance = new JBPopupFactory();

  public static JBPopupFactory getInstance() { return instance; }

  public RelativePoint guessBestPopupLocation(DataContext dataContext) {
    Component component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT);
    return new RelativePoint(component, new Point());
  }
}
