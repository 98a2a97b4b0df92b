// Stand-in for the IDE host: the IDE's start; its initial start has completed once the plug-in runs.
package com.intellij.platform.ide.bootstrap;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class StartupUtil {
  public static final CompletableDeferred<Unit> isInitialStart = CompletableDeferredKt.CompletableDeferred(Unit.INSTANCE);
}
