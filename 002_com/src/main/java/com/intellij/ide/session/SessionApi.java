package com.intellij.ide.session;

/** A licence holder that is started with the licence candidate it is chosen for. */
public interface SessionApi {
}
