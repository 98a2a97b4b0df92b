// Stand-in for the IDE host: the running product build's facts, a release build dated when this class loads.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

/**
 * Every fact here is fixed or the class-load time, whereas IntelliJ reads them from the product's
 * ApplicationInfo.xml.
 */
public final class ApplicationInfoImpl implements ApplicationInfoEx {
  private static final ApplicationInfoImpl instance = new ApplicationInfoImpl();
  private final Calendar buildDate = Calendar.getInstance();

  public static ApplicationInfoEx getShadowInstance() { return instance; }

  @Override
  public Calendar getMajorReleaseBuildDate() { return (Calendar)buildDate.clone(); }

  @Override
  public Calendar getBuildTime() { return (Calendar)buildDate.clone(); }

  @Override
  public boolean isEAP() { return false; }

  @Override
  public BuildNumber getBuild() { return new BuildNumber("RD", "1.0"); }

  @Override
  public String getVersionName() { return "Remote Development host"; }

  @Override
  public String getFullApplicationName() { return getVersionName(); }

  @Override
  public String getSubscriptionFormId() { return null; }

  @Override
  public boolean areSubscriptionTipsAvailable() { return false; }
}
