package com.intellij.ide.remote.proxy;

/** Holds R's control-flow marker; never set while the plug-in runs. */
final class r {
  private static com.intellij.ide.h.u[] marker;

  private r() {
  }

  static com.intellij.ide.h.u[] H() {
    return marker;
  }
}
