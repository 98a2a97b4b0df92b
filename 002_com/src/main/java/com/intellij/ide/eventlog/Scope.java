package com.intellij.ide.eventlog;

/** The scope a logged event is reported in. */
public class Scope {
}
