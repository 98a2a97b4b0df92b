package com.intellij.ide.consent;

import com.intellij.account.info.Candidate;
import com.intellij.ide.session.EntryModel;

/** The licensing state of one entry: the licence it holds, if any. */
public class Config extends com.intellij.ide.reflect.Config<Candidate> {
  private final SessionInfo entry;
  private final EntryModel<?> holder;
  private final boolean known;
  private final boolean enabled;

  public Config() {
    this(0L, null, null, false, false);
  }

  /** The state that a licence tree found for an entry: the licence holder chosen for it and whether it is enabled. */
  public Config(long key, SessionInfo entry, EntryModel<?> holder, boolean known, boolean enabled) {
    this.entry = entry;
    this.holder = holder;
    this.known = known;
    this.enabled = enabled;
  }

  public Candidate getOsInfo(long key, byte keyByte) {
    return getCandidate();
  }
}
