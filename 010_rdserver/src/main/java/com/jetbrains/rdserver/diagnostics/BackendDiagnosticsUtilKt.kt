/*
 * Builds one temporary zip of diagnostic logs from the backend and, optionally, from its connected
 * remote clients, and sends it to a requesting client. getLogsFromBackend asks non-owner sessions
 * for consent, then calls collectLogsBackend, which gathers each remote client's logs concurrently
 * before zipping them with the host logs on the IO dispatcher. The zip goes out through the
 * session's transmission host and is passed to deleteTempDirectory once the send future completes.
 * Message keys and literal text come from MaskedStringTable instances, resolved at call time by
 * decode with a key local to each function.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.progress.reportProgress
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * decode indexes this table by the low byte of an entry's first masked character to pick the shift
 * taken off both starting masks; its 256 entries cover every byte value, so that lookup cannot go
 * out of range.
 */
private val STRING_SHIFTS = intArrayOf(
  166, 90, 91, 77, 58, 193, 49, 53, 71, 63, 114, 182, 30, 249, 185, 205,
  108, 174, 125, 184, 85, 187, 136, 140, 35, 50, 100, 124, 234, 32, 22, 177,
  111, 126, 18, 143, 218, 183, 244, 59, 188, 216, 149, 214, 74, 215, 253, 176,
  113, 3, 212, 134, 66, 4, 47, 76, 92, 44, 179, 200, 243, 102, 201, 236,
  36, 248, 130, 203, 172, 17, 157, 138, 156, 235, 132, 238, 117, 237, 168, 65,
  5, 241, 191, 139, 158, 110, 16, 83, 109, 240, 254, 121, 233, 98, 88, 211,
  144, 78, 62, 123, 34, 79, 250, 43, 207, 40, 142, 161, 137, 217, 67, 135,
  224, 72, 165, 54, 89, 167, 209, 147, 154, 222, 120, 57, 116, 150, 210, 41,
  213, 61, 1, 219, 70, 129, 151, 131, 94, 46, 37, 31, 231, 230, 12, 13,
  169, 247, 20, 96, 104, 178, 202, 14, 221, 82, 105, 145, 227, 232, 162, 223,
  52, 15, 180, 56, 239, 55, 189, 9, 245, 164, 160, 23, 155, 246, 251, 86,
  198, 225, 159, 173, 195, 51, 19, 48, 115, 87, 60, 99, 28, 8, 64, 242,
  148, 95, 190, 81, 39, 84, 228, 170, 133, 208, 93, 75, 103, 80, 229, 29,
  118, 7, 69, 192, 6, 107, 26, 226, 152, 73, 181, 199, 220, 255, 2, 97,
  21, 153, 194, 10, 141, 38, 196, 0, 106, 112, 119, 146, 252, 128, 171, 45,
  33, 127, 204, 122, 186, 25, 68, 24, 163, 11, 101, 197, 27, 175, 42, 206,
)

/**
 * Plays the same role for dialogStringTable, so dialog strings resolve through their own shift
 * lookup rather than STRING_SHIFTS.
 */
private val DIALOG_STRING_SHIFTS = intArrayOf(
  102, 138, 221, 181, 24, 237, 247, 74, 44, 22, 10, 4, 118, 119, 126, 32,
  69, 39, 27, 54, 40, 193, 2, 205, 129, 146, 206, 222, 41, 184, 172, 14,
  139, 21, 253, 78, 120, 125, 48, 204, 145, 81, 104, 19, 233, 137, 231, 194,
  157, 147, 105, 6, 76, 159, 23, 128, 174, 57, 202, 56, 213, 144, 9, 86,
  227, 203, 244, 232, 60, 150, 117, 173, 85, 7, 175, 99, 209, 52, 71, 98,
  15, 167, 182, 225, 70, 18, 12, 62, 215, 13, 148, 228, 115, 61, 255, 1,
  58, 91, 246, 65, 84, 252, 63, 106, 240, 77, 20, 36, 154, 92, 51, 122,
  97, 243, 223, 110, 212, 130, 171, 113, 25, 134, 123, 29, 183, 176, 112, 200,
  83, 140, 45, 163, 186, 251, 214, 201, 155, 180, 28, 208, 161, 64, 198, 135,
  236, 109, 185, 210, 80, 219, 207, 101, 124, 103, 95, 241, 68, 168, 218, 90,
  152, 55, 242, 239, 53, 114, 179, 217, 245, 177, 254, 38, 250, 229, 43, 235,
  143, 34, 160, 195, 79, 220, 153, 158, 37, 190, 192, 50, 142, 164, 131, 31,
  187, 8, 82, 67, 248, 133, 89, 75, 178, 94, 226, 224, 197, 149, 121, 249,
  11, 127, 73, 156, 46, 188, 88, 199, 191, 151, 30, 169, 93, 35, 136, 49,
  141, 47, 216, 3, 59, 111, 234, 165, 170, 189, 16, 108, 100, 0, 96, 33,
  42, 196, 87, 72, 17, 26, 230, 5, 116, 166, 238, 107, 211, 66, 132, 162,
)

