// Stand-in for the IDE host: constants of the protocol platform.
package com.jetbrains.rd.platform

object RdConstants {
  /** Control characters and line breaks, which a user name may not hold. */
  val notAllowedNameCharactersRegex = Regex("[\\p{Cntrl}\\r\\n]")
}
