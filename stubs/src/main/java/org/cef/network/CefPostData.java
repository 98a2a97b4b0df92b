// Stand-in for the IDE host: JCEF body of a request.
package org.cef.network;

public class CefPostData {
  private final byte[] bytes;

  public CefPostData(byte[] bytes) { this.bytes = bytes; }

  public byte[] getBytes() { return bytes; }
}
