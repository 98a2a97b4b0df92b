// Stand-in for the IDE host: shows a loading text over a content panel while loading, after a delay (no animation).
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class LoadingDecorator {
  private final CardLayout cards = new CardLayout();
  private final JPanel panel = new JPanel(cards);
  private final JLabel loadingLabel = new JLabel("", SwingConstants.CENTER);
  private final Timer delay;

  public LoadingDecorator(JComponent content, Disposable parent, int delayMillis) {
    panel.add(content, "content");
    panel.add(loadingLabel, "loading");
    delay = new Timer(delayMillis, e -> cards.show(panel, "loading"));
    delay.setRepeats(false);
  }

  public JComponent getComponent() {
    return panel;
  }

  public void setLoadingText(String text) {
    loadingLabel.setText(text);
  }

  /** Shows the loading text after the delay; with {@code takeSnapshot} the content stays visible meanwhile (here too). */
  public void startLoading(boolean takeSnapshot) {
    delay.restart();
  }

  public void stopLoading() {
    delay.stop();
    cards.show(panel, "content");
  }
}
