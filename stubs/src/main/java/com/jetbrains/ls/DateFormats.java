// Stand-in for the licence server's protocol: the date format its messages use, one per thread.
package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateFormats {
  private static final ThreadLocal<DateFormat> FORMAT =
      ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"));

  private DateFormats() {}

  public static DateFormat get() {
    return FORMAT.get();
  }
}
