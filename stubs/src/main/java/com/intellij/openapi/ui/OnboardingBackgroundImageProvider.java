// Stand-in for the IDE host: the onboarding dialogs' background image (the host ships none, so the dialog keeps its own background).
package com.intellij.openapi.ui;

import java.awt.Image;

public final class OnboardingBackgroundImageProvider {
  private static final OnboardingBackgroundImageProvider INSTANCE = new OnboardingBackgroundImageProvider();

  public static OnboardingBackgroundImageProvider getInstance() { return INSTANCE; }

  public Image getImage(boolean isDark) { return null; }

  /** Without an image the dialog keeps its own background. */
  public void setBackgroundImageToDialog(DialogWrapper dialog, Image image) {}
}
