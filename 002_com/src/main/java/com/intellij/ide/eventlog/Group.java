package com.intellij.ide.eventlog;

/** The event group a logged event belongs to. */
public class Group {
}
