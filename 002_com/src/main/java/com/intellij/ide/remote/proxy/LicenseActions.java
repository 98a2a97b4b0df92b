package com.intellij.ide.remote.proxy;

/** The model of the licence list screen, read through its values by key: its entries are refreshed, activated, applied, opened in the browser and explained. */
public interface LicenseActions extends LicenseGroup {
  void refresh(long key);

  void activate(long key, byte keyByte);

  void apply(long key);

  void openBrowser(long key, byte keyByte);

  void showHelp(long key);
}
