package com.intellij.ide.reflect;

/** Orders the values a licence candidate holds. */
public class Comparator {
}
