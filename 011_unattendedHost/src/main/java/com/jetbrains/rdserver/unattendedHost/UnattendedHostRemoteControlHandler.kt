package com.jetbrains.rdserver.unattendedHost

/**
 * The control-flow flags that the starters read. In the normal flow the common start applies the options it is
 * given ([flowFlag]) and the initial configuration is set up ([controlFlag] off).
 */
object UnattendedHostRemoteControlHandler {
  fun controlFlag(): Boolean = false

  fun flowFlag(): Boolean = true
}
