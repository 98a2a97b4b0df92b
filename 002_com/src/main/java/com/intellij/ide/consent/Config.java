package com.intellij.ide.consent;

import com.intellij.account.info.Candidate;

/** The licensing state of one entry: the licence it holds, if any. */
public class Config extends com.intellij.ide.reflect.Config<Candidate> {
  public Candidate getOsInfo(long key, byte keyByte) {
    return getCandidate();
  }
}
