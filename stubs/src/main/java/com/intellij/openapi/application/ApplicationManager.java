// Stand-in for the IDE host: gives the one running application.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static final Application application = new com.intellij.openapi.application.impl.ApplicationImpl();

  public static Application getApplication() { return application; }
}
