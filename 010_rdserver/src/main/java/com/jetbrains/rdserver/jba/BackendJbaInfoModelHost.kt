/*
 * Serves as a per-session backend bridge to the account model carried on the session's rd
 * protocol. The reactive properties derive user data and the ID token from the model's auth data.
 * Each suspend method wraps its arguments in a params object, awaits the matching remote call with
 * startSuspending, and converts the reply into JBAccountInfoService types with fromModel.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.getJbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.getProtocol

internal class BackendJbaInfoModelHost(private val session: ClientAppSession) {

  companion object {
    /**
     * Looks up the instance registered as a service of the given session, so each session has its
     * own host.
     */
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service<BackendJbaInfoModelHost>()
  }

  /**
   * Fetched from the session's protocol on every access, never cached; the property initializers
   * below read it during construction.
   */
  private val jbaInfoModel: JbaInfoModel
    get() = session.getProtocol().getJbaInfoModel()

  /**
   * Yields null when there is no auth data or it carries no user; otherwise the model user is
   * converted.
   */
  val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map { model ->
    val user = model?.jbaUser ?: return@map null
    user.fromModel()
  }

  /**
   * Null whenever the auth data itself is null.
   */
  val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { it?.idToken }

  suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration {
    val configuration = jbaInfoModel.getServiceConfiguration.startSuspending(Unit)
    return configuration.fromModel()
  }

  suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult {
    val params = LoginParams(loginMode.toModel(), authProviderId)
    val result = jbaInfoModel.performLogin.startSuspending(params)
    return result.fromModel()
  }

  suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult {
    val params = GetLicensesParams(productCode)
    val result = jbaInfoModel.getAvailableLicenses.startSuspending(params)
    return result.fromModel()
  }

  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult {
    // The params constructor takes the consent options before the product code, the reverse of
    // this method's parameter order.
    val params = IssueTrialLicenseParams(consentOptions, productCode)
    val result = jbaInfoModel.issueTrialLicense.startSuspending(params)
    return result.fromModel()
  }

  suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult {
    // The dry run reuses the license-query params, so no consent options are sent.
    val params = GetLicensesParams(productCode)
    val result = jbaInfoModel.issueTrialLicenseDryRun.startSuspending(params)
    return result.fromModel()
  }

  suspend fun recordAgreementAcceptance(
    productCode: String,
    documentName: String,
    acceptedVersion: Version
  ): JBAccountInfoService.AgreementAcceptanceResult {
    // The accepted version is sent as its string form.
    val params = RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
    val result = jbaInfoModel.recordAgreementAcceptance.startSuspending(params)
    return result.fromModel()
  }
}
