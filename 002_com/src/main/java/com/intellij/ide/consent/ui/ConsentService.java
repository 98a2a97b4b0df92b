package com.intellij.ide.consent.ui;

import com.intellij.ide.gdpr.Consent;

import java.io.IOException;

/** The consent that the application asks for, and the page where the user manages it (setting `consent.manage.url`). */
public final class ConsentService {
  private static final ConsentService INSTANCE = new ConsentService();
  private volatile Consent consent;
  private volatile int refreshes;

  public static ConsentService getInstance(long key) {
    return INSTANCE;
  }

  public static String getManageUrl(long key) throws IOException {
    String url = System.getProperty("consent.manage.url");
    if (url == null) throw new IOException("consent.manage.url is not set");
    return url;
  }

  public Consent getConsent() {
    return consent;
  }

  public void setConsent(Consent consent) {
    this.consent = consent;
  }

  /** Asks again for the consent's state; the number of requests so far is {@link #getRefreshes}. */
  public void refresh(long key) {
    refreshes++;
  }

  public int getRefreshes() {
    return refreshes;
  }
}
