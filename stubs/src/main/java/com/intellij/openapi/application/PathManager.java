// Stand-in for the IDE host: the IDE's folders (the log folder is set by -Didea.log.path).
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  public static String getLogPath() { return getLogDir().toString(); }

  public static String getHomePath() { return System.getProperty("idea.home.path", System.getProperty("user.dir")); }

  public static Path getConfigDir() {
    return Path.of(System.getProperty("idea.config.path", System.getProperty("java.io.tmpdir") + "/idea-config"));
  }

  /** The configuration folder the IDE was started with (this host has only the one). */
  public static Path getOriginalConfigDir() { return getConfigDir(); }

  public static Path getLogDir() {
    return Path.of(System.getProperty("idea.log.path", System.getProperty("java.io.tmpdir") + "/idea-log"));
  }
}
