package com.intellij.ide.consent;

/** An entry (plug-in or product) that a consent screen lists and checks. */
public class SessionInfo {
  /** Stands in a list that has no entries yet. */
  public static final SessionInfo PLACEHOLDER = new SessionInfo(null);

  final String productCode;

  public SessionInfo(String productCode) {
    this.productCode = productCode;
  }

  public String getProductCode(long key, byte keyByte) {
    return productCode;
  }
}
