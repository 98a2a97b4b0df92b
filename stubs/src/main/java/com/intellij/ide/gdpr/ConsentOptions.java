// Stand-in for the IDE host: the data-sharing consents the user was asked for (none asked for here).
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private final List<Consent> consents = new CopyOnWriteArrayList<>();

  public static ConsentOptions getInstance() { return INSTANCE; }

  /** The EAP feedback consent, by its name. */
  public static Predicate<Consent> condEAPFeedbackConsent() { return consent -> "eap".equals(consent.getName()); }

  /** The consents that match, and whether any must still be confirmed. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    List<Consent> matching = consents.stream().filter(filter).toList();
    return new Pair<>(matching, matching.stream().anyMatch(consent -> !consent.isAccepted()));
  }
}
