package com.intellij.ide.reflect;

/** The account data that a sign-in hands to the {@link JbaAccountManager}. */
public final class AccountData {
}
