// Stand-in for the IDE host: the dark look-and-feel's check box (the basic one), and where it places the text.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicCheckBoxUI;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  /** The rectangle of the box's text, laid out beside its icon inside the box's insets. */
  public Rectangle getTextRect(JComponent component) {
    AbstractButton box = (AbstractButton)component;
    Insets insets = box.getInsets();
    Rectangle view = new Rectangle(insets.left, insets.top, box.getWidth() - insets.left - insets.right,
                                   box.getHeight() - insets.top - insets.bottom);
    Rectangle icon = new Rectangle();
    Rectangle text = new Rectangle();
    SwingUtilities.layoutCompoundLabel(box, box.getFontMetrics(box.getFont()), box.getText(), getDefaultIcon(),
                                       box.getVerticalAlignment(), box.getHorizontalAlignment(),
                                       box.getVerticalTextPosition(), box.getHorizontalTextPosition(), view, icon, text,
                                       box.getIconTextGap());
    return text;
  }
}
