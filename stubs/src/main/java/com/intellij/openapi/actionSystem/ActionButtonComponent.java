// Stand-in for the IDE host: a toolbar button and its pressed/hovered states.
package com.intellij.openapi.actionSystem;

public interface ActionButtonComponent {
  int NORMAL = 0;
  int POPPED = 1;
  int PUSHED = -1;
  int SELECTED = 2;

  int getPopState();
}
