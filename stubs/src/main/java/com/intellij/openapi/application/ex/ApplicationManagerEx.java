// Stand-in for the IDE host: application facts (an integration test run is flagged by -Didea.is.integration.test=true).
package com.intellij.openapi.application.ex;

public final class ApplicationManagerEx {
  public static boolean isInIntegrationTest() { return Boolean.getBoolean("idea.is.integration.test"); }
}
