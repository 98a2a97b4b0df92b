// Stand-in for the IDE host: a tool window with the platform's extras (decorator, decoration, stretching).
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowType;
import com.intellij.openapi.wm.impl.InternalDecorator;

import javax.swing.Icon;

public interface ToolWindowEx extends ToolWindow {
  final class ToolWindowDecoration {
    private final Icon icon;
    private final ActionGroup actionGroup;

    public ToolWindowDecoration(Icon icon, ActionGroup actionGroup) { this.icon = icon; this.actionGroup = actionGroup; }

    public Icon getIcon() { return icon; }

    public ActionGroup getActionGroup() { return actionGroup; }
  }

  InternalDecorator getDecorator();
  ToolWindowDecoration getDecoration();
  ToolWindowType getInternalType();
  void stretchWidth(int value);
  void stretchHeight(int value);
}
