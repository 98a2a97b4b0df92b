/*
 * Tests JbaAccountFactory: auth-state broadcasts over the application message bus, account data
 * creation, and the check on identifiers. The first test subscribes through a connection tied to a
 * disposable parent. It then fires an event before disposing that parent and another one after.
 */
package com.intellij.account;

import com.intellij.ide.consent.Descriptor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBAccountInfoService;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JbaAccountFactoryTest {
  @Test
  void authStateChangeReachesEverySubscriberUntilItsConnectionIsDisposed() {
    Disposable parent = Disposer.newDisposable();
    List<JBAccountInfoService.JBAData> seen = new ArrayList<>();
    ApplicationManager.getApplication().getMessageBus().connect(parent)
      .subscribe(JBAccountInfoService.AuthStateListener.TOPIC, seen::add);
    JBAccountInfoService.JBAData data = new JBAccountInfoService.JBAData("42", "dev", "dev@example.com", "Dev");
    JbaAccountFactory.fireAuthStateChanged(data, 1L);
    // Disposing the parent drops the connection, so the second event, which has null data, never
    // reaches seen.
    Disposer.dispose(parent);
    JbaAccountFactory.fireAuthStateChanged(null, 1L);
    assertEquals(List.of(data), seen);
  }

  @Test
  void accountDataStopsAtTheHiddenMemberLookup() {
    // createJbaData fails with a RuntimeException for a freshly made Descriptor.
    assertThrows(RuntimeException.class, () -> JbaAccountFactory.createJbaData(1L, new Descriptor()));
  }

  @Test
  void identifiersTakeLettersDigitsAndUnderscoresOnly() {
    // Letters, digits and underscores pass; a hyphen is refused with IllegalArgumentException.
    assertDoesNotThrow(() -> JbaAccountFactory.validateIdentifier(1L, (byte)1, "team_42"));
    assertThrows(IllegalArgumentException.class, () -> JbaAccountFactory.validateIdentifier(1L, (byte)1, "team-42"));
  }
}
