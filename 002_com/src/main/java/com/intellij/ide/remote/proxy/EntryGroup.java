package com.intellij.ide.remote.proxy;

/** The model of a group of licence entries, found among a survey's models. */
public interface EntryGroup extends LicenseGroup {
}
