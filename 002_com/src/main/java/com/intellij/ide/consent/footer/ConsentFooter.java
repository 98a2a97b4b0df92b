package com.intellij.ide.consent.footer;

import com.intellij.ide.consent.ConsentBundle;
import com.intellij.ide.consent.ui.RemoteProxy;
import com.intellij.ui.components.ActionLink;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/** The consent panel's footer: a link that starts the consent over. */
public class ConsentFooter extends JPanel {
  public ConsentFooter(long key, RemoteProxy owner) {
    super(new FlowLayout(FlowLayout.LEADING, 0, 0));
    add(new ActionLink(ConsentBundle.message("consent.reload", key), event -> owner.reload(true, key, null)));
  }
}
