package com.intellij.ide.fus;

/** The statistics service that event logging reports through; none is registered until one is set. */
public class BaseService extends com.intellij.ide.licensing.BaseService {
  private static volatile BaseService instance;

  public static BaseService getInstance() {
    return instance;
  }

}
