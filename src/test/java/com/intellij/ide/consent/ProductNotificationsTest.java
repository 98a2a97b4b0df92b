/*
 * Uses stopsAtHiddenMember to check the calls that show and expire product notifications and that
 * read text from an EncodedStringProvider.
 */
package com.intellij.ide.consent;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;

import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import org.junit.jupiter.api.Test;

/** Product notifications and consent texts stop at their hidden members (README). */
class ProductNotificationsTest {
  @Test
  void showingAndExpiringNotificationsStopAtHiddenMembers() {
    stopsAtHiddenMember(() -> ProductNotifications.showNotification("title", "content", NotificationType.INFORMATION, 7L));
    // A notification is posted straight to the bus between the two checks, so the expire call,
    // whose filter accepts all notifications, has one to act on.
    Notifications.Bus.notify(new ProductNotification("title", "content", 7L, NotificationType.INFORMATION));
    stopsAtHiddenMember(() -> ProductNotifications.expireNotifications(7L, notification -> true));
  }

  @Test
  void encodedStringProviderStopsAtItsHiddenMembers() {
    // The controller's current item is PLACEHOLDER and its state for every entry is null.
    EncodedStringProvider provider = new EncodedStringProvider(7L, PluginListCellRendererTest.controller(SessionInfo.PLACEHOLDER, new java.util.ArrayList<>(), null), (byte) 1);
    stopsAtHiddenMember(() -> provider.readText(7L, SessionInfo.PLACEHOLDER));
  }
}
