// Stand-in for the IDE host: the kinds of balloon notifications.
package com.intellij.notification;

public enum NotificationType {
  IDLE_ANIMATION, INFORMATION, WARNING, ERROR
}
