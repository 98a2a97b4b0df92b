package com.intellij.ide.cards;

import com.intellij.ide.consent.ComponentContext;

import org.jetbrains.annotations.NotNull;

/**
 * A licence screen over a model, made in a component context; its hooks run when it is first shown.
 */
abstract class BaseLicensePanel<M> extends BasePanel<M> {
  @NotNull final ComponentContext context;

  BaseLicensePanel(@NotNull ComponentContext context, long key, @NotNull M model, byte keyByte) {
    super(key, keyByte, model);
    this.context = context;
  }

  void onReset(long key) {
  }

  void initComponents(long key) {
  }

  @Override
  void buildCards(long key) {
    onReset(key);
    initComponents(key);
  }
}
