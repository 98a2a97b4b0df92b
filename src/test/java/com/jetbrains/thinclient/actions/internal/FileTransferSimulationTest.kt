package com.jetbrains.thinclient.actions.internal

import com.intellij.cwm.CwmTestProject
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File
import java.util.UUID
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.jvm.isAccessible

class FileTransferSimulationTest {
  @Test
  fun `a simulated transfer sends a file of the given size to the backend and takes one back`() = runBlocking {
    // the transfer is file-private and created by nothing in the plug-in yet: the test creates it
    val transferClass = Class.forName("com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulationLaunchTransfer")
    val constructor = transferClass.getDeclaredConstructor(Boolean::class.java, Project::class.java, ThinClientFileTransmission::class.java,
                                                           FileTransmissionRequest::class.java, String::class.java, Long::class.java)
    constructor.isAccessible = true
    val transfer = transferClass.kotlin.declaredMemberFunctions.single { it.name == "transfer" }.apply { isAccessible = true }

    // the test plays the backend: it receives the client's file, or sends one of the size asked for
    val transmission = ThinClientFileTransmission()
    val request = FileTransmissionRequest("sample.bin", UUID.randomUUID())
    val received = ArrayList<Long>()
    FileTransferSimulationApi.getInstance().handler = { toBackend, _, size ->
      if (toBackend) File.createTempFile("backend-", ".bin").also { transmission.receive(request, it); received.add(it.length()); it.delete() }
      else File.createTempFile("backend-", ".bin").also { it.writeBytes(ByteArray(size.toInt())); transmission.send(it, request); it.delete() }
    }
    try {
      transfer.callSuspend(constructor.newInstance(true, CwmTestProject(), transmission, request, "sample.bin", 300_000L))
      assertEquals(listOf(300_000L), received)

      val back = transmission.receiveFileAsync(request)
      transfer.callSuspend(constructor.newInstance(false, CwmTestProject(), transmission, request, "sample.bin", 1_000L))
      assertEquals(true, back.isDone, "the backend's file arrived")
      assertEquals(false, back.get().exists(), "the received file is let go")
    }
    finally {
      FileTransferSimulationApi.getInstance().handler = null
    }
  }
}
