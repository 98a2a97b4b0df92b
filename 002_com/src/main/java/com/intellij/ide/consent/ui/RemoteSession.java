package com.intellij.ide.consent.ui;

import java.util.function.Consumer;

/** The consent service's session that the panel acts on: it prints the agreement and takes the submitted code. */
public class RemoteSession extends Connection {
  private final Runnable printer;
  private final Consumer<String> submitter;

  public RemoteSession(Runnable printer, Consumer<String> submitter) {
    this.printer = printer;
    this.submitter = submitter;
  }

  public void onPrint(long key) {
    printer.run();
  }

  public void submit(long key, String code) {
    submitter.accept(code);
  }

  public void close(long key) {
    outdate();
  }
}
