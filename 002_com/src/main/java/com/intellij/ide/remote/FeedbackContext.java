package com.intellij.ide.remote;

/** Where a proxy's links lead: its hidden members turn an entry into the address the browser opens. */
public class FeedbackContext {
}
