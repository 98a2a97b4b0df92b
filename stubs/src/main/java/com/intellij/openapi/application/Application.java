// Stand-in for the IDE host: the running application (user data, UI-thread scheduling).
package com.intellij.openapi.application;

import com.intellij.openapi.util.UserDataHolderBase;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;

/**
 * exit here ends the JVM at once with status 0 and ignores its arguments, so restart does not
 * relaunch the IDE as in IntelliJ.
 */
public class Application extends UserDataHolderBase {
  /** The application service of that class; null if none can be had. */
  public <T> T getService(Class<T> serviceClass) { return com.intellij.openapi.components.ServiceRegistry.INSTANCE.find(null, serviceClass); }

  private final com.intellij.util.messages.MessageBus messageBus = new com.intellij.util.messages.MessageBus();

  public com.intellij.util.messages.MessageBus getMessageBus() { return messageBus; }

  public boolean isDisposed() { return false; }

  public boolean isHeadlessEnvironment() { return GraphicsEnvironment.isHeadless(); }

  public boolean isDispatchThread() { return EventQueue.isDispatchThread(); }

  public void invokeLater(Runnable runnable) { EventQueue.invokeLater(runnable); }

  public void exit(boolean force, boolean exitConfirmed, boolean restart) { System.exit(0); }

  public void invokeAndWait(Runnable runnable) {
    if (EventQueue.isDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      EventQueue.invokeAndWait(runnable);
    }
    catch (InterruptedException | InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }
}
