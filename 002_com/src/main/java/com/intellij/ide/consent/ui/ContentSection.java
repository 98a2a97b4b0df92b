package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBBox;

/** A row of the sign-in groups' icon buttons. */
final class ContentSection extends JBBox {
  ContentSection(int axis) {
    super(axis);
  }
}
