package com.intellij.ide.consent;

/**
 * What the account service describes of a signed-in user.
 */
public class Descriptor {
}
