// Stand-in for the IDE host: JCEF response to a browser's request.
package org.cef.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class CefResponse {
  private int status;
  private String mimeType;
  private String statusText;
  private org.cef.handler.CefLoadHandler.ErrorCode error = org.cef.handler.CefLoadHandler.ErrorCode.ERR_NONE;
  private final Map<String, String> headers = new LinkedHashMap<>();

  public int getStatus() { return status; }

  public void setStatus(int status) { this.status = status; }

  public String getMimeType() { return mimeType; }

  public void setMimeType(String mimeType) { this.mimeType = mimeType; }

  public String getStatusText() { return statusText; }

  public void setStatusText(String statusText) { this.statusText = statusText; }

  public org.cef.handler.CefLoadHandler.ErrorCode getError() { return error; }

  public void setError(org.cef.handler.CefLoadHandler.ErrorCode error) { this.error = error; }

  /**
   * This stub returns a copy of the headers, whereas JCEF's CefResponse fills a map the caller
   * passes in.
   */
  public Map<String, String> getHeaderMap() { return new LinkedHashMap<>(headers); }

  public void setHeaderMap(Map<String, String> headerMap) {
    headers.clear();
    headers.putAll(headerMap);
  }

  public String getHeaderByName(String name) { return headers.get(name); }

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite || !headers.containsKey(name)) headers.put(name, value);
  }
}
