package com.intellij.ide.reflect;

import com.intellij.ide.session.BuildInfoProvider;
import com.intellij.ide.session.EntryModel;

/** A licence holder that keeps a remote licensing session. */
public class RemoteSession implements EntryModel<Object> {
  private final BuildInfoProvider owner;

  RemoteSession(long key, BuildInfoProvider owner, Marker marker) {
    this.owner = owner;
  }
}
