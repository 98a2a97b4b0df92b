// Stand-in for the IDE host: the platform's icon set (blank icons of the platform's size).
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

/**
 * These icons share only their size with IntelliJ's: each is a fresh, fully transparent image with
 * nothing drawn on it.
 */
public final class AllIcons {
  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Actions {
    public static final Icon Back = blank();
  }

  public static final class Ide {
    public static final Icon External_link_arrow = blank();
  }

  public static final class Debugger {
    public static final Icon Console = blank();
  }

  public static final class General {
    public static final Icon ContextHelp = blank();
    public static final Icon SuccessLogin = blank();
    public static final Icon NotificationWarning = blank();
    public static final Icon ArrowDown = blank();
  }

  public static final class Plugins {
    public static final Icon PluginLogo = blank();
    public static final Icon Disabled = blank();
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = blank();
  }
}
