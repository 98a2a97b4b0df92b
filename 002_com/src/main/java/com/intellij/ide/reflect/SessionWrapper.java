package com.intellij.ide.reflect;

import com.intellij.ide.jba.session.Session;

/** A stored account session as the {@link JbaAccountManager} restores it. */
final class SessionWrapper extends Session {
  private final Session stored;

  SessionWrapper(Session stored, long key) {
    this.stored = stored;
  }
}
