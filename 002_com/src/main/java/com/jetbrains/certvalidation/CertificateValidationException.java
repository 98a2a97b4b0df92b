/*
 * A checked certificate failure carrying its message and whatever object raised it, stored as
 * given and returned unchanged by getValidator.
 */
package com.jetbrains.certvalidation;

import java.security.cert.CertificateException;

/** A certificate chain that {@link CertChainValidator} refuses. */
public class CertificateValidationException extends CertificateException {
  private final Object validator;

  public CertificateValidationException(Object validator, String message) {
    super(message);
    this.validator = validator;
  }

  public Object getValidator() {
    return validator;
  }
}
