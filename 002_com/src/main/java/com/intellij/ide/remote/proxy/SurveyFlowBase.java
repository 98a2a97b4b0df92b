package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.consent2.RemoteProxy;

import org.jetbrains.annotations.NotNull;

/** A remote proxy behind a trial survey flow; its values by key are those of {@link ReflectiveRpcProxy}. */
public abstract class SurveyFlowBase extends ReflectiveProxy {
  protected SurveyFlowBase(long key, @NotNull SessionInfo session, @NotNull ConsentController controller,
                           @NotNull RemoteProxy remoteProxy, @NotNull ComponentContext context) {
    super(session, controller, key, context);
  }
}
