package com.jetbrains.codeWithMe.certificates;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/** Checks a SHA-256 signature over the bytes it is fed, with the public key it has become. */
class ByteSink {
  private Signature signature;

  void become(PublicKey key) throws GeneralSecurityException {
    signature = Signature.getInstance("SHA256with" + ("EC".equals(key.getAlgorithm()) ? "ECDSA" : key.getAlgorithm()));
    signature.initVerify(key);
  }

  void update(byte[] data, int offset, int length) throws GeneralSecurityException {
    signature.update(data, offset, length);
  }

  boolean verify(byte[] signed) throws GeneralSecurityException {
    return signature.verify(signed);
  }
}
