package com.intellij.ide.consent2;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;

import org.junit.jupiter.api.Test;

/** The consent client and its session run up to the hidden tables (README: "What stays limited"). */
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
}
