package com.intellij.ide.licensing.activation;

import com.intellij.ide.licensing.LicenseProvider;

/**
 * Runs a licence activation: the provider it draws licences from and the environment that shows its dialogs.
 */
class Activator {
  final LicenseProvider provider;
  final AppEnvironment environment;

  Activator(LicenseProvider provider, AppEnvironment environment) {
    this.provider = provider;
    this.environment = environment;
  }
}
