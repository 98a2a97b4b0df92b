// Stand-in for the IDE host: conversions between the account protocol models and the account service's types.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel

fun JbaUserModel.fromModel() = JBAccountInfoService.JBAData(id, loginName, email, presentableName)

fun JbaServiceConfigurationModel.fromModel() = JBAccountInfoService.JbaServiceConfiguration(accountUrl)

fun JBAccountInfoService.LoginMode.toModel() = when (this) {
  JBAccountInfoService.LoginMode.AUTO -> LoginModeModel.Auto
  JBAccountInfoService.LoginMode.BROWSER -> LoginModeModel.Browser
  JBAccountInfoService.LoginMode.TOKEN -> LoginModeModel.Token
}

fun LoginResultModel.fromModel(): JBAccountInfoService.LoginResult =
  user?.let { JBAccountInfoService.LoginResult.LoginSuccessful(it.fromModel()) } ?: JBAccountInfoService.LoginResult.LoginFailed(errorMessage.orEmpty())

fun LicenseListResultModel.fromModel(): JBAccountInfoService.LicenseListResult =
  licenses?.let { JBAccountInfoService.LicenseListResult.LicenseList(it) } ?: JBAccountInfoService.LicenseListResult.LoadFailed(errorMessage.orEmpty())

fun AgreementAcceptanceResultModel.fromModel(): JBAccountInfoService.AgreementAcceptanceResult =
  errorMessage?.let { JBAccountInfoService.AgreementAcceptanceResult.Failure(it) } ?: JBAccountInfoService.AgreementAcceptanceResult.Success
