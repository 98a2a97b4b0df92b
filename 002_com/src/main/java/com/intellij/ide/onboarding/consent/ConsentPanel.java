package com.intellij.ide.onboarding.consent;

import com.intellij.ide.onboarding.consent.model.Descriptor;

import javax.swing.JPanel;

/** The details of a consent step, shown below the dialog's buttons while the step asks for consent. */
final class ConsentPanel extends JPanel {
  final Descriptor session;

  ConsentPanel(long key, Descriptor session) {
    this.session = session;
    setOpaque(false);
  }
}
