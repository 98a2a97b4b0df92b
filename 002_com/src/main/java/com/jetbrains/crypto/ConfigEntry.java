package com.jetbrains.crypto;

/**
 * One entry of the account service's configuration, such as a sign-in provider.
 */
public class ConfigEntry {
}
