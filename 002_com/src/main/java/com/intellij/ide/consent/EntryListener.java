package com.intellij.ide.consent;

/** Describes the entries of a consent or licence screen to the {@link ConsentController} that drives it. */
public interface EntryListener {
}
