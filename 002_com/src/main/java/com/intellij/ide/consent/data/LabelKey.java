package com.intellij.ide.consent.data;

/** Selects the label of a licence candidate. */
public class LabelKey {
}
