package com.intellij.ide.remote.proxy;

/**
 * The model behind a card panel: it tells which card the panel shows.
 */
public class CardModel {
}
