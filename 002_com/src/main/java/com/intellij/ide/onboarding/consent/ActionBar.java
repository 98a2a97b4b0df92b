package com.intellij.ide.onboarding.consent;

/** The actions that a consent step offers; the dialog's button bar is made from it. */
public interface ActionBar {
}
