package com.intellij.ide.trial;

import com.intellij.ide.remote.proxy.ControlState;

/** The trial survey's control-flow marker (see {@link ControlState}). */
public final class ControlToken {
  public static ControlToken[] active() {
    return ControlState.current();
  }
}
