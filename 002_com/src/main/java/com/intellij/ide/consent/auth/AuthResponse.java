package com.intellij.ide.consent.auth;

/** The answer to a sign-in request (read through hidden members). */
public class AuthResponse {
}
