package com.intellij.ide.consent2;

import com.intellij.ide.reflect.Authenticator;

/** A {@link ProxyClient}'s connection to the licensing service: once started it is ready and tells of it. */
public class Connection {
  final ProxyClient client;
  private boolean ready;

  Connection(ProxyClient client) {
    this.client = client;
  }

  protected void attach(Authenticator authenticator, long key) {
  }

  public boolean isReady(long key) {
    return ready;
  }

  public void start(long key) {
    ready = true;
    fireEvent(key);
  }

  void fireEvent(long key) {
  }
}
