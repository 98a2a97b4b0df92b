package com.intellij.ide.eventlog;

/** The place (screen element) a logged event comes from. */
public class Node {
}
