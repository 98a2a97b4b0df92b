package com.intellij.account.model;

/**
 * A licence candidate that the licensing configuration offers for this installation.
 */
public interface Candidate {
}
