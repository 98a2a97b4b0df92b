// Stand-in for the IDE host: the caption of a popup.
package com.intellij.ui;

import javax.swing.JPanel;

public class CaptionPanel extends JPanel {
}
