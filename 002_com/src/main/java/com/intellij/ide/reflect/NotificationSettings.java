package com.intellij.ide.reflect;

/** How a product notification is shown. */
public class NotificationSettings {
}
