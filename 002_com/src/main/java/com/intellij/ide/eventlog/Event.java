package com.intellij.ide.eventlog;

/** The data of one event that is being built before it is logged. */
public class Event {
}
