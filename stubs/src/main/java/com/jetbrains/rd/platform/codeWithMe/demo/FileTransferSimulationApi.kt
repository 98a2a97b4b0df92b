// Stand-in for the IDE host: the backend's file-transfer simulation; the answering side (the backend) sets its handler.
package com.jetbrains.rd.platform.codeWithMe.demo

class FileTransferSimulationApi {
  /** Runs the backend's side of a transfer: it receives ([toBackend]) or sends a file of [fileSize] bytes named [fileName]. */
  @Volatile var handler: ((toBackend: Boolean, fileName: String, fileSize: Long) -> Unit)? = null

  fun launchTransfer(toBackend: Boolean, fileName: String, fileSize: Long) =
    (handler ?: error("no backend answers file-transfer simulations")).invoke(toBackend, fileName, fileSize)

  companion object {
    private val instance = FileTransferSimulationApi()

    fun getInstance(): FileTransferSimulationApi = instance
  }
}
