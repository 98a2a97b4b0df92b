// Stand-in for the IDE host: the scale of what is painted (the UI scale).
package com.intellij.ui.scale;

import com.intellij.util.ui.JBUI;

public final class ScaleContext {
  public final float scale;

  private ScaleContext(float scale) { this.scale = scale; }

  public static ScaleContext create() { return new ScaleContext(JBUI.scaleFactor()); }

  /** The scale of what is painted in that component (one UI scale here). */
  public static ScaleContext create(java.awt.Component component) { return create(); }
}
