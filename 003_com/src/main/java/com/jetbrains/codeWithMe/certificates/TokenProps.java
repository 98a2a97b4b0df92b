package com.jetbrains.codeWithMe.certificates;

import com.jetbrains.licensing.keys.ValidatedCertificate;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** A certificate whose path to a trusted root has been built and validated, with that path. */
public class TokenProps extends ValidatedCertificate {
  private final CertPath path;

  public TokenProps(X509Certificate certificate, CertPath path) {
    super(certificate);
    this.path = path;
  }

  public X509Certificate getInfo() {
    return getCertificate();
  }

  public CertPath getPath() {
    return path;
  }

  /** The debug flag that would relax path validation: never set in this build. */
  public static String debugFlag() {
    return null;
  }
}
