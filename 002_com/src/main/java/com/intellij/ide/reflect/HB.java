package com.intellij.ide.reflect;

/** The status that a licence candidate is matched against. */
public class HB {
}
