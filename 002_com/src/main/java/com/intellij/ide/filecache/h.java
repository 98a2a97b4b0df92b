package com.intellij.ide.filecache;

// An entry of the host's plug-ins that a product entry (com.intellij.ide.h.a.H2) checks the licence of.
public class h {
}
