// Stand-in for the IDE host: told when a registry value changes.
package com.intellij.openapi.util.registry;

public interface RegistryValueListener {
  void afterValueChanged(RegistryValue value);
}
