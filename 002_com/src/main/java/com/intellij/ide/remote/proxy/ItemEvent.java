package com.intellij.ide.remote.proxy;

/** An event of a survey item that its model announces. */
public class ItemEvent {
}
