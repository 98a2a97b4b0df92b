package com.intellij.ide.eventlog;

/** A detail value attached to a logged event. */
public class Detail {
}
