/*
 * Keeps two listener lists: setState tells one about stage changes, and setView tells the other
 * about session changes, each in the order the listeners were added. Entries load asynchronously
 * from the supplier, and clicks go straight to the consumer. dispose marks the binding outdated
 * and drops every listener.
 */
package com.intellij.ide.consent.ui;

import com.intellij.ide.consent2.AccessLevel;
import com.jetbrains.crypto.ConfigEntry;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Binds the consent panel to the consent's stage and to the session it shows, and loads the sign-in groups. */
public class Binding extends Connection {
  /**
   * Each forEach pass walks a snapshot of the copy-on-write list, so a listener can be added
   * during a notification without a ConcurrentModificationException.
   */
  private final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
  private final List<ViewListener> viewListeners = new CopyOnWriteArrayList<>();
  private final Supplier<List<ConfigEntry>> entries;
  private final Consumer<ConfigEntry> clicks;

  public Binding(Supplier<List<ConfigEntry>> entries, Consumer<ConfigEntry> clicks) {
    this.entries = entries;
    this.clicks = clicks;
  }

  public void onPropertyChange(long key, StateListener listener, byte keyByte) {
    stateListeners.add(listener);
  }

  public void addViewListener(ViewListener listener, long key) {
    viewListeners.add(listener);
  }

  public void setState(AccessLevel level) {
    stateListeners.forEach(listener -> listener.stateChanged(level));
  }

  public void setView(RemoteSession session) {
    viewListeners.forEach(listener -> listener.viewChanged(session));
  }

  public CompletableFuture<List<ConfigEntry>> loadEntries(long key, byte keyByte) {
    // With no executor given, the supplier runs on the common fork-join pool; if it throws, the
    // future completes exceptionally.
    return CompletableFuture.supplyAsync(entries);
  }

  /** An entry clicked; null: the manage button. */
  public void onEntryClicked(ConfigEntry entry, long key) {
    clicks.accept(entry);
  }

  public void dispose(long key) {
    outdate();
    stateListeners.clear();
    viewListeners.clear();
  }
}
