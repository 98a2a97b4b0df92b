package com.intellij.ide.remote.proxy;

import com.intellij.ide.licensing.BaseService;
import com.intellij.ide.remote.Marker;

/** The key of one value of a remote proxy ({@link LicenseGroup}); compared by identity. */
public final class Key2<T> {
  /** The control-flow marker that the proxies read; never set while the plug-in runs. */
  public static BaseService[] getFrames() {
    return ReflectiveRpcProxy.getFrames();
  }

  /** The browser proxy's control-flow marker; never set while the plug-in runs. */
  public static Marker[] markers() {
    return markers;
  }

  private static Marker[] markers;

  public static BaseService[] keys() {
    return ReflectiveRpcProxy.getFrames();
  }
}
