package com.intellij.ide.reflect;

import com.intellij.account.model.Candidate;

/**
 * The application's licensing service: one configuration that holds the current licence candidate.
 */
public final class LicensingService {
  private static final LicensingService INSTANCE = new LicensingService();
  private final Config<Candidate> cfg = new Config<>();

  public static LicensingService getInstance() {
    return INSTANCE;
  }

  public Config<Candidate> getCfg() {
    return cfg;
  }
}
