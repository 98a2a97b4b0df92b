package com.intellij.ide.remote.proxy;

import com.intellij.account.model.Candidate;
import com.intellij.ide.session.EntryModel;

/** The licence holder that a report is sent through, and the candidate it answered with. */
final class ServicePair {
  final EntryModel<?> service;
  final Candidate candidate;

  ServicePair(EntryModel<?> service, Candidate candidate) {
    this.service = service;
    this.candidate = candidate;
  }
}
