package com.intellij.ide.reflect;

/** The values a licence candidate holds, to be transformed into texts. */
public class Transformer {
}
