// Stand-in for the IDE host: plug-in manager facts (this build does not run from the IDE's sources).
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  public static boolean isRunningFromSources() { return false; }
}
