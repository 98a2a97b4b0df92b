/*
 * Exposes the auth service's token flow as a StateFlow shared in the component's coroutine scope.
 */
package com.intellij.cwm.auth

import com.intellij.cwm.plugin.options.EnterpriseAuthTokenResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal suspend fun AuthComponent.authTokenStateFlow(): StateFlow<EnterpriseAuthTokenResult> {
  // Suspends until the first token result arrives; collection then runs until that scope is
  // cancelled.
  return authService().getAuthTokenFlow().stateIn(coroutineScope())
}
