// Stand-in for the IDE host: shows notifications on the application's notification bus.
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    public static void notify(Notification notification) {
      NotificationsManager.getNotificationsManager().add(notification);
      notification.notify(null);
    }
  }
}
