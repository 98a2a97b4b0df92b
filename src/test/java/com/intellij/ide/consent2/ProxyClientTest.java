package com.intellij.ide.consent2;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;

import org.junit.jupiter.api.Test;

/** The consent client, its session and the feedback dialogs run up to the hidden tables (README: "What stays limited"). */
class ProxyClientTest {
  @Test
  void clientAndSessionStopAtHiddenMembers() {
    ProxyClient client = new ProxyClient(null, null);
    // starting a session first drops the old connection: a hidden method
    stopsAtHiddenMember(() -> client.startSession(true, 7L, "title"));
    stopsAtHiddenMember(() -> client.initialize(null, 7L));
    stopsAtHiddenMember(() -> client.addListener(new Listener() {}, 7L));
    // the session that the client opens reads its pending task, a hidden field
    RemoteSession session = new RemoteSession(client, null, false, "title", 7L);
    stopsAtHiddenMember(() -> session.start(7L));
  }

  @Test
  void feedbackDialogsStopBeforeAnyWindow() {
    // the consent to ask for is looked up through a hidden method, after the IDE's consents are read
    stopsAtHiddenMember(() -> FeedbackDialogHelper.showConsentDialog(7L, "title"));
    stopsAtHiddenMember(() -> FeedbackDialogHelper.findEapConsent(7L));
    // a missing title is reported through a hidden method too
    stopsAtHiddenMember(() -> FeedbackDialogHelper.showRemoteDialog(7L, null, null));
  }
}
