package com.intellij.ide.remote;

/**
 * A failure that is reported to the user: the notification text, and the details that the error-report controller
 * shows with it.
 */
public class ReportFailure extends Exception {
  private final String text;

  public ReportFailure(String userNotificationText, String text, long key) {
    super(userNotificationText);
    this.text = text;
  }

  public String describe(long key) {
    return text;
  }
}
