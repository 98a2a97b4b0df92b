package com.intellij.ide.consent;

import com.intellij.ide.consent2.RemoteProxy;

/** The actions a trial survey offers for a consent entry; the survey manager reads them through its hidden members. */
public class RemoteProjectProxy {
  public RemoteProjectProxy(RemoteProxy remoteProxy, long key, byte keyByte, ConsentController controller, SessionInfo session) {
  }
}
