// Stand-in for the licence library: a certificate whose chain has been validated.
package com.jetbrains.licensing.keys;

import java.security.cert.X509Certificate;

public class ValidatedCertificate {
  private final X509Certificate certificate;

  public ValidatedCertificate(X509Certificate certificate) {
    this.certificate = certificate;
  }

  public X509Certificate getCertificate() {
    return certificate;
  }
}
