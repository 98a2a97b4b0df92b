package com.intellij.ide.reflect;

/** The account service settings that a {@link JbaAccountManager} is made with. */
public final class AccountConfig {
}
