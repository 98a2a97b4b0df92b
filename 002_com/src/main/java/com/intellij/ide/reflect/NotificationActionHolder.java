package com.intellij.ide.reflect;

/** An action of a product notification: its text and the value it opens. */
public interface NotificationActionHolder {
}
