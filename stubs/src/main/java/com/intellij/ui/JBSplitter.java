// Stand-in for the IDE host: a split pane.
package com.intellij.ui;

import javax.swing.JSplitPane;

public class JBSplitter extends JSplitPane {
}
