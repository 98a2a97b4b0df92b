package com.intellij.survey.model;

/** The answer to a trial survey. */
public class SurveyResponse {
}
