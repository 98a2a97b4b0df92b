/*
 * Collects the options of a backend popup while it is built: title, ad text, title icons, speed
 * search, focus and cancel behaviour, size, toolbars, footer, callbacks and placement. The fields
 * are plain mutable state behind get/set pairs; several cancel flags have both a get- and an is-
 * accessor for the same field. The session is fixed at construction, and the listener list is
 * created once and handed out for callers to fill. getBeModel ends the build: it asks the content
 * provider for the content model, passing these settings along, then wraps the title, content and
 * position context into the popup model.
 */
package com.jetbrains.rdserver.ui.popup.settings;

import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.util.Processor;
import com.jetbrains.ide.model.uiautomation.BeControl;
import com.jetbrains.rd.ide.model.BeAbstractPopup;
import com.jetbrains.rd.ide.model.BePopupPositionContext;
import com.jetbrains.rd.util.lifetime.Lifetime;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;

/** What a backend popup is to look and behave like on the client, gathered while the popup is built. */
public class BePopupSettings {
  /** The icons of the popup's title, active and inactive. */
  public static final class TitleIcon {
    /**
     * Both icons are null until set, and set replaces the pair together.
     */
    private Icon regular;
    private Icon inactive;

    public Icon getRegular() { return regular; }
    public Icon getInactive() { return inactive; }
    public void set(Icon regular, Icon inactive) { this.regular = regular; this.inactive = inactive; }
  }

  private final ClientAppSession session;
  /**
   * Handed out as is by getPopupListeners, so callers add to this very list.
   */
  private final List<JBPopupListener> popupListeners = new ArrayList<>();
  private final TitleIcon titleIcon = new TitleIcon();
  private String title;
  private String adText;
  private String speedSearchEmptyText;
  private boolean speedSearchAlwaysShown;
  private boolean modal;
  /**
   * requestFocus, focusable, cancelOnClickOutside, cancelOnWindowDeactivation and cancelKeyEnabled
   * start true; the other flags start false.
   */
  private boolean requestFocus = true;
  private boolean focusable = true;
  private boolean cancelOnClickOutside = true;
  private boolean cancelOnOtherWindowOpen;
  private boolean cancelOnWindowDeactivation = true;
  private boolean cancelKeyEnabled = true;
  private boolean resizable;
  private boolean movable;
  private boolean useKeyForXYLocation;
  /**
   * Set to true by the list provider when the client double-clicks a selected list item, before
   * the chosen callbacks run.
   */
  private boolean ok;
  /**
   * Sizes are kept as the caller's own objects and stay null until set.
   */
  private Dimension minimumSize;
  private Dimension size;
  private JComponent footer;
  private Component owner;
  private Component leftToolbarComponent;
  private ActiveComponent rightToolbarComponent;
  private String dimensionServiceKey;
  private Processor<? super JBPopup> pinCallback;
  private Computable<Boolean> cancelCallback;
  /**
   * May stay null, for example when BeBackendContextProvider.getPointContext finds no component or
   * a component that isn't showing; it goes into the model as is.
   */
  private BePopupPositionContext context;

  /**
   * The session cannot change. The list provider passes it into TrackOptions, and the lux provider
   * into createDirectTransferComponent.
   */
  public BePopupSettings(ClientAppSession session) { this.session = session; }

