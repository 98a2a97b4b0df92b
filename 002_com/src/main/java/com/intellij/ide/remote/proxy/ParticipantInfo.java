package com.intellij.ide.remote.proxy;

/** What the session settings screen shows of a participant's permission, handed from its model to a hint. */
public interface ParticipantInfo {
}
