package com.intellij.ide.consent2;

import com.intellij.ide.reflect.Registration;

/** The connection of an account's registration with the licensing service. */
final class AccountConnection extends Connection {
  final Registration registration;

  AccountConnection(ProxyClient client, Registration registration) {
    super(client);
    this.registration = registration;
  }
}
