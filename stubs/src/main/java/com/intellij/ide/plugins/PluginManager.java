// Stand-in for the IDE host: the plug-ins the IDE has loaded (those the host registers).
package com.intellij.ide.plugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManager {
  private static final List<IdeaPluginDescriptor> plugins = new CopyOnWriteArrayList<>();

  public static IdeaPluginDescriptor[] getPlugins() {
    return plugins.toArray(new IdeaPluginDescriptor[0]);
  }
}
