package com.intellij.ide.consent2;

/** How a feedback or sign-in dialog is shown (read through hidden members). */
public interface DialogOptions {
}
