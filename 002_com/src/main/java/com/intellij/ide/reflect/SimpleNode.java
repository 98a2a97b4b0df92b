package com.intellij.ide.reflect;

import com.intellij.ide.session.BuildInfoProvider;
import com.intellij.ide.session.EntryModel;

/** A licence holder without a server: the licence it is given stands as is. */
public class SimpleNode implements EntryModel<Object> {
  private final BuildInfoProvider owner;

  SimpleNode(BuildInfoProvider owner, long key) {
    this.owner = owner;
  }
}
