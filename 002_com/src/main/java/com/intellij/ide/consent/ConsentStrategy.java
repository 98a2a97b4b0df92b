package com.intellij.ide.consent;

import com.intellij.account.model.Candidate;

/** The texts a consent screen shows for an entry and a licence candidate. */
public interface ConsentStrategy {
  String readText(long messageCode, SessionInfo sessionInfo);

  String findValue(long messageCode, SessionInfo sessionInfo);

  String lookupName(long messageCode, Candidate candidate);

  String describe(Candidate candidate, long metadata);

  String formatDate(Candidate candidate, long metadata);

  String getLabel(Candidate candidate, long metadata);

  String getTitle(Candidate candidate, long metadata);

  String getMessage(Candidate candidate, long metadata, SessionInfo sessionInfo);
}
