package com.intellij.ide.remote.proxy;

import java.util.concurrent.CompletionStage;

/** The model of a licence wizard step, read through its values by key; it opens the trial survey and its page. */
public interface Descriptor extends LicenseGroup {
  CompletionStage<Void> openSurvey();

  CompletionStage<Void> showSurveyPrompt();

  CompletionStage<Void> showTrialSurvey();

  void openBrowser(long key, byte salt);
}
