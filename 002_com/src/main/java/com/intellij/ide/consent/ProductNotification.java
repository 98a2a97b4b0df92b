package com.intellij.ide.consent;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A balloon notification about the product (licence, consent); its kind can be expired as a group. */
final class ProductNotification extends Notification {
  ProductNotification(String title, String content, long key, NotificationType type) {
    super(ProductNotification.class.getSimpleName(), title, content, type);
  }
}
