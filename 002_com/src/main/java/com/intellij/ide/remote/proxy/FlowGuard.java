package com.intellij.ide.remote.proxy;

import com.intellij.ide.remote.Flag;

/** Holds the model binder's control-flow marker; never set while the plug-in runs. */
final class FlowGuard {
  private static Flag[] flags;

  private FlowGuard() {
  }

  static Flag[] flags() {
    return flags;
  }
}
