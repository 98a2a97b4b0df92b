package com.intellij.ide.consent;

/** The set-up a consent controller gets otherwise. */
class DefaultInitializer {
}
