package com.intellij.ide.onboarding.consent.model;

/** The model of an onboarding consent step, read through its values by key like a licence wizard step. */
public interface Descriptor extends com.intellij.ide.remote.proxy.Descriptor {
}
