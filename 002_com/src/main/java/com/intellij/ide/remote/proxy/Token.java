package com.intellij.ide.remote.proxy;

/** The model of a licence token, read through its values by key; it is refreshed for its session. */
public interface Token extends LicenseGroup {
  void refresh(long key, byte mark);
}
