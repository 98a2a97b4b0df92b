/*
 * Checks ClientSessionStarter for one project session. Starting it calls the listener's
 * initProjectSession and then startProjectSession, and leaves the per-client protocol listener
 * manager delivering to that session. The listener records the current client id, whether it runs
 * on the event dispatch thread, the project name and the solution's isProjectSession flag. A
 * single list comparison therefore checks order, thread and context together.
 */
package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import com.jetbrains.rdserver.session.ClientSessionStarter
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.EventQueue

class SessionTest {
  @Test
  fun `a client session is initialised and started for a project on the UI thread`() = runBlocking {
    val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }
    val appSession = RemoteAppSessionImpl(ClientId("guest-1"))
    val projectSession = RemoteProjectSessionImpl(appSession, project)
    val calls = ArrayList<String>()
    val listener = object : RemoteClientSessionListener {
      override fun initProjectSession(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {
        // Records ClientId.current, so the expected guest-1 shows that the call ran under the
        // session's client id.
        calls.add("init ${ClientId.current.value} edt=${EventQueue.isDispatchThread()}")
      }
      override fun startProjectSession(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl, solution: Solution) {
        calls.add("start ${projectSession.project.name} switched=${solution.isProjectSession.value}")
      }
    }
    val manager = PerClientProtocolExtListenerManager()
    // start runs within the test's runBlocking scope, and both listener calls are done by the time
    // it returns.
    ClientSessionStarter(appSession, manager, projectSession, Solution("demo"), listener, LifetimeDefinition()).start(this)
    // Init comes first and runs on the event dispatch thread; start sees the project named demo
    // and a solution whose isProjectSession is already true.
    assertEquals(listOf("init guest-1 edt=true", "start demo switched=true"), calls)
    // After start, the manager delivers protocol events for this project session.
    assertTrue(manager.isDelivering(projectSession))
  }
}
