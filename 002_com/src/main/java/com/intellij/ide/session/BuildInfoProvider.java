package com.intellij.ide.session;

/** The owner of a {@link com.intellij.ide.reflect.RemoteProxy}: the installation whose licence settings it reads. */
public interface BuildInfoProvider {
}
