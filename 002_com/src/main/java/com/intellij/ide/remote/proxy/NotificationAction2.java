package com.intellij.ide.remote.proxy;

/** An action of a notification that the model binder shows (it passes none). */
public class NotificationAction2 {
}
