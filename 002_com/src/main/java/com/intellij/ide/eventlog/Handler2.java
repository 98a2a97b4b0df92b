package com.intellij.ide.eventlog;

/** The event handler that a remote proxy picks for the kind of its model; the handlers are held in hidden static fields. */
public class Handler2 {
}
