// Stand-in for the IDE host: a data-sharing consent the user gives or refuses.
package com.intellij.ide.gdpr;

public final class Consent {
  private final String name;
  private volatile boolean accepted;

  public Consent(String name, boolean accepted) {
    this.name = name;
    this.accepted = accepted;
  }

  public String getName() { return name; }

  public boolean isAccepted() { return accepted; }

  public void setAccepted(boolean accepted) { this.accepted = accepted; }
}
