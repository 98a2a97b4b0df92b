/*
 * Checks that BackendJbaInfoModelHost answers account questions by calling the client's
 * JbaInfoModel. The test plays the client by setting handlers for the model's performLogin and
 * getAvailableLicenses calls. It checks that the host maps each answer to JBAccountInfoService
 * types. It also checks that the host's userData and idToken follow the client's jbaAuthData
 * property.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.getJbaInfoModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.jba.BackendJbaInfoModelHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JbaInfoTest {
  @Test
  fun `the backend asks the client's account and sees its sign-in`() = runBlocking {
    val session = RemoteAppSessionImpl(ClientId("jba-client"), ClientKind.CONTROLLER)
    val clientModel = session.getProtocol().getJbaInfoModel()
    val user = JbaUserModel("42", "dev", "dev@example.com", "Dev")
    // Browser mode returns the user; any other mode returns the error "no token". The host is
    // expected to map LoginMode.BROWSER to LoginModeModel.Browser.
    clientModel.performLogin.set { _, params -> RdTask.fromResult(if (params.mode == LoginModeModel.Browser) LoginResultModel(user, null) else LoginResultModel(null, "no token")) }
    // The license call always fails, so only the mapping of its error text is tested.
    clientModel.getAvailableLicenses.set { _, _ -> RdTask.fromResult(LicenseListResultModel(null, "not signed in")) }

    val host = BackendJbaInfoModelHost.getInstance(session)
    // Each user field, "42", "dev", the address and "Dev", is copied into JBAData in the same
    // order.
    assertEquals(JBAccountInfoService.LoginResult.LoginSuccessful(JBAccountInfoService.JBAData("42", "dev", "dev@example.com", "Dev")),
                 host.performLogin(JBAccountInfoService.LoginMode.BROWSER, null))
    // The client's error text becomes the LoginFailed message unchanged.
    assertEquals(JBAccountInfoService.LoginResult.LoginFailed("no token"), host.performLogin(JBAccountInfoService.LoginMode.TOKEN, null))
    // The product code "IU" is passed on, but the handler ignores it and always returns the error.
    assertEquals(JBAccountInfoService.LicenseListResult.LoadFailed("not signed in"), host.getAvailableLicenses("IU"))

    // Before the client sets jbaAuthData, the host has no user.
    assertEquals(null, host.userData.value)
    // Setting the property on the client's side updates the host's userData and idToken at once.
    clientModel.jbaAuthData.set(JbaAuthDataModel(user, "token"))
    assertEquals("dev", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)
  }
}
