// Stand-in for the IDE host: the running application.
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

val application: Application get() = ApplicationManager.getApplication()

@JvmName("getApplicationInstance")
fun getApplication(): Application = ApplicationManager.getApplication()
