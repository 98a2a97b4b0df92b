package com.intellij.ide.consent2;

/** Handed a consent session's state when it is refused; its calls go through the hidden members. */
public interface Handler {
}
