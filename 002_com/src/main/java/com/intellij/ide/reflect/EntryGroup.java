package com.intellij.ide.reflect;

/** A group of entries of a {@link RemoteNodeTree} that is walked for an entry's children. */
public interface EntryGroup {
}
