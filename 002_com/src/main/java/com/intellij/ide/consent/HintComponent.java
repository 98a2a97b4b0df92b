package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.proxy.ParticipantInfo;

import javax.swing.JLabel;

/**
 * The help mark beside a session setting; its tool tip tells what the participant's side says of the setting.
 */
public class HintComponent extends JLabel {
  public HintComponent(long key, ParticipantInfo info) {
    super(AllIcons.General.ContextHelp);
    if (info != null) setToolTipText(info.toString());
  }
}
