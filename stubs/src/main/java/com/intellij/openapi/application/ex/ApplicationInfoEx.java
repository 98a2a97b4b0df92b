// Stand-in for the IDE host: facts about the running product build.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.util.BuildNumber;
import java.util.Calendar;

public interface ApplicationInfoEx extends com.intellij.openapi.application.ApplicationInfo {
  Calendar getMajorReleaseBuildDate();

  Calendar getBuildTime();

  boolean isEAP();

  BuildNumber getBuild();

  String getVersionName();

  String getFullApplicationName();

  String getSubscriptionFormId();

  boolean areSubscriptionTipsAvailable();
}
