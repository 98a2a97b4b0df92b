package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The owner of a consent panel: it hands the panel its binding, tells the panel's callbacks the consent's stage, and
 * reloads the consent.
 */
public class RemoteProxy {
  private final List<StateListener> callbacks = new CopyOnWriteArrayList<>();
  private final Binding binding;

  public RemoteProxy(Binding binding) {
    this.binding = binding;
  }

  /** The binding of the consent's stage and of the session it shows, for the owner's panel. */
  public Binding getBinding() {
    return binding;
  }

  public void addCallback(StateListener callback, long key) {
    callbacks.add(callback);
  }

  public void setState(AccessLevel level) {
    callbacks.forEach(callback -> callback.stateChanged(level));
  }

  /** Starts the consent over: its callbacks hear it is introduced again. */
  public void reload(boolean force, long key, Object reason) {
    setState(AccessLevel.INTRODUCED);
  }
}
