package com.intellij.ide.consent;

/** Drives a consent or licence screen: the model its checks and renderers read. */
public interface ConsentController {
}
