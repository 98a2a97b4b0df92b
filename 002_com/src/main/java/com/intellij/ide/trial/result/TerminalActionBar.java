package com.intellij.ide.trial.result;

/** The closing actions of a trial survey, announced when it ends. */
public class TerminalActionBar {
}
