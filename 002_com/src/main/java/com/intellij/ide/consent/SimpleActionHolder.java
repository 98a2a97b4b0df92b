package com.intellij.ide.consent;

import com.intellij.ide.reflect.NotificationActionHolder;

/** An action of a product notification as its XML names it. */
final class SimpleActionHolder implements NotificationActionHolder {
  final String text;
  final String value;

  SimpleActionHolder(String text, String value) {
    this.text = text;
    this.value = value;
  }
}
