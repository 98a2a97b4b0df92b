package com.intellij.ide.onboarding.consent;

import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.reflect.ProjectHost;

/** The host that a consent dialog hands its controller to. */
final class ArgumentHolder implements ProjectHost {
  final ConsentController controller;

  ArgumentHolder(long key, ConsentController controller, byte keyByte) {
    this.controller = controller;
  }
}
