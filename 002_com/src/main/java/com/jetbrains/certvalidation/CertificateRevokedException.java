package com.jetbrains.certvalidation;

/** A certificate of the chain is on a revocation list. */
public class CertificateRevokedException extends CertificateValidationException {
  public CertificateRevokedException(Object validator, String message) {
    super(validator, message);
  }
}
