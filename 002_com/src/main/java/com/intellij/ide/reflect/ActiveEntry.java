package com.intellij.ide.reflect;

import com.intellij.ide.session.EntryModel;

/** A licence holder that keeps a running state it must release when it is replaced. */
public interface ActiveEntry<T> extends EntryModel<T> {
}
