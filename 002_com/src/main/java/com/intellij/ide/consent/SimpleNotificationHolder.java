/*
 * Holds a product notification's parts as given: its settings, body, title, header and action
 * list. Each is assigned once at construction to a final field, and nothing here checks them for
 * null.
 */
package com.intellij.ide.consent;

import com.intellij.ide.reflect.NotificationHolder;
import com.intellij.ide.reflect.NotificationSettings;

import java.util.List;

/** A product notification as its XML gives it. */
final class SimpleNotificationHolder implements NotificationHolder {
  final NotificationSettings settings;
  final String body;
  final String title;
  final String header;
  final List actions;

  SimpleNotificationHolder(NotificationSettings settings, String body, String title, String header, List actions) {
    this.settings = settings;
    this.body = body;
    this.title = title;
    this.header = header;
    this.actions = actions;
  }
}
