package com.intellij.ide.reflect;

/**
 * Formats a licence context into its code.
 */
public class Formatter {
}
