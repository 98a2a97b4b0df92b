package com.intellij.ide.consent;

/**
 * The context a consent or session screen component is created in.
 */
public class ComponentContext {
}
