package com.intellij.ide.remote.proxy;

/** The state of a licence panel that the browser proxy reads from its controller and sets on a token's model. */
public class PanelState {
}
