/*
 * Builds a panel's cards lazily: addNotify calls buildCards once, with the key packed at
 * construction. The static flags are private, and nothing in this class assigns them.
 */
package com.intellij.ide.cards;

import com.intellij.ui.components.JBPanel;

import org.jetbrains.annotations.NotNull;

/**
 * A screen panel over a model: it builds its cards once, when it is first shown.
 */
abstract class BasePanel<M> extends JBPanel<BasePanel<M>> {
  private static boolean primary = true;
  private static boolean secondary;

  @NotNull final M model;
  private final long key;
  private boolean built;

  BasePanel(long key, byte keyByte, @NotNull M model) {
    // Packs keyByte into the low eight bits. The mask stops sign extension, so key 0x12 with byte
    // 0xAB gives 0x12AB.
    this.key = key << 8 | keyByte & 0xFFL;
    this.model = model;
  }

  abstract void buildCards(long key);

  @Override
  public void addNotify() {
    super.addNotify();
    if (!built) {
      built = true;
      buildCards(key);
    }
  }

  static boolean primaryFlag() {
    return primary;
  }

  static boolean secondaryFlag() {
    return secondary;
  }

  static boolean isActive() {
    return primary;
  }

  static boolean isAlternate() {
    return secondary;
  }
}
