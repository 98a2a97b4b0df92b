package com.intellij.ide.reflect;

/** A request to the remote licensing service failed. */
public class RemoteException extends Exception {
  public RemoteException(String message) {
    super(message);
  }
}
