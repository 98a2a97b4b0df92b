package com.intellij.ide.consent.auth;

/** The account's sign-in client that the feedback dialogs send their requests through (hidden members). */
public interface AuthClient {
}
