// Stand-in for the licence server's protocol: the result codes of its responses.
package com.jetbrains.ls.responses;

public enum ResponseCode {
  OK, ERROR
}
