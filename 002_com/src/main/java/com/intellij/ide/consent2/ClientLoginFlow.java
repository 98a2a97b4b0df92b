package com.intellij.ide.consent2;

import com.intellij.ide.consent.auth.AuthClient;
import com.intellij.ide.consent.auth.AuthSettings;

/** A sign-in through an account's client with the given settings. */
final class ClientLoginFlow implements LoginFlow {
  final AuthClient client;
  final AuthSettings settings;

  ClientLoginFlow(AuthClient client, AuthSettings settings) {
    this.client = client;
    this.settings = settings;
  }
}
