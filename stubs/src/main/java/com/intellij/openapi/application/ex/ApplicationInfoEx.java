// Stand-in for the IDE host: facts about the running product build.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.util.BuildNumber;
import java.util.Calendar;

public interface ApplicationInfoEx {
  Calendar getMajorReleaseBuildDate();

  Calendar getBuildTime();

  boolean isEAP();

  BuildNumber getBuild();

  String getVersionName();
}
