package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/** Asks for the feedback consent: a check box for it; OK records the choice in the consent. */
final class ConsentDialog extends DialogWrapper {
  private final Consent consent;
  private final JCheckBox choice;

  ConsentDialog(String title, long key, Consent consent) {
    super(true);
    this.consent = consent;
    this.choice = new JCheckBox(consent.getName(), consent.isAccepted());
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return choice;
  }

  @Override
  public void doOKAction() {
    consent.setAccepted(choice.isSelected());
    super.doOKAction();
  }
}
