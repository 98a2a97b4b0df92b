package com.intellij.ide.consent.results;

/** The error a refused sign-in answer carries (read through hidden members). */
public class ErrorInfo {
}
