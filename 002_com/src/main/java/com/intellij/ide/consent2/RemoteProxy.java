package com.intellij.ide.consent2;

import com.intellij.ide.consent.Descriptor;
import com.jetbrains.crypto.ConfigEntry;

import java.util.concurrent.CompletableFuture;

/** The consent flow that a remote proxy works for (the consent client is one); the proxies read it through their hidden members. */
public interface RemoteProxy {
  CompletableFuture invokeAsync(long key, byte keyByte);

  void initialize(ConfigEntry entry, long key);

  void startSession(boolean enabled, long key, String text);

  void refreshHandlers(long key);

  AccessLevel resolveAccessLevel(long key);

  Descriptor getDescriptor(long key);

  void addListener(Listener listener, long key);

  void removeListener(Listener listener, long key, byte keyByte);

  void addHandler(long key, Handler handler, byte keyByte);

  void removeHandler(long key, byte keyByte, Handler handler);
}
