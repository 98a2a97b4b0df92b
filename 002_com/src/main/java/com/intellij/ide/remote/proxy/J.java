package com.intellij.ide.remote.proxy;

import com.intellij.ide.h.X.HG;

/** The base of a licence panel model: it holds the session, its licence checks, the product's licence state and the component context. */
public abstract class J {
  protected final com.intellij.ide.h.Y sessionInfo;
  protected final com.intellij.ide.h.X.o consentController;
  protected final com.intellij.ide.h.g.i remoteProxy;
  protected final HG componentContext;

  protected J(long key, com.intellij.ide.h.Y sessionInfo, com.intellij.ide.h.X.o consentController,
              com.intellij.ide.h.g.i remoteProxy, HG componentContext) {
    this.sessionInfo = sessionInfo;
    this.consentController = consentController;
    this.remoteProxy = remoteProxy;
    this.componentContext = componentContext;
  }
}
