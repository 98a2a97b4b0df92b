// Stand-in for the IDE host: human-readable durations for log lines.
package com.intellij.openapi.util.text

object Formats {
  @JvmStatic fun formatDuration(duration: java.time.Duration): String = formatDuration(duration.toMillis())

  @JvmStatic fun formatDuration(millis: Long): String = if (millis < 1000) "$millis ms" else "${millis / 1000.0} s"
}
