package com.intellij.ide.session;

/** One way of holding a licence that a {@link com.intellij.ide.reflect.RemoteProxy} can hand a session to. */
public interface EntryModel<T> {
}
