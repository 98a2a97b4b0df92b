package com.intellij.ide.consent.auth;

/** A sign-in request sent and not yet answered; it is waited on through hidden members. */
public interface PendingResponse {
}
