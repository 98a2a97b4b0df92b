// Stand-in for the IDE host: the running application's implementation class, whose services can be awaited.
package com.intellij.openapi.application.impl;

public class ApplicationImpl extends com.intellij.openapi.application.Application implements com.intellij.openapi.components.ComponentManagerEx {
  @Override
  public <T> Object getServiceAsync(Class<T> serviceClass, kotlin.coroutines.Continuation<? super T> continuation) {
    return com.intellij.openapi.components.ServiceRegistry.INSTANCE.get(null, serviceClass);
  }
}
