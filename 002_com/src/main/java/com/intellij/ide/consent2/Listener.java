package com.intellij.ide.consent2;

/** Told of a consent session's events; its calls go through the hidden members. */
public interface Listener {
}
