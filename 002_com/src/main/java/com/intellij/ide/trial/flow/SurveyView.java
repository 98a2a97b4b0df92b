package com.intellij.ide.trial.flow;

/** A view of a trial survey that its model announces. */
public class SurveyView {
}
