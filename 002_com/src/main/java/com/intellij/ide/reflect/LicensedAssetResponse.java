package com.intellij.ide.reflect;

import com.intellij.account.model.Candidate;

/**
 * A licence granted by the licensing service, with the hash of its ticket and the path of its agreement document.
 */
public class LicensedAssetResponse implements Candidate {
  private final String hash;
  private final String documentPath;

  public LicensedAssetResponse(String hash, String documentPath) {
    this.hash = hash;
    this.documentPath = documentPath;
  }

  public String getHash() {
    return hash;
  }

  public String getDocumentPath() {
    return documentPath;
  }
}
