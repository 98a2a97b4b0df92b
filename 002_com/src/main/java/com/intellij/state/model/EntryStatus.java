package com.intellij.state.model;

/** The licensing status of an entry: available or not. */
public interface EntryStatus {
}