/**
 * Arguments are the first blob, its first chunk length and mask, the second blob, its first chunk
 * length and mask, the entry count, the per-character chunk keys, the salt and the shift table;
 * the count sizes both internal arrays and so bounds every position decode may compute.
 */
private val stringTable = MaskedStringTable("", 34, 38, "", 32, 127, 24, intArrayOf(60, 26, 4, 58, 94, 113, 29), 0x2ab6, STRING_SHIFTS)

// Initialized on first use by the collection dialog only.
private val dialogStringTable by lazy {
  // A count of 5 limits this table's decode positions to 0 through 4.
  MaskedStringTable("", 47, 58, "", 24, 4, 5, intArrayOf(49, 28, 79, 78, 30, 105, 122), 0x347e, DIALOG_STRING_SHIFTS)
}

/**
 * Internal so archiveUserLogs and other code in the module write to the same category, keyed to
 * BackendDiagnosticsHost.
 */
internal val logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
  // Converting the Long keeps only its low 32 bits; decode XORs that value into each slot and
  // seed, so the constants at these call sites resolve only together with this key.
  val stringKey = 69053116746172L.toInt()
  // Client logs are gathered first, under a cancellable progress; with collectClientLogs false the
  // list is empty and zipLogs gets only the host's own logs.
  val userLogs = if (collectClientLogs) {
    withProgress(project, IdeBundle.message(stringTable.decode(-1367453310 - -20872, -1367453310 - -12691, stringKey)), true) {
      collectClientLogs()
    }
  }
  else emptyList()

  // The name is a prefix that depends on whether the process runs as a remote-dev host, then a
  // separator, then the current time formatted by a SimpleDateFormat pattern.
  val name = (if (AppMode.isRemoteDevHost()) stringTable.decode(-1367453310 - -20870, 1367453310 - 27069, stringKey)
              else stringTable.decode(-1367453310 - -20871, 1367453310 - (-30832 and 0xffff), stringKey)) +
             stringTable.decode(-1367453310 - -20877, -1367453310 - -20978, stringKey) +
             SimpleDateFormat(stringTable.decode(-1367453310 - -20876, 1367453310 - 13746, stringKey)).format(Date())
  // The third argument asks for the file to be deleted at JVM exit; until then the returned file
  // belongs to the caller.
  val output = FileUtil.createTempFile(name, stringTable.decode(-1367453310 - -20874, -1367453310 - -20668, stringKey), true)

  // Zipping is not cancellable and runs on Dispatchers.IO because it does blocking file work.
  withProgress(project, IdeBundle.message(stringTable.decode(-1367453310 - -20864, 1367453310 - (-27701 and 0xffff), stringKey)), false) {
    withContext(Dispatchers.IO) { zipLogs(project, output, userLogs) }
  }
  return output
}

/**
 * With a project the block runs under a background progress indicator for that project; with null
 * it runs in a plain coroutineScope, so message and cancellable have no effect.
 */
private suspend fun <T> withProgress(
  project: Project?,
  message: String,
  cancellable: Boolean,
  block: suspend CoroutineScope.() -> T
): T = if (project != null)
  withBackgroundProgress(project, message, cancellable, block)
else coroutineScope(block)


/**
 * Each triple holds a client's zip or null, its logs root label, and an error message or null. The
 * label is sanitized and passed through the shared generator, so two clients with the same root
 * get distinct prefixes. A zip's entries are copied under that prefix before its temp file is
 * removed, and one entry can yield both copied files and a logged error.
 */
