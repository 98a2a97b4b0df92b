package com.intellij.ide.consent;

import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.proxy.ParticipantInfo;

import javax.swing.JLabel;

/** The hint beside a session setting: what the settings model tells of a participant's permission. */
public class HintComponent extends JLabel {
  final ParticipantInfo info;

  public HintComponent(long key, ParticipantInfo info) {
    super(AllIcons.General.ContextHelp);
    this.info = info;
  }
}
