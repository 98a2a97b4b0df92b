// Stand-in for the IDE host: a settings page that cannot apply what was entered.
package com.intellij.openapi.options;

import com.intellij.openapi.util.text.HtmlChunk;

public class ConfigurationException extends Exception {
  private final String title;

  public ConfigurationException(String message, String title) {
    super(message);
    this.title = title;
  }

  public String getTitle() { return title; }

  public HtmlChunk getMessageHtml() { return HtmlChunk.text(getMessage()); }
}
