/*
 * Builds R with stub o and i instances, a direct executor and a new HG. The failure is checked by
 * the content of its stack trace, not just its type. Null executor and null o arguments are each
 * expected to be refused.
 */
package com.intellij.ide.remote.proxy;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.ide.h.X.HF;
import com.intellij.ide.h.X.HG;
import com.intellij.ide.h.X.o;
import com.intellij.ide.h.Y;
import com.intellij.ide.h.g.i;
import java.util.Arrays;
import java.util.concurrent.Executor;
import org.junit.jupiter.api.Test;

/** R, the licence panel model, loads with its table empty and runs into creating its check service HF (README: "What stays limited"). */
class LicencePanelModelTest {
  /**
   * Runnable::run runs each task at once on the calling thread.
   */
  private final Executor direct = Runnable::run;

  @Test
  void modelCreatesItsCheckServiceUntilAHiddenMember() {
    RuntimeException thrown = assertThrows(RuntimeException.class,
        () -> new R(new Y(), new o() { }, new i() { }, direct, new HG(), 7L));
    // The frames are joined into one string, which is also the failure message. The test expects a
    // MemberResolver frame and constructor frames for both HF and R.
    String trace = Arrays.toString(thrown.getStackTrace());
    assertTrue(trace.contains("MemberResolver") && trace.contains(HF.class.getName() + ".<init>")
        && trace.contains(R.class.getName() + ".<init>"), trace);
  }

  @Test
  void modelRefusesAMissingPart() {
    // The first call passes a null executor and the second a null o; each is expected to give
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new R(new Y(), new o() { }, new i() { }, null, new HG(), 7L));
    assertThrows(IllegalArgumentException.class, () -> new R(new Y(), null, new i() { }, direct, new HG(), 7L));
  }
}
