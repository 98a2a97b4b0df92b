package com.intellij.ide.reflect;

/** A licensing component of a session that answers the licence requests it is sent. */
public interface E {
}
