// Stand-in for the IDE host: sections of code that cancellation does not interrupt.
package com.intellij.openapi.progress

object Cancellation {
  @JvmStatic fun withNonCancelableSection(): AutoCloseable = AutoCloseable { }
}
