package com.intellij.account.info;

import java.util.Date;

/** A licence candidate as the consent screens show it: whether it is invalid, and its date. */
public interface Candidate extends com.intellij.account.model.Candidate {
  boolean isInvalid(long key);

  Date getDate(long key, byte keyByte);
}
