package com.intellij.ide.consent.model;

import com.intellij.account.info.Candidate;

import java.util.Date;

/** A licence candidate that is valid until its expiry date (none: it does not expire). */
public class CandidateImpl implements Candidate {
  private final Date expires;

  public CandidateImpl(Date expires) {
    this.expires = expires;
  }

  @Override
  public boolean isInvalid(long key) {
    return expires != null && expires.before(new Date());
  }

  @Override
  public Date getDate(long key, byte keyByte) {
    return expires;
  }
}
