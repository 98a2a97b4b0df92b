// Stand-in for the IDE host: JCEF handler that answers a browser's resource request.
package org.cef.handler;

import org.cef.callback.CefCallback;
import org.cef.misc.IntRef;
import org.cef.misc.StringRef;
import org.cef.network.CefRequest;
import org.cef.network.CefResponse;

public interface CefResourceHandler {
  boolean processRequest(CefRequest request, CefCallback callback);

  void getResponseHeaders(CefResponse response, IntRef responseLength, StringRef redirectUrl);

  boolean readResponse(byte[] dataOut, int bytesToRead, IntRef bytesRead, CefCallback callback);

  void cancel();
}
