package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.SessionInfo;

import org.jetbrains.annotations.NotNull;

/** A remote proxy made for a consent entry and its controller; its values by key are those of {@link ReflectiveRpcProxy}. */
public class ReflectiveProxy extends ReflectiveRpcProxy {
  public ReflectiveProxy(@NotNull SessionInfo session, @NotNull ConsentController controller, long key, @NotNull ComponentContext context) {
    super(key >>> 8, (byte) key, context);
  }
}
