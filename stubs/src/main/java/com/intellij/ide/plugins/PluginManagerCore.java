// Stand-in for the IDE host: plug-in manager facts (this build does not run from the IDE's sources) and the installed plug-ins.
package com.intellij.ide.plugins;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManagerCore {
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();

  /** The installed plug-ins; the host example installs none of its own. */
  private static final List<IdeaPluginDescriptor> plugins = new CopyOnWriteArrayList<>();

  public static boolean isRunningFromSources() { return false; }

  /** This host disables no plug-in. */
  public static boolean isDisabled(com.intellij.openapi.extensions.PluginId id) { return false; }

  public static boolean arePluginsInitialized() { return true; }

  public static IdeaPluginDescriptor[] getPlugins() { return plugins.toArray(new IdeaPluginDescriptor[0]); }

  public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() { return CompletableFuture.completedFuture(List.copyOf(plugins)); }
}
