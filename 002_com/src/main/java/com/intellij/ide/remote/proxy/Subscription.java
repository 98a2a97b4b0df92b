package com.intellij.ide.remote.proxy;

/** A listener added to a remote proxy ({@link LicenseGroup}); ending it removes the listener. */
@FunctionalInterface
public interface Subscription {
  void unsubscribe();
}
