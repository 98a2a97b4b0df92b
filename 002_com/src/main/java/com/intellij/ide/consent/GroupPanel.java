package com.intellij.ide.consent;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** An entry of the plug-in list with its group's header above it. */
final class GroupPanel extends JPanel {
  GroupPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
  }
}
