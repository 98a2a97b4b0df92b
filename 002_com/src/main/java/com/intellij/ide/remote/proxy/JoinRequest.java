package com.intellij.ide.remote.proxy;

/** The model of a request to join a session, read by the join screens through its values by key. */
public interface JoinRequest extends LicenseGroup {
  /** Starts joining the session at the requested address. */
  void connect();
}
