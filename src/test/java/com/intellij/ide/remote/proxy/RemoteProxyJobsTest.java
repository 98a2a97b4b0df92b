package com.intellij.ide.remote.proxy;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;
import static org.junit.jupiter.api.Assertions.*;

import com.intellij.ide.consent.ComponentContext;
import org.junit.jupiter.api.Test;

/** The remote proxies run up to the hidden tables (README: "What stays limited"). */
class RemoteProxyJobsTest {
  @Test
  void proxyValuesStopAtHiddenMember() {
    ReflectiveRpcProxy proxy = new ReflectiveRpcProxy(7L, (byte) 1, ComponentContext.CONSENT);
    Key2<String> key = new Key2<>();
    stopsAtHiddenMember(() -> proxy.setProperty(key, 7L, "answer"));
    stopsAtHiddenMember(() -> proxy.getProperty(7L, key));
    stopsAtHiddenMember(() -> proxy.subscribeConsumer(7L, key, value -> {}, (byte) 1));
    // without a session the proxy is refused (its message is a hidden string)
    assertThrows(IllegalArgumentException.class, () -> new ReflectiveRpcProxy(7L, (byte) 1, null));
  }
}
