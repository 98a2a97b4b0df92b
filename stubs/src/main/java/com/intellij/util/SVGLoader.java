// Stand-in for the IDE host: loads an icon image (the formats ImageIO reads; it has no SVG reader, so an SVG fails with an IOException).
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public final class SVGLoader {
  public static Image load(InputStream stream, float scale) throws IOException { return checked(ImageIO.read(stream)); }

  public static Image load(URL url, float scale) throws IOException { return checked(ImageIO.read(url)); }

  private static Image checked(Image image) throws IOException {
    if (image == null) throw new IOException("not an image this runtime reads");
    return image;
  }
}
