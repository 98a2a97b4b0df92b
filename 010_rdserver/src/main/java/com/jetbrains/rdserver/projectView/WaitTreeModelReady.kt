/*
 * The invoke extension on CoroutineScope has an empty body, so calling it returns immediately.
 */
package com.jetbrains.rdserver.projectView

import kotlinx.coroutines.CoroutineScope

private class WaitTreeModelReady() {

  suspend operator fun CoroutineScope.invoke() {
  }
}
