package com.intellij.ide.consent2;

/** The steps of a sign-in that a {@link LoginDialog} walks through (hidden members). */
public interface LoginFlow {
}
