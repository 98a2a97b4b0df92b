package com.intellij.ide.remote.proxy;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;
import static org.junit.jupiter.api.Assertions.*;

import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.remote.proxy2.AbstractRemoteProxy;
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

  static class Forwarding extends AbstractRemoteProxy<LicenseGroup> {
    Forwarding(LicenseGroup delegate) {
      super(delegate);
    }
  }

  static class Request extends ReflectiveRpcProxy implements JoinRequest {
    Request() {
      super(7L, (byte) 1, ComponentContext.SESSION);
    }

    @Override
    public void connect() {
    }
  }

  @Test
  void forwardingProxyPicksHandlerByModelKind() {
    // a model of no known kind gets no handler; a join request's handler is a hidden field
    assertNull(new Forwarding(new ReflectiveRpcProxy(7L, (byte) 1, ComponentContext.CONSENT)).createHandler(7L));
    stopsAtHiddenMember(() -> new Forwarding(new Request()).createHandler(7L));
    // calls go on to the model, which stops at its hidden members
    stopsAtHiddenMember(() -> new Forwarding(new Request()).setProperty(new Key2<>(), 7L, "answer"));
  }

  @Test
  void browserProxyStopsAtItsHiddenKind() {
    // its context kind is a hidden field, read before anything else (before its arguments are checked)
    stopsAtHiddenMember(() -> new BrowserRemoteProxy(new com.intellij.ide.consent2.ProxyClient(null, null), null, 7L, java.util.Map.of(), (byte) 1));
  }

  @Test
  void modelBinderStopsAtItsHiddenKind() {
    // the consent session's context kind is a hidden field, read before its models are bound
    stopsAtHiddenMember(() -> new ModelBinder(com.intellij.ide.consent.SessionInfo.PLACEHOLDER, null, 7L, java.util.List.of()));
  }

  @Test
  void trialSurveyStopsAtItsHiddenMode() {
    // the survey flow's context kind is a hidden field, read before its models are checked
    stopsAtHiddenMember(() -> new TrialSurveyManager(com.intellij.ide.consent.SessionInfo.PLACEHOLDER, null,
        new com.intellij.ide.consent2.ProxyClient(null, null), null, java.util.List.of(), 7L, Runnable::run));
  }

  @Test
  void errorReportControllerStopsAtItsHiddenAccount() {
    // a licence failure is reported through the controller, which first asks the consent controller for its
    // account manager: a hidden member
    stopsAtHiddenMember(() -> new ErrorReportController(null, null, 7L, () -> {}));
  }
}
