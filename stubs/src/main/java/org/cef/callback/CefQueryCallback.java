// Stand-in for the IDE host: JCEF callback through which a query handler answers.
package org.cef.callback;

public interface CefQueryCallback {
  void success(String response);

  void failure(int errorCode, String errorMessage);
}
