// Stand-in for the IDE host: the account service's data and results, as the backend hands them to IDE code.
package com.intellij.ui

import com.intellij.util.messages.Topic
import java.time.Instant

interface JBAccountInfoService {
  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  data class JbaServiceConfiguration(val accountUrl: String?, val oauthUrl: String? = null, val licenseIdMask: String? = null,
                                     val oauthProviders: List<JbaOAuthProvider> = emptyList())

  data class JbaOAuthProvider(val name: String?, val redirectUrl: String?, val authEndpoint: String?, val mergeAccountsKey: String?)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  data class JbaLicense(val productCode: String?, val licenseId: String?, val licenseKind: LicenseKind?, val licenseeType: LicenseeType?,
                        val licensePack: LicensePack?, val url: String?, val expiresOn: Instant?)

  fun interface AuthStateListener {
    fun authStateChanged(data: JBAData?)

    companion object {
      @JvmField val TOPIC = Topic("JBA auth state", AuthStateListener::class.java)
    }
  }

  enum class LoginMode { AUTO, BROWSER, TOKEN }

  sealed class LoginResult {
    data class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    data class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    data class LicenseList(val licenses: List<String>) : LicenseListResult()
    data class LoadFailed(val errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    data class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
