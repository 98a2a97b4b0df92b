package com.intellij.ide.remote.proxy;

/**
 * A change of a card model: the stage it moved to.
 */
public class CardEvent<T> {
}
