package com.intellij.ide.eventlog;

/** The kind of consent or session screen a logged event reports on. */
public class Listener {
}
