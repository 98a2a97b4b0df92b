package com.intellij.ide.consent;

/** The set-up a consent controller gets when the product matches the expected one. */
class AlternateInitializer {
}
