// Stand-in for the IDE host: an action shown in a notification.
package com.intellij.notification;

public abstract class NotificationAction {
}
