// Stand-in for the IDE host: GridBagConstraints that step through cells and lines, with defaults per column.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;
  private final Map<Integer, Double> defaultWeightXByColumn = new HashMap<>();
  private double defaultWeightY;
  private int defaultPaddingX;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);

  public GridBag() {
    gridx = -1;
    gridy = -1;
  }

  public GridBag setDefaultAnchor(int anchor) { defaultAnchor = anchor; return this; }

  public GridBag setDefaultFill(int fill) { defaultFill = fill; return this; }

  public GridBag setDefaultWeightX(double weight) { defaultWeightX = weight; return this; }

  public GridBag setDefaultWeightX(int column, double weight) { defaultWeightXByColumn.put(column, weight); return this; }

  public GridBag setDefaultWeightY(double weight) { defaultWeightY = weight; return this; }

  public GridBag setDefaultPaddingX(int padding) { defaultPaddingX = padding; return this; }

  public GridBag setDefaultInsets(Insets insets) { defaultInsets = insets; return this; }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return this;
  }

  /** The next cell, with the defaults. */
  public GridBag next() {
    gridx++;
    if (gridy < 0) gridy = 0;
    gridwidth = 1;
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = defaultWeightXByColumn.getOrDefault(gridx, defaultWeightX);
    weighty = defaultWeightY;
    ipadx = defaultPaddingX;
    insets = (Insets)defaultInsets.clone();
    return this;
  }

  public GridBag insets(int top, int left, int bottom, int right) { return insets(new JBInsets(top, left, bottom, right)); }

  public GridBag insets(Insets insets) { this.insets = insets; return this; }

  public GridBag insetTop(int top) { insets.top = JBUI.scale(top); return this; }

  public GridBag insetBottom(int bottom) { insets.bottom = JBUI.scale(bottom); return this; }

  public GridBag fillCellNone() { fill = NONE; return this; }

  public GridBag weightx(double weight) { weightx = weight; return this; }

  public GridBag weighty(double weight) { weighty = weight; return this; }

  public GridBag coverLine(int cells) { gridwidth = cells; return this; }

  /** The cell spans the rest of its line. */
  public GridBag coverLine() { gridwidth = REMAINDER; return this; }
}
