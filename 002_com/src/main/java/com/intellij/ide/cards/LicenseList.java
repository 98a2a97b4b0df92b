package com.intellij.ide.cards;

import com.intellij.ide.consent.ConsentController;

import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import org.jetbrains.annotations.NotNull;

/**
 * The list of licences; with expandable items on, an item cut off by the list's width shows whole as its tool tip.
 */
class LicenseList extends JList<Object> {
  @NotNull final ConsentController controller;
  private boolean expandableItems;

  LicenseList(long key, @NotNull DefaultListModel model, byte keyByte, @NotNull ConsentController controller) {
    super(model);
    this.controller = controller;
  }

  void setExpandableItemsEnabled(boolean enabled) {
    expandableItems = enabled;
    setToolTipText(enabled ? "" : null);
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    int index = locationToIndex(event.getPoint());
    return expandableItems && index >= 0 ? String.valueOf(getModel().getElementAt(index)) : null;
  }
}
