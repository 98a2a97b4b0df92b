package com.intellij.ide.remote.proxy;

/** The state of a request to join a session; the binder compares it with a state held in a hidden field. */
public class RequestState {
}
