// Stand-in for the IDE host: the notifications shown and not yet expired.
package com.intellij.notification;

import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationsManager {
  private static final NotificationsManager instance = new NotificationsManager();
  private final List<Notification> shown = new CopyOnWriteArrayList<>();

  public static NotificationsManager getNotificationsManager() {
    return instance;
  }

  void add(Notification notification) {
    shown.add(notification);
  }

  /**
   * Ignores the project, returning every project's notifications; the platform filters by it.
   */
  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Object project) {
    shown.removeIf(Notification::isExpired);
    return shown.stream().filter(type::isInstance).toArray(n -> (T[]) Array.newInstance(type, n));
  }
}
