package com.intellij.cwm.plugin.common

/** Whether sessions can be used in this IDE: they can unless it was started with -Dcwm.disabled=true. */
object CodeWithMeAvailabilityService {
  @JvmStatic val isAvailable: Boolean get() = !java.lang.Boolean.getBoolean("cwm.disabled")
}
