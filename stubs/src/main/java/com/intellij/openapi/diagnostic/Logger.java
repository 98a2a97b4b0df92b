// Stand-in for the IDE host: the platform logger, writing to standard error.
package com.intellij.openapi.diagnostic;

/**
 * Debug and trace share one switch for all categories, read once from -Didea.log.debug, whereas
 * IntelliJ enables them per category; every message goes to standard error.
 */
public class Logger {
  private final String name;
  private static volatile boolean debugEnabled = Boolean.getBoolean("idea.log.debug");

  protected Logger(String name) { this.name = name; }

  public static Logger getInstance(String category) { return new Logger(category); }

  public static Logger getInstance(Class<?> cl) { return new Logger("#" + cl.getName()); }

  public boolean isDebugEnabled() { return debugEnabled; }

  public boolean isTraceEnabled() { return debugEnabled; }

  private void log(String level, String message, Throwable t) {
    System.err.println(level + " - " + name + " - " + message);
    if (t != null) t.printStackTrace();
  }

  public void trace(String message) { if (isTraceEnabled()) log("TRACE", message, null); }

  public void trace(Throwable t) { if (isTraceEnabled()) log("TRACE", String.valueOf(t), t); }

  public void debug(String message) { if (isDebugEnabled()) log("DEBUG", message, null); }

  public void debug(String message, Throwable t) { if (isDebugEnabled()) log("DEBUG", message, t); }

  public void debug(Throwable t) { if (isDebugEnabled()) log("DEBUG", String.valueOf(t), t); }

  public void info(String message) { log("INFO", message, null); }

  public void info(String message, Throwable t) { log("INFO", message, t); }

  public void warn(String message) { log("WARN", message, null); }

  public void warn(String message, Throwable t) { log("WARN", message, t); }

  public void warn(Throwable t) { log("WARN", String.valueOf(t), t); }

  public void error(String message) { log("ERROR", message, null); }

  public void error(String message, Throwable t) { log("ERROR", message, t); }

  public void error(Throwable t) { log("ERROR", String.valueOf(t), t); }
}
