package com.intellij.ide.remote.proxy;

import com.intellij.ide.trial.ControlToken;

/** Holds the trial survey's control-flow marker; never set while the plug-in runs. */
public final class ControlState {
  private static ControlToken[] tokens;

  private ControlState() {
  }

  public static ControlToken[] current() {
    return tokens;
  }

  public static void update(ControlToken[] value) {
    tokens = value;
  }
}
