// Stand-in for the IDE host: the plug-ins the IDE has loaded (those of PluginManagerCore).
package com.intellij.ide.plugins;

public final class PluginManager {
  public static IdeaPluginDescriptor[] getPlugins() {
    return PluginManagerCore.getPlugins();
  }
}
