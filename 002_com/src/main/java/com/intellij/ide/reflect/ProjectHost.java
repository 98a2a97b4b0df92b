package com.intellij.ide.reflect;

/** The host of a {@link RemoteNodeTree}: it holds the entry nodes the tree is built from. */
public interface ProjectHost {
}
