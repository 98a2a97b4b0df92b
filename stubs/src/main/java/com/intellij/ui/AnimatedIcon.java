// Stand-in for the IDE host: the busy icon (a still one here).
package com.intellij.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class AnimatedIcon {
  public static final class Default {
    public static final Icon INSTANCE = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