  public ClientAppSession getSession() { return session; }
  public List<JBPopupListener> getPopupListeners() { return popupListeners; }
  public TitleIcon getTitleIcon() { return titleIcon; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getAdText() { return adText; }
  public void setAdText(String adText) { this.adText = adText; }
  public String getSpeedSearchEmptyText() { return speedSearchEmptyText; }
  public void setSpeedSearchEmptyText(String text) { speedSearchEmptyText = text; }
  public boolean isSpeedSearchAlwaysShown() { return speedSearchAlwaysShown; }
  public void setSpeedSearchAlwaysShown(boolean shown) { speedSearchAlwaysShown = shown; }
  public boolean isModal() { return modal; }
  public void setModal(boolean modal) { this.modal = modal; }
  public boolean isRequestFocus() { return requestFocus; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public boolean getFocusable() { return focusable; }
  public void setFocusable(boolean focusable) { this.focusable = focusable; }
  public boolean getCancelOnClickOutside() { return cancelOnClickOutside; }
  /**
   * Returns the same field as getCancelOnClickOutside.
   */
  public boolean isCancelOnClickOutside() { return cancelOnClickOutside; }
  public void setCancelOnClickOutside(boolean value) { cancelOnClickOutside = value; }
  public boolean getCancelOnOtherWindowOpen() { return cancelOnOtherWindowOpen; }
  public void setCancelOnOtherWindowOpen(boolean value) { cancelOnOtherWindowOpen = value; }
  /**
   * Returns the same field as getCancelOnOtherWindowOpen.
   */
  public boolean isCancelOnOtherWindowOpen() { return cancelOnOtherWindowOpen; }
  public boolean isCancelOnWindowDeactivation() { return cancelOnWindowDeactivation; }
  public void setCancelOnWindowDeactivation(boolean value) { cancelOnWindowDeactivation = value; }
  public boolean isCancelKeyEnabled() { return cancelKeyEnabled; }
  public void setCancelKeyEnabled(boolean value) { cancelKeyEnabled = value; }
  public boolean isResizable() { return resizable; }
  public void setResizable(boolean value) { resizable = value; }
  public boolean isMovable() { return movable; }
  public void setMovable(boolean value) { movable = value; }
  public boolean isUseKeyForXYLocation() { return useKeyForXYLocation; }
  public void setUseKeyForXYLocation(boolean value) { useKeyForXYLocation = value; }
  /**
   * Stays false unless something sets it; in this code only the list provider's double click does.
   */
  public boolean getOk() { return ok; }
  public void setOk(boolean ok) { this.ok = ok; }
  public Dimension getMinimumSize() { return minimumSize; }
  public void setMinimumSize(Dimension size) { minimumSize = size; }
  public Dimension getSize() { return size; }
  public void setSize(Dimension size) { this.size = size; }
  public JComponent getFooter() { return footer; }
  public void setFooter(JComponent footer) { this.footer = footer; }
  public Component getOwner() { return owner; }
  public void setOwner(Component owner) { this.owner = owner; }
  public Component getLeftToolbarComponent() { return leftToolbarComponent; }
  public void setLeftToolbarComponent(Component component) { leftToolbarComponent = component; }
  public ActiveComponent getRightToolbarComponent() { return rightToolbarComponent; }
  public void setRightToolbarComponent(ActiveComponent component) { rightToolbarComponent = component; }
  public String getDimensionServiceKey() { return dimensionServiceKey; }
  public void setDimensionServiceKey(String key) { dimensionServiceKey = key; }
  public Processor<? super JBPopup> getPinCallback() { return pinCallback; }
  public void setPinCallback(Processor<? super JBPopup> callback) { pinCallback = callback; }
  public Computable<Boolean> getCancelCallback() { return cancelCallback; }
  public void setCancelCallback(Computable<Boolean> callback) { cancelCallback = callback; }
  public BePopupPositionContext getContext() { return context; }
  public void setContext(BePopupPositionContext context) { this.context = context; }

  /** The popup model the client shows: the title, the provider's content and the place asked for. */
  public BeAbstractPopup getBeModel(Lifetime lifetime, JBPopup popup, BePopupContentProvider provider) {
    // The content is made first and gets this object. A provider that changes the title or context
    // while building sees that change reflected in the model, and a list provider keeps these
    // settings so it can set ok later.
    BeControl content = provider.createContentModel(lifetime, this, popup);
    // Only the title, content and position context go into the model here; the other settings are
    // not part of it.
    return new BeAbstractPopup(title, content, context);
  }
}
