package com.intellij.ide.reflect;

import com.intellij.ide.session.BuildInfoProvider;
import com.intellij.ide.session.EntryModel;

/** A licence holder that reports licensing errors. */
public class ErrorService implements EntryModel<Object> {
  private final BuildInfoProvider owner;

  ErrorService(long key, Marker marker, BuildInfoProvider owner) {
    this.owner = owner;
  }
}
