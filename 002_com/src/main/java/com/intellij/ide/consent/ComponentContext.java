package com.intellij.ide.consent;

/**
 * The context a consent or session screen component is created in; a remote proxy reads it to pick its event group.
 */
public enum ComponentContext {
  CONSENT,
  SESSION
}
