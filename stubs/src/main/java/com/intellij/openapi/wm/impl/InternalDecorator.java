// Stand-in for the IDE host: the panel that frames a tool window's content.
package com.intellij.openapi.wm.impl;

import javax.swing.JPanel;

public class InternalDecorator extends JPanel {
}
