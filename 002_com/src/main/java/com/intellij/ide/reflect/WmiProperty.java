package com.intellij.ide.reflect;

/** The properties that {@link MachineIdProvider} reads from the Windows hardware query. */
enum WmiProperty {
  SerialNumber, UUID
}
