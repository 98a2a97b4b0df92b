// Stand-in for the IDE host: the stack-trace analyser's filters.
package com.intellij.unscramble

import com.intellij.execution.filters.Filter
import com.intellij.openapi.extensions.ExtensionPointName

object AnalyzeStacktraceUtil {
  @JvmField val EP_NAME = ExtensionPointName<Filter>("com.intellij.analyzeStacktraceFilter")
}
