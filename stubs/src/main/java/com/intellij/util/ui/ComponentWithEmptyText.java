// Stand-in for the IDE host: a component that shows a text when it is empty.
package com.intellij.util.ui;

public interface ComponentWithEmptyText {
  StatusText getEmptyText();
}
