/*
 * Checks that SliceView and OffsetView reject malformed input in their constructors, and that
 * converting a valid SliceView to hex fails inside the member lookup, using the helper from
 * LicensingCoreJobsTest.
 */
package com.jetbrains.codec;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EncodedBytesTest {
  @Test
  void roundTripStopsAtHiddenMember() {
    EncodedBytes bytes = new SliceView(new byte[] {0, 0x12, 0x34}, 7L, true, (byte) 1);
    stopsAtHiddenMember(() -> bytes.toHexString(7L, (byte) 1));
  }

  @Test
  void malformedBytesAreRefusedBeforeAnyLookup() {
    assertThrows(IllegalArgumentException.class, () -> new SliceView(new byte[0], 7L, true, (byte) 1));
    assertThrows(IllegalArgumentException.class, () -> new OffsetView(7L, (byte) 1, new byte[] {8, 1}, true));
  }
}
