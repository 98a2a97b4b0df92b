// Stand-in for the licence library: the trusted root certificate and revocation list a validator checks against.
package com.jetbrains.licensing.keys;

public class KeyMaterial {
  public final byte[] certificate;
  public final byte[] revocationList;

  public KeyMaterial(byte[] certificate, byte[] revocationList) {
    this.certificate = certificate;
    this.revocationList = revocationList;
  }
}
