package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution

/** Routes the solution's messages through the client's project session from now on. */
internal fun Solution.switchToProjectSession() {
  isProjectSession.set(true)
}
