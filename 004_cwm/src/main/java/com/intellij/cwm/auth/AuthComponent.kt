package com.intellij.cwm.auth

import com.intellij.cwm.plugin.options.EnterpriseAuthTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** A part that signs in to an enterprise lobby: its auth service and the scope its flows live in. */
interface AuthComponent {
  fun authService(): AuthService
  fun coroutineScope(): CoroutineScope
}

/** Holds the latest result of getting an enterprise auth token. */
class AuthService {
  private val tokens = MutableStateFlow<EnterpriseAuthTokenResult>(EnterpriseAuthTokenResult.NotRequested)

  fun getAuthTokenFlow(): Flow<EnterpriseAuthTokenResult> = tokens

  fun update(result: EnterpriseAuthTokenResult) {
    tokens.value = result
  }
}
