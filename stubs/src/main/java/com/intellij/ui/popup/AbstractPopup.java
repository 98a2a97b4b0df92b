// Stand-in for the IDE host: the platform popup: it keeps its content, size, listeners and state; showing marks it visible.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.ui.popup.StackingPopupDispatcher;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.awt.RelativePoint;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Keeps the popup's state but opens no window. Each show method ends in show(Component), which
 * only flags the popup visible, tells the stacking dispatcher and calls beforeShown, whereas the
 * IDE's popup is laid out and displayed.
 */
public class AbstractPopup implements JBPopup {
  private final JComponent component = new JPanel();
  private final JComponent content = new JPanel();
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private final CaptionPanel caption = new CaptionPanel();
  private Dimension size;
  private Dimension minimumSize;
  private Runnable finalRunnable;
  private boolean visible;
  private boolean disposed;
  private boolean canceled;
  private boolean ok;
  private boolean requestFocus;
  private String adText;
  private Project project;

  public void addListener(JBPopupListener listener) { listeners.add(listener); }
  public void removeListener(JBPopupListener listener) { listeners.remove(listener); }
  public void setAdText(String s, int alignment) { adText = s; }
  public CaptionPanel getTitle() { return caption; }
  public void setCaption(String title) { caption.setName(title); }
  public boolean isModalContext() { return false; }
  public void setFinalRunnable(Runnable runnable) { finalRunnable = runnable; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public void setMinimumSize(Dimension size) { minimumSize = size; }
  public void setSpeedSearchAlwaysShown() { }
  public void setSpeedSearchEmptyText(String text) { }
  @Override public boolean isVisible() { return visible; }
  public boolean isPersistent() { return false; }
  public boolean canShow() { return !visible && !disposed; }
  @Override public JComponent getContent() { return content; }
  public JComponent getComponent() { return component; }
  public Project getProject() { return project; }
  public void setSize(Dimension size) { this.size = size; }
  public Dimension getSize() { return size; }
  public void pack(boolean width, boolean height) { }
  public void setOk(boolean ok) { this.ok = ok; }
  public void setShowHints(boolean show) { }
  public boolean isFocused() { return visible && requestFocus; }
  public void moveToFitScreen() { }
  public boolean isNativePopup() { return false; }
  public Point getBestPositionFor(DataContext dataContext) { return new Point(); }
  protected void beforeShow() { }

  @Override
  public void show(@org.jetbrains.annotations.NotNull Component owner) {
    visible = true;
    canceled = false;
    StackingPopupDispatcher.getInstance().onPopupShown(this);
    for (JBPopupListener listener : new ArrayList<>(listeners)) listener.beforeShown(new LightweightWindowEvent(this));
  }

  public void show(RelativePoint point) { show(point.getComponent()); }
  public void showUnderneathOf(Component component) { show(component); }
  public void showUnderneathOf(Component component, boolean useAlignment) { show(component); }
  public void showInCenterOf(Component component) { show(component); }
  public void showInScreenCoordinates(Component owner, Point point) { show(owner); }
  public void showInBestPositionFor(DataContext dataContext) { show((Component)null); }
  public void showInBestPositionFor(Editor editor) { show((Component)null); }
  public void showInFocusCenter() { show((Component)null); }
  public void showCenteredInCurrentWindow(Project project) { this.project = project; show((Component)null); }
  public void showImpl(PopupShowOptionsBuilder options) { show(options.build().getOwner()); }

  @Override public void cancel() { cancel(null); }

  /**
   * Cancelling here only hides the popup and calls onClosed, whereas the IDE's popup also disposes
   * itself. So here the final runnable waits for an explicit dispose.
   */
  public void cancel(InputEvent e) {
    if (canceled) return;
    canceled = true;
    visible = false;
    for (JBPopupListener listener : new ArrayList<>(listeners)) listener.onClosed(new LightweightWindowEvent(this, ok));
  }

  @Override
  public void dispose() {
    if (disposed) return;
    disposed = true;
    if (finalRunnable != null) finalRunnable.run();
  }

  @Override public boolean isDisposed() { return disposed; }
}
