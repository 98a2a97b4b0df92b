package com.intellij.ide.consent.data;

/** Selects the detail value of a licence candidate. */
public class DetailKey {
}
