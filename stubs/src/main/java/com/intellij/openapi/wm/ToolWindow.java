// Stand-in for the IDE host: a tool window.
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerListener;
import com.intellij.util.ui.StatusText;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.Icon;
import javax.swing.JComponent;

public interface ToolWindow {
  Disposable getDisposable();
  String getId();
  Project getProject();
  boolean isDisposed();
  JComponent getComponent();
  ContentManager getContentManager();
  ContentManager getContentManagerIfCreated();
  StatusText getEmptyText();
  ToolWindowAnchor getAnchor();
  void setAnchor(ToolWindowAnchor anchor, Runnable runnable);
  boolean isSplitMode();
  void setSplitMode(boolean isSideTool, Runnable runnable);
  boolean isActive();
  void activate(Runnable runnable, boolean autoFocusContents, boolean forced);
  boolean isVisible();
  void show(Runnable runnable);
  void hide(Runnable runnable);
  void remove();
  boolean isAutoHide();
  void setAutoHide(boolean value);
  ToolWindowType getType();
  void setType(ToolWindowType type, Runnable runnable);
  Icon getIcon();
  void setIcon(Icon icon);
  String getTitle();
  void setTitle(String title);
  String getStripeTitle();
  Supplier<String> getStripeTitleProvider();
  void setStripeTitle(String title);
  void setStripeTitleProvider(Supplier<String> title);
  boolean isAvailable();
  void setAvailable(boolean available);
  void setAvailable(boolean available, Runnable runnable);
  void setContentUiType(ToolWindowContentUiType type, Runnable runnable);
  void setDefaultContentUiType(ToolWindowContentUiType type);
  ToolWindowContentUiType getContentUiType();
  void installWatcher(ContentManager contentManager);
  void addContentManagerListener(ContentManagerListener listener);
  void setDefaultState(ToolWindowAnchor anchor, ToolWindowType type, Rectangle floatingBounds);
  void setToHideOnEmptyContent(boolean hideOnEmpty);
  boolean isShowStripeButton();
  void setShowStripeButton(boolean show);
  void showContentPopup(InputEvent inputEvent);
  void setTitleActions(List<? extends AnAction> actions);
  void setAdditionalGearActions(com.intellij.openapi.actionSystem.ActionGroup actions);
  void setTabActions(AnAction... actions);
  void setTabDoubleClickActions(List<AnAction> actions);
  ActionCallback getReady(Object requestor);
  boolean canCloseContents();
}
