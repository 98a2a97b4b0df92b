package com.intellij.ide.remote.proxy;

/** An expected failure of sending a report, shown to the user as it stands. */
public class ReportException extends Exception {
  public ReportException(String message, long key) {
    super(message);
  }
}
