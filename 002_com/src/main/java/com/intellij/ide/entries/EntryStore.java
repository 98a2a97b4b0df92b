package com.intellij.ide.entries;

/** Where a {@link com.intellij.ide.reflect.RemoteNodeTree} keeps the licensing state of its entries. */
public interface EntryStore {
}