internal fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
  val stringKey = 4582913296456L.toInt()
  for ((file, logsRoot, errorMessage) in userLogs) {
    val prefix = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(logsRoot))
    if (file != null) {
      compressor.addAllFromZip(file.toPath(), prefix)
      file.toPath().deleteTempDirectory()
    }
    if (errorMessage != null) {
      // Logged at error level, joining the logs root and the client's error message.
      logger.error(stringTable.decode(183235860 - (-28124 and 0xffff), 183235860 - (-10602 and 0xffff), stringKey) + logsRoot +
                   stringTable.decode(183235860 - (-28125 and 0xffff), 183235860 - (-15774 and 0xffff), stringKey) + errorMessage)
    }
  }
}

/**
 * Reads the project fingerprint file through FingerprintJsonManager and keeps only each record's
 * fingerprint value.
 */
fun getFingerprints(): FingerprintsData {
  val manager = FingerprintJsonManager()
  val result = manager.getFingerprints(manager.projectFingerprintFilePath, true)
  return FingerprintsData(result.map { it.fingerprint })
}

/**
 * Returns null when the user declines or when collecting, getting the host or starting the send
 * throws; each failure is logged with the same warning text.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  val stringKey = 1358991097055L.toInt()
  logger.info(stringTable.decode(1781372370 + (-16217 and 0xffff), -1781372370 + -(-21660 and 0xffff), stringKey))

  // Owner sessions skip the dialog; for others, Cancel or closing the dialog ends collection here.
  if (!askForLogCollection(projectId, session, session.name)) {
    return null
  }
  val logsZip = runCatching {
                  // A project id that does not resolve gives null, so progress runs without UI.
                  val project = projectId?.toProject()
                  collectLogsBackend(project, true)
                }
                  .getOrElse {
                    logger.warn(stringTable.decode(1781372370 + (-16216 and 0xffff), -1781372370 + -(-26202 and 0xffff), stringKey), it)
                    return null
                  }

  // The transmission host is fetched on the EDT.
  val host = runCatching { withContext(Dispatchers.EDT) { session.transmissionHost() } }
               .getOrElse {
                 logger.warn(stringTable.decode(1781372370 + (-16216 and 0xffff), -1781372370 + -(-26202 and 0xffff), stringKey), it)
                 return null
               }

  // The send is not awaited: the function returns as soon as the send has started.
  return runCatching {
    val request = FileTransmissionRequest(stringTable.decode(1781372370 + (-16218 and 0xffff), -1781372370 + -(-27557 and 0xffff), stringKey),
                                          UUID.randomUUID())
    val future = host.sendFileAsync(logsZip, request)

    // handleAsync ignores the result and the exception, so the temp zip is cleaned up whether the
    // send succeeded or failed.
    future.handleAsync { _, _ ->
      logsZip.toPath().deleteTempDirectory()
    }

    // Echoes the request's name and uuid back to the caller.
    LogFileData(request.name, request.uuid)
  }.getOrElse {
    logger.warn(stringTable.decode(1781372370 + (-16216 and 0xffff), -1781372370 + -(-26202 and 0xffff), stringKey), it)
    return null
  }
}

/**
 * Owner sessions consent implicitly. For others an OK/Cancel warning dialog runs on the EDT under
 * the local client id, inside a write-intent read action, and names the client and the host's log
 * directory; only the OK result counts as consent.
 */
private suspend fun askForLogCollection(projectId: RdProjectId?, session: ClientAppSession, clientDescription: String): Boolean {
  if (session.isOwner) return true

  return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val stringKey = 6706421493830L.toInt()
      val project = projectId?.toProject()
      val result = Messages.showOkCancelDialog(project,
                                               @Suppress("DialogTitleCapitalization") SplitBackendBundle.message(
                                                 dialogStringTable.decode(1977584160 - (-14873 and 0xffff), -1977584160 - -(-893 and 0xffff), stringKey),
                                                 clientDescription, PathManager.getLogPath()),
                                               PlatformSplitBundle.message(
                                                 dialogStringTable.decode(1977584160 - (-14875 and 0xffff), 1977584160 - (-22989 and 0xffff), stringKey)),
                                               SplitBackendBundle.message(
                                                 dialogStringTable.decode(1977584160 - (-14876 and 0xffff), -1977584160 - -(-11703 and 0xffff), stringKey)),
                                               CommonBundle.getCancelButtonText(),
                                               Messages.getWarningIcon())
      result == Messages.OK
    }
  }
}

