package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/** Hands the ready application to a consumer, then runs the follow-up. */
final class ConsumerCallback implements Callback {
  private final Consumer consumer;
  private final Runnable runnable;

  ConsumerCallback(Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }

  @Override
  public void accept(Application application) {
    consumer.accept(application);
    runnable.run();
  }
}
