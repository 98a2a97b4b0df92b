package com.intellij.ide.remote.events;

/** An event that a remote proxy's model sends; the browser proxy hands it on to its own listeners. */
public class RemoteEvent {
}
