package com.intellij.ide.cards;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/**
 * Follows a scroll pane's vertical scroll bar: while it shows, the separators above and below the pane show and the
 * pane's view keeps the upper gap in its border; while it is hidden, both go.
 */
class ScrollBarListener extends ComponentAdapter {
  private final JComponent owner;
  private final JSeparator top;
  private final JSeparator bottom;
  private final JScrollPane pane;
  private final Border scrolledBorder;
  private final JComponent content;

  ScrollBarListener(JComponent owner, JSeparator top, JSeparator bottom, JScrollPane pane, Border scrolledBorder,
                    JComponent content) {
    this.owner = owner;
    this.top = top;
    this.bottom = bottom;
    this.pane = pane;
    this.scrolledBorder = scrolledBorder;
    this.content = content;
  }

  @Override
  public void componentShown(ComponentEvent event) {
    update(true);
  }

  @Override
  public void componentHidden(ComponentEvent event) {
    update(false);
  }

  private void update(boolean scrolling) {
    top.setVisible(scrolling);
    bottom.setVisible(scrolling);
    if (pane.getViewport().getView() instanceof JComponent view) view.setBorder(scrolling ? scrolledBorder : null);
    content.revalidate();
    owner.revalidate();
    owner.repaint();
  }
}
