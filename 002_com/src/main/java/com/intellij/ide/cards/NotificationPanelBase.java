/*
 * Frames session notification pages in a BorderLayout, with an optional title label in the north
 * and a content panel in the centre. addNotify adds that content panel once, on first display, and
 * only while isSupported is true. Subclasses supply the content by overriding either
 * createContentPanel; by default the keyed one calls the plain one. The helpers build buttons,
 * move default-button and focus work to the event thread, and read a project's icon file.
 */
package com.intellij.ide.cards;

import com.intellij.ide.remote.proxy.ProjectEntry;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A notification page over a session model: an optional title above the content panel, which is built when the page is first shown.
 */
abstract class NotificationPanelBase<M> extends JBPanel<NotificationPanelBase<M>> {
  static final Disposable LISTENER_SCOPE = Disposer.newDisposable();

  @NotNull final M myJoinSession;
  private final long key;
  private boolean built;

  NotificationPanelBase(@NotNull M session) {
    this(session, 0L, null);
  }

  NotificationPanelBase(@NotNull M session, long key, @Nullable String title) {
    super(new BorderLayout());
    this.myJoinSession = session;
    this.key = key;
    if (title != null) add(new JLabel(title), BorderLayout.NORTH);
  }

  protected boolean isSupported() {
    return true;
  }

  JPanel createContentPanel(long key) {
    return createContentPanel();
  }

  JPanel createContentPanel() {
    return new JBPanel();
  }

  int getStepIndex() {
    return 0;
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // When isSupported is false, built stays false, so each later addNotify checks again.
    if (!built && isSupported()) {
      built = true;
      add(createContentPanel(key), BorderLayout.CENTER);
    }
  }

  @NotNull
  JButton createButton(@NotNull String title, @Nullable String description, @NotNull Runnable action) {
    // With a description, the button text becomes HTML with the title in bold and the description
    // on the next line; without one, it is the plain title.
    JButton button = new JButton(description == null ? title : "<html><b>" + title + "</b><br>" + description + "</html>");
    button.addActionListener(e -> action.run());
    return button;
  }

  /** The button that leaves the page without choosing: it closes the page's window. */
  @NotNull
  JButton createSecondaryButton() {
    JButton button = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
    button.addActionListener(e -> {
      // The window is null while the page is not in one, and then the click does nothing.
      java.awt.Window window = SwingUtilities.getWindowAncestor(this);
      if (window != null) window.dispose();
    });
    return button;
  }

  void setDefaultButton(@NotNull JButton button) {
    SwingUtilities.invokeLater(() -> {
      JRootPane root = getRootPane();
      // This is checked later, on the event thread; if there is still no root pane then, no
      // default button is set.
      if (root != null) root.setDefaultButton(button);
    });
  }

  void focusButton(@NotNull JButton button) {
    SwingUtilities.invokeLater(button::requestFocusInWindow);
  }

  /** The project's own icon (its {@code .idea/icon.png}), if it has one. */
  @Nullable
  static Icon loadProjectIcon(@NotNull ProjectEntry entry) {
    // The path is resolved under the entry's canonical path; anything other than a regular file
    // there, including nothing at all, gives null.
    File icon = new File(entry.getCanonicalPath(), ".idea/icon.png");
    return icon.isFile() ? new ImageIcon(icon.getPath()) : null;
  }
}
