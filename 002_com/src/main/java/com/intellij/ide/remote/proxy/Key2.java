package com.intellij.ide.remote.proxy;

import com.intellij.ide.licensing.BaseService;

/** The key of one value of a remote proxy ({@link LicenseGroup}); compared by identity. */
public final class Key2<T> {
  /** The control-flow marker that the proxies read; never set while the plug-in runs. */
  public static BaseService[] getFrames() {
    return ReflectiveRpcProxy.getFrames();
  }

  public static BaseService[] keys() {
    return ReflectiveRpcProxy.getFrames();
  }
}
