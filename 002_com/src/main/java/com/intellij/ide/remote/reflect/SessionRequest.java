package com.intellij.ide.remote.reflect;

import com.intellij.ide.consent.Descriptor;
import java.util.List;

/** What a licence session is asked to connect with: the signed-in user, the registry and the entries. */
public final class SessionRequest {
  final Descriptor descriptor;
  final ServiceRegistry registry;
  final List<?> entries;

  public SessionRequest(Descriptor descriptor, ServiceRegistry registry, List<?> entries, long key) {
    this.descriptor = descriptor;
    this.registry = registry;
    this.entries = entries;
  }
}
