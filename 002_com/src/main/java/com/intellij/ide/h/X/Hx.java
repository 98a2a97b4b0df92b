package com.intellij.ide.h.X;

import javax.swing.JLabel;

// The arrow toggle beside a licence panel's details link (made through the hidden table, with its icon and action).
class Hx extends JLabel {
}
