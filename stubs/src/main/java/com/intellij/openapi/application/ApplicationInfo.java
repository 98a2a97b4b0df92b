// Stand-in for the IDE host: the running product's facts, the build's own (ApplicationInfoImpl's) instance.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

public interface ApplicationInfo {
  static ApplicationInfo getInstance() {
    return ApplicationInfoImpl.getShadowInstance();
  }
}
