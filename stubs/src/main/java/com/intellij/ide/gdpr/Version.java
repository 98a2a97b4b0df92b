// Stand-in for the IDE host: the version of an agreement document (major.minor, unknown when -1).
package com.intellij.ide.gdpr;

public final class Version {
  public static final Version UNKNOWN = new Version(-1, -1);
  private final int major;
  private final int minor;

  public Version(int major, int minor) {
    this.major = major;
    this.minor = minor;
  }

  public boolean isUnknown() { return major < 0; }

  public static Version fromString(String text) {
    if (text == null) return UNKNOWN;
    int dot = text.indexOf('.');
    try {
      return dot < 0 ? new Version(Integer.parseInt(text.trim()), 0)
                     : new Version(Integer.parseInt(text.substring(0, dot).trim()), Integer.parseInt(text.substring(dot + 1).trim()));
    }
    catch (NumberFormatException e) {
      return UNKNOWN;
    }
  }

  @Override
  public String toString() { return major + "." + minor; }
}
