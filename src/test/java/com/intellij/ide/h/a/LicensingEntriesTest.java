/*
 * Checks where the HU and H2 constructors fail: stopsAt is expected to name each class's
 * constructor. A null configuration directory is expected to be refused with
 * IllegalArgumentException.
 */
package com.intellij.ide.h.a;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.ide.h.Y;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.jupiter.api.Test;

class LicensingEntriesTest {
  /**
   * Every H2 argument is fixed except the directory, so the two tests differ only in configDir.
   */
  private static H2 entry(File configDir) {
    return new H2(new Y(), 1, "session", List.of(), 7L, "", (byte) 1, CompletableFuture.completedFuture(null),
        (project, licensed) -> { }, (project, facade) -> { }, configDir);
  }

  // Both load with their tables empty and run until the first member that only the hidden tables name.
  @Test
  void serviceAndEntryRunToTheirFirstHiddenMember() {
    // The JVM names a constructor "<init>", so each expected string names the constructor of the
    // class in question.
    assertEquals(HU.class.getName() + ".<init>", stopsAt(assertThrows(RuntimeException.class, HU::new)));
    assertEquals(H2.class.getName() + ".<init>", stopsAt(assertThrows(RuntimeException.class, () -> entry(new File("config")))));
  }

  @Test
  void entryRefusesAMissingConfigDirectory() {
    assertThrows(IllegalArgumentException.class, () -> entry(null));
  }
}
