package com.intellij.ide.h.a;

// The licence state tracker of a descriptor, for a product entry (H2) or for the service (HU).
final class hy extends com.intellij.ide.h.J {
  hy(com.intellij.ide.h.Y descriptor, String name, long key, int buildStatus) {
  }

  hy(long key, com.intellij.ide.h.Y descriptor, byte keyPart) {
  }
}
