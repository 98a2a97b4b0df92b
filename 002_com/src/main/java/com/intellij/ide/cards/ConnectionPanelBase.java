package com.intellij.ide.cards;

import org.jetbrains.annotations.NotNull;

/**
 * A session screen over a request model; {@link #onUpdate} runs when it is first shown.
 */
abstract class ConnectionPanelBase<M> extends BasePanel<M> {
  ConnectionPanelBase(long key, byte keyByte, @NotNull M model) {
    super(key, keyByte, model);
  }

  abstract void onUpdate(long key);

  @Override
  void buildCards(long key) {
    onUpdate(key);
  }
}
