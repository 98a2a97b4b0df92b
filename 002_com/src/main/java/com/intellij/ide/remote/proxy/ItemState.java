package com.intellij.ide.remote.proxy;

/** The state of a survey item that its model announces. */
public class ItemState {
}
