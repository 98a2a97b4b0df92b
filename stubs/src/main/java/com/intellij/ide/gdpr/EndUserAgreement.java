// Stand-in for the IDE host: accepted agreement versions and agreement texts, kept in memory.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Agreement versions and texts live only in memory here, so they are lost when the host exits.
 */
public final class EndUserAgreement {
  private static final Map<String, Version> accepted = new ConcurrentHashMap<>();
  private static final Map<String, String> contents = new ConcurrentHashMap<>();

  public static Version getAcceptedVersion(String agreementId) {
    return accepted.getOrDefault(agreementId, Version.UNKNOWN);
  }

  public static void setAccepted(String agreementId, Version version) { accepted.put(agreementId, version); }

  public static void updateContent(String agreementId, String content) { contents.put(agreementId, content); }

  public static String getContent(String agreementId) { return contents.get(agreementId); }
}
