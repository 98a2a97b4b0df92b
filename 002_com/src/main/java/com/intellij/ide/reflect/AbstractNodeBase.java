package com.intellij.ide.reflect;

import com.intellij.ide.consent.Config;
import com.intellij.ide.consent.EntryListener;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.session.EntryModel;

import java.util.Collection;

/** The base of a licence tree over the entry nodes of a {@link ProjectHost}. */
public abstract class AbstractNodeBase {
  private final ProjectHost host;
  private final String id;

  protected AbstractNodeBase(ProjectHost host, String id) {
    this.host = host;
    this.id = id;
  }

  public abstract EntryListener getDescriptor(long key);

  public abstract SessionInfo getParent(long key);

  public abstract Collection getChildren(long key);

  public abstract boolean isNodeVisible(SessionInfo session, long key);

  public abstract Collection getChildrenOf(SessionInfo session, long key);

  public abstract Config findEntry(SessionInfo session, long key, EntryModel model);

  public abstract void collectChildren(SessionInfo session, long key, byte keyLow);

  public abstract void scheduleRefresh(long key, boolean enabled);
}
