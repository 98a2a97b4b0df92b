package com.intellij.ide.remote.reflect;

/** The registry of licence services that a report session is opened against. */
public class ServiceRegistry {
}
