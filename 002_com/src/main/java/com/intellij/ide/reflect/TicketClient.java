package com.intellij.ide.reflect;

import com.intellij.ide.session.BuildInfoProvider;
import com.intellij.ide.session.EntryModel;

/** A licence holder that asks the licence server for a ticket. */
public class TicketClient implements EntryModel<Object> {
  private final BuildInfoProvider owner;

  TicketClient(long key, byte keyByte, BuildInfoProvider owner, Marker marker) {
    this.owner = owner;
  }
}
