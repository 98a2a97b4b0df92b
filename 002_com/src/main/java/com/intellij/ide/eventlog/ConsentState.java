package com.intellij.ide.eventlog;

/** The consent state that the event log records for a consent step. */
public interface ConsentState {
}
