package com.intellij.ide.consent.auth;

/** The settings of a sign-in request (read through hidden members). */
public interface AuthSettings {
}
