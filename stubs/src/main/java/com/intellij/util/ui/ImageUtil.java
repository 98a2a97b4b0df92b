// Stand-in for the IDE host: images compatible with a graphics configuration (or plain ones without one).
package com.intellij.util.ui;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;

public final class ImageUtil {
  public static BufferedImage createImage(GraphicsConfiguration gc, int width, int height, int type) {
    if (gc != null && type == BufferedImage.TYPE_INT_ARGB) return gc.createCompatibleImage(width, height, java.awt.Transparency.TRANSLUCENT);
    return new BufferedImage(width, height, type);
  }
}
