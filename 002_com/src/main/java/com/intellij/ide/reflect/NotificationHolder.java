package com.intellij.ide.reflect;

/** A product notification read from its XML text: settings, title, header, body and actions. */
public interface NotificationHolder {
}
