package com.intellij.ide.reflect;

/** A node of a {@link RemoteNodeTree}: one entry and the licence holder chosen for it. */
public interface EntryNode {
}
