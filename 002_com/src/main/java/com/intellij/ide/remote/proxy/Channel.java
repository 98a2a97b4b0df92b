package com.intellij.ide.remote.proxy;

/** The model of the session settings screen: its values by key, and the action its copy-link button runs. */
public interface Channel extends LicenseGroup {
  void performAction();
}
