// Stand-in for the IDE host: a balloon notification (group, title, content, type).
package com.intellij.notification;

public class Notification {
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;
  private boolean expired;
  private final java.util.List<NotificationAction> actions = new java.util.ArrayList<>();

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public String getGroupId() { return groupId; }

  public String getTitle() { return title; }

  public String getContent() { return content; }

  public NotificationType getType() { return type; }

  public boolean isExpired() { return expired; }

  /** Shows the notification (written to standard error here). */
  public void notify(Object project) {
    System.err.println("[" + type + "] " + groupId + ": " + title + ": " + content);
  }

  /**
   * Only sets the flag that NotificationsManager checks; the platform also hides the
   * notification's balloon if it is shown.
   */
  public void expire() { expired = true; }

  public Notification addAction(NotificationAction action) {
    actions.add(action);
    return this;
  }
}
