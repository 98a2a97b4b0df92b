package com.intellij.ide.consent;

/** The action bar that a consent session shows; the model binder hands it on to its models. */
public class ActionBar {
}