/**
 * Gathers the remote project sessions of every project open in the current session, leaving out
 * the current client when it is itself remote. distinct is needed because one client with sessions
 * in several projects would otherwise be collected more than once. Progress is sized to the
 * session count, and each session is collected concurrently; no sessions means an empty list.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  val currentSession = ClientSessionsUtil.getCurrentSession(application)
  val selfId = if (currentSession.isRemote) currentSession.clientId else null

  val remoteClientProjectSessions = currentSession.projectSessions.flatMap {
    ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE)
  }
  val clientAppSessions: List<ClientAppSession> = remoteClientProjectSessions
    .filterNot { it.clientId == selfId }
    .map { it.appSession }
    .distinct()

  return reportProgress(clientAppSessions.size) { reporter ->
    clientAppSessions.mapConcurrent { reporter.collectSessionLogs(it) }
  }.toList()
}

/**
 * Asks the client's diagnostics host for a log request; a null request becomes a
 * LogTransmissionException, otherwise the log is transmitted under an indeterminate progress step.
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File {
  val stringKey = 129445990197589L.toInt()
  val host = BackendDiagnosticsHost.getInstance(session)

  val request = host.getLog()
                ?: throw LogTransmissionException(stringTable.decode(-29097540 + -(-16954 and 0xffff), 29097540 + (-24858 and 0xffff), stringKey))
  val clientDescription = session.name
  return indeterminateStep(IdeBundle.message(stringTable.decode(-29097540 + -(-16953 and 0xffff), -29097540 + -(-27927 and 0xffff), stringKey))) {
    session.transmitLog(request, clientDescription)
  }
}

/**
 * Strings kept masked in two packed blobs of length-prefixed chunks; each entry is unmasked on first use and cached.
 */
private class MaskedStringTable(
  firstBlob: String,
  firstLength: Int,
  firstMask: Int,
  secondBlob: String,
  secondLength: Int,
  secondMask: Int,
  count: Int,
  chunkKeys: IntArray,
  private val salt: Int,
  private val shifts: IntArray,
) {
  /**
   * Holds each entry after the construction-time mask is removed, still masked for decode.
   */
  private val masked = arrayOfNulls<String>(count)
  /**
   * Filled lazily per position, so each entry is decoded at most once before later calls hit the
   * cache.
   */
  private val cache = arrayOfNulls<String>(count)

  /**
   * index runs on across both blobs, so the second blob's entries follow the first's. Each
   * character is XORed with the blob mask and chunkKeys[i % size], where i restarts at 0 in every
   * chunk; with 7 keys, character 9 of a chunk uses chunkKeys[2].
   */
  init {
    var index = 0
    for ((blob, initialLength, mask) in listOf(Triple(firstBlob, firstLength, firstMask), Triple(secondBlob, secondLength, secondMask))) {
      var length = initialLength
      var offset = 0
      while (true) {
        if (blob.isEmpty()) break // the encoded data is left out of this copy
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (mask xor chunkKeys[i % chunkKeys.size])).toChar()
        }
        masked[index++] = String(chars).intern()
        offset += length
        // Reaching the blob end stops the walk; otherwise the next character's code is read as the
        // following chunk's length and skipped.
        if (offset >= blob.length) break
        // every following chunk is preceded by its length
        length = blob[offset].code
        offset++
      }
    }
  }

  /**
   * The position is slot XOR key XOR salt, cut to 16 bits; it must be below count, or the array
   * access throws.
   */
  fun decode(slot: Int, seed: Int, key: Int): String {
    val position = (slot xor key xor salt) and 0xffff
    cache[position]?.let { return it }
    val chars = (masked[position] ?: return "").toCharArray() // entry left out of this copy
    // Both starting masks are a byte of seed XOR key minus this shift, wrapped into 0..255; a low
    // byte of 10 with shift 20 gives evenMask 246.
    val shift = shifts[chars[0].code and 0xff]
    val mixed = seed xor key
    var evenMask = ((mixed and 0xff) - shift).let { if (it < 0) it + 256 else it }
    var oddMask = (((mixed and 0xffff) ushr 8) - shift).let { if (it < 0) it + 256 else it }
    // Even and odd positions use separate masks. After each character its mask is rotated right by
    // 3 within 8 bits and XORed with the just-unmasked character (mask 0x01 rotates to 0x20
    // first), so every character depends on the earlier ones of the same parity and decoding must
    // run left to right.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenMask).toChar()
        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddMask).toChar()
        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interned and cached under its position, so later calls with the same slot and key skip the
    // loop.
    return String(chars).intern().also { cache[position] = it }
  }
}
