// Stand-in for the IDE host: JCEF request of a browser.
package org.cef.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class CefRequest {
  private String url;
  /**
   * The method stays GET here even after post data is set, whereas CEF reports POST once a request
   * has post data.
   */
  private String method = "GET";
  private final Map<String, String> headers = new LinkedHashMap<>();
  private CefPostData postData;

  public String getURL() { return url; }

  public void setURL(String url) { this.url = url; }

  public String getMethod() { return method; }

  public void setMethod(String method) { this.method = method; }

  public void getHeaderMap(Map<String, String> out) { out.putAll(headers); }

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite || !headers.containsKey(name)) headers.put(name, value);
  }

  public CefPostData getPostData() { return postData; }

  public void setPostData(CefPostData postData) { this.postData = postData; }
}
