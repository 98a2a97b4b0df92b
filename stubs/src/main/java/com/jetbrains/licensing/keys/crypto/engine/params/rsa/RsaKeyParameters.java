// Stand-in for the licence library: an RSA key as modulus and exponent.
package com.jetbrains.licensing.keys.crypto.engine.params.rsa;

import java.math.BigInteger;

public class RsaKeyParameters {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RsaKeyParameters(boolean privateKey, BigInteger modulus, long key, BigInteger exponent, byte salt) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }

  public boolean isPrivate() { return privateKey; }
  public BigInteger getModulus() { return modulus; }
  public BigInteger getExponent() { return exponent; }
}
