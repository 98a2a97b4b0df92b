// Stand-in for the IDE host: a popup caption with a title and an icon.
package com.intellij.ui;

import javax.swing.Icon;

public class TitlePanel extends CaptionPanel {
  private final Icon regular;
  private final Icon inactive;
  private String text;

  public TitlePanel(Icon regular, Icon inactive) { this.regular = regular; this.inactive = inactive; }

  public void setText(String text) { this.text = text; }

  public String getText() { return text; }
}
