/*
 * Handles undo and redo requests that a frontend client sends to the backend, on top of
 * RdAbstractUndoManager. handleFrontendRequest dispatches each request: a flush request flushes
 * the current command merger. An undo or redo request resolves the target editor and its document
 * references, runs the operation, and then pushes backend stack sizes for the editor and for each
 * requested file into the ChangeScope. If the operation is unavailable, or the sizes disagree with
 * those in the request, the error text goes to reportUndoCorruption, which logs it and may clear
 * the stacks. Callers bracket request execution with frontendRequestExecutionStarted and
 * frontendRequestExecutionFinished, which decides canUseOriginator.
 */
package com.jetbrains.rdserver.undo

import com.intellij.ide.impl.UndoRemoteBehaviorService
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdAbstractUndoRequest
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdStackSizeItem
import com.jetbrains.rd.ide.model.RdUndoFlushRequest
import com.jetbrains.rd.ide.model.RdUndoRedoRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.platform.codeWithMe.undo.RdAbstractUndoManager
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.requests.RequestExecutionContext
import com.jetbrains.rdserver.vfs.bind
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
class BackendUndoManager(project: Project) : RdAbstractUndoManager(project) {
  /**
   * True only while undoOrRedo runs for a frontend request; reset in a finally block so an
   * exception cannot leave it set.
   */
  private val isFrontendUndoRequestProcessing = AtomicBoolean()
  /**
   * Set and cleared by the started/finished pair, so every start call needs a matching finish call
   * or canUseOriginator stays false.
   */
  private val isFrontendRequestExecuting = AtomicBoolean()

  override fun createUndoSpy(): UndoSpy = BackendUndoSpy(project)

  /**
   * Refuses originator use for the whole time a frontend request is executing, not just during the
   * undo itself.
   */
  override fun canUseOriginator(): Boolean = !isFrontendRequestExecuting.get()

  /**
   * Prefers the reference's own file and otherwise looks up the file behind its document; returns
   * null when neither gives a file, before any binding to the session.
   */
  override fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? {
    val file = docRef.file
               ?: docRef.document?.let { FileDocumentManager.getInstance().getFile(it) }
               ?: return null
    return file.bind(session)
  }

  internal fun frontendRequestExecutionStarted() {
    isFrontendRequestExecuting.set(true)
  }

  internal fun frontendRequestExecutionFinished() {
    isFrontendRequestExecuting.set(false)
  }

  /**
   * Other subtypes of RdAbstractUndoRequest match neither branch and are ignored.
   */
  internal fun handleFrontendRequest(context: RequestExecutionContext, changeScope: ChangeScope, request: RdAbstractUndoRequest) {
    when (request) {
      is RdUndoRedoRequest -> handleUndoRedoRequest(context, changeScope, request)
      is RdUndoFlushRequest -> handleUndoFlushRequest()
    }
  }

  /**
   * Lets other code see whether a frontend-driven undo or redo is running at this moment.
   */
  internal fun isFrontendRequestProcessing(): Boolean = isFrontendUndoRequestProcessing.get()

  private fun handleUndoRedoRequest(context: RequestExecutionContext, changeScope: ChangeScope, request: RdUndoRedoRequest) {
    // Get backend document refs for each fileId in the corresponding undo/redo request
    val undo = request.isUndo
    // A null editor is possible when the request names no editor; the editor-wide availability
    // check and the stack reads still receive that null.
    val fileEditor = getFileEditor(context, request)
    // Keeps only the references whose fileId the request lists, so unknown or unlisted documents
    // never get a stack size item.
    val docRefsToExecute = getDocRefs(context.appSession, fileEditor)
      .filter { request.fileIds.contains(it.fileId) }
    var errorMessage: String? = null

    // The backend sizes are read after the undo or redo has run and are compared with the sizes
    // carried in the request.
    fun pushStackSizeItem(fileId: RdFileId?, docRef: DocumentReference?) {
      val undoStackSize = getStackSize(docRef, true)
      val redoStackSize = getStackSize(docRef, false)
      // On a mismatch the item still goes out, with -1 for both sizes, so the frontend gets one
      // item per slot either way.
      val sizes = if (sameStackSizes(fileId, request, undoStackSize, redoStackSize)) {
        RdStackSizeItem(fileId, undoStackSize, redoStackSize)
      }
      else {
        val error = decryptString(-947373960 - 15718, 947373960 + 27904, 76543959748665L.toInt()) + fileId +
                    decryptString(-947373960 - 15719, 947373960 + (-25819).toChar().code, 76543959748665L.toInt())
        // Several mismatching files are joined into one message with newlines, and a single report
        // is made at the end.
        errorMessage = if (errorMessage == null) error else "$errorMessage\n$error"
        RdStackSizeItem(fileId, -1, -1)
      }
      changeScope.pushChange(sizes)
    }

    // When the operation is unavailable nothing runs and no stack size items are pushed; only the
    // error is reported.
    if (!this.isUndoRedoAvailable(fileEditor, undo)) {
      errorMessage = decryptString(-893897400 - 14828, 893897400 + 17457, 71149534302332L.toInt())
    }
    else {
      this.isFrontendUndoRequestProcessing.set(true)
      try {
        this.undoOrRedo(fileEditor, undo)
      }
      finally {
        this.isFrontendUndoRequestProcessing.set(false)
      }
      // Extra state dump, logged only when the experimental debug switch is on.
      if (UndoRemoteBehaviorService.debugExperimentalFrontendUndo()) {
        LOG.warn(dumpState(fileEditor, decryptString(-893897400 - 14827, 893897400 + (-27819).toChar().code, 71149534302332L.toInt())))
      }

      // Push the undo and redo stack sizes of the editor and of each requested document
      pushStackSizeItem(null, null)
      // Editor-level item first (null fileId), then one item per matched document, which matches
      // the slot order that getIndex expects.
      for ((fileId, docRef) in docRefsToExecute) {
        pushStackSizeItem(fileId, docRef)
      }
    }

    if (errorMessage != null) {
      // The !! is needed because the local function writes errorMessage, so Kotlin cannot
      // smart-cast the captured var.
      reportUndoCorruption(fileEditor, errorMessage!!)
    }
  }

  private fun handleUndoFlushRequest() {
    flushCurrentCommandMerger()
  }

  /**
   * Always logs the message, the fallback flag and a state dump; stacks are cleared only when
   * backend fallback is disabled.
   */
  private fun reportUndoCorruption(fileEditor: FileEditor?, errorMessage: String) {
    val fallbackDisabled = !UndoRemoteBehaviorService.isBackendFallbackEnabled()
    val state = dumpState(fileEditor, decryptString(-564911700 - -16162, 564911700 - 5122, 74405448535008L.toInt()))
    LOG.warn(decryptString(-564911700 - -16163, 564911700 - 11201, 74405448535008L.toInt()) + fallbackDisabled
             + "\n" + errorMessage
             + "\n" + state)
    if (fallbackDisabled) {
      // Clearing before the second dump means that log line shows the state after the reset.
      clearStacks(fileEditor)
      LOG.warn(dumpState(fileEditor, decryptString(-564911700 - -16160, 564911700 + 4839, 74405448535008L.toInt())))
    }
  }

  /**
   * Returns null only when the request carries no editor id; a missing project session or unknown
   * editor throws IllegalArgumentException through require.
   */
  private fun getFileEditor(context: RequestExecutionContext, request: RdUndoRedoRequest): FileEditor? {
    val fileEditorId = request.fileEditorId ?: return null
    // Picks the session of this manager's project among the app session's project sessions.
    val session = context.appSession.projectSessions.find { it.project == this.project }
    require(session != null) {
      decryptString(-1922796900 + -(-15721).toChar().code, 1922796900 + 32092, 53719528086312L.toInt())
    }
    val editor = BackendFileEditorHost.getInstance(session).getEditor(fileEditorId)
    require(editor != null) {
      decryptString(-1922796900 + -(-15718).toChar().code, 1922796900 + (-4409).toChar().code, 53719528086312L.toInt())
    }
    return editor
  }

  /**
   * Returns true, so that no mismatch is raised, when the fileId has no slot in the request's size
   * lists.
   */
  private fun sameStackSizes(
    fileId: RdFileId?,
    frontendRequest: RdUndoRedoRequest,
    backendUndoStackSize: Int,
    backendRedoStackSize: Int
  ): Boolean {
    val index = getIndex(fileId, frontendRequest)
    if (index == -1) return true
    if (backendUndoStackSize != frontendRequest.undoStackSizes[index]) return false
    return backendRedoStackSize == frontendRequest.redoStackSizes[index]
  }

  /**
   * Slot 0 of the size lists is the editor-wide entry and the listed files follow it; for fileIds
   * [A, B], A gives 1, B gives 2, null gives 0 and any other id gives -1.
   */
  private fun getIndex(fileId: RdFileId?, request: RdUndoRedoRequest): Int {
    // Index 0 belongs to a null fileId; -1 if the request doesn't list the fileId
    if (fileId == null) return 0
    val index = request.fileIds.indexOfFirst { it == fileId }
    return if (index == -1) -1 else index + 1
  }

  companion object {
    // Masks applied to the pieces of the packed string table
    private val PIECE_MASKS = intArrayOf(69, 73, 127, 91, 47, 39, 37)

    // Seed for each possible first character of an encrypted string
    private val SEEDS = intArrayOf(
      79, 177, 235, 150, 225, 38, 135, 115, 173, 82,
      253, 251, 211, 90, 171, 30, 215, 205, 93, 4,
      28, 32, 91, 29, 228, 39, 122, 121, 50, 62,
      45, 157, 219, 145, 248, 184, 102, 207, 197, 141,
      125, 106, 54, 19, 186, 242, 203, 70, 133, 181,
      165, 126, 202, 138, 176, 231, 20, 127, 201, 71,
      124, 131, 245, 206, 68, 116, 149, 2, 182, 233,
      237, 1, 53, 46, 179, 43, 243, 185, 83, 187,
      247, 67, 224, 87, 97, 192, 101, 41, 27, 246,
      85, 61, 132, 163, 36, 198, 110, 217, 222, 229,
      12, 156, 86, 249, 234, 236, 33, 142, 57, 69,
      239, 63, 42, 230, 167, 169, 255, 84, 95, 216,
      31, 8, 153, 88, 58, 213, 34, 232, 189, 134,
      146, 170, 223, 120, 212, 172, 60, 25, 113, 73,
      161, 77, 166, 56, 23, 75, 130, 92, 103, 35,
      18, 114, 13, 195, 193, 26, 123, 0, 40, 240,
      96, 214, 72, 220, 80, 199, 204, 194, 48, 254,
      190, 94, 99, 164, 200, 244, 252, 227, 100, 144,
      221, 44, 11, 9, 137, 14, 5, 109, 64, 76,
      159, 117, 49, 143, 154, 119, 129, 89, 118, 196,
      21, 183, 112, 108, 226, 10, 6, 22, 7, 3,
      47, 17, 140, 51, 78, 210, 162, 218, 16, 178,
      52, 168, 55, 155, 208, 24, 98, 136, 74, 105,
      148, 15, 158, 209, 152, 104, 174, 139, 37, 147,
      175, 160, 188, 66, 107, 191, 59, 65, 238, 128,
      111, 151, 81, 180, 241, 250
    )

    /**
     * Filled once when the companion object initialises; the LOG field is declared after it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of strings already produced by decryptString, indexed the same way as
     * encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(16)

    private val LOG = Logger.getInstance(BackendUndoManager::class.java)

    // Splits the two packed data strings into length-prefixed pieces and unmasks each one
    private fun unpackStrings(): Array<String?> {
      // Each piece is followed by one char whose code gives the next piece's length; the first
      // piece's length is fixed per data string.
      val result = arrayOfNulls<String>(16)
      var count = 0
      var data = ""
      var length = data.length
      var pieceLength = 7
      var key = 79
      var pos = 0
      var firstPart = true
      while (true) {
        if (data.isEmpty()) return result // the encoded data is left out of this copy
        val piece = data.substring(pos, pos + pieceLength)
        result[count++] = decodePiece(piece, key)
        pos += pieceLength
        // While data remains, the next char is read as a length and skipped before the following
        // piece.
        if (pos < length) {
          pieceLength = data[pos].code
          pos++
          continue
        }
        // After the first data string is used up, the loop switches once to the second one with
        // its own first length and key, then returns.
        if (!firstPart) return result
        firstPart = false
        data = ""
        length = data.length
        pieceLength = 10
        key = 38
        pos = 0
      }
    }

    /**
     * The do-while body runs before its test, so a piece must hold at least one char.
     */
    private fun decodePiece(piece: String, key: Int): String {
      val chars = piece.toCharArray()
      var j = 0
      do {
        // The mask cycles every seven chars, combined with the per-string key.
        chars[j] = (chars[j].code xor (key xor PIECE_MASKS[j % 7])).toChar()
        j++
      } while (j < chars.size)
      return String(chars).intern()
    }

    /**
     * Results are cached per index, so later calls with the same id and salt return the interned
     * string without decoding again.
     */
    private fun decryptString(id: Int, key: Int, salt: Int): String {
      // Only the low 16 bits of id xor salt xor the constant select the table slot.
      val index = (id xor salt xor 0x2b26) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = (encryptedStrings[index] ?: return "").toCharArray() // entry left out of this copy
      // The first encrypted char's low byte picks the seed that offsets both key bytes.
      val seed = SEEDS[chars[0].code and 0xff]
      val mixed = key xor salt
      // Subtraction wraps modulo 256; for example a key byte of 10 and a seed of 20 give -10, then
      // 246.
      var low = (mixed and 0xff) - seed
      if (low < 0) {
        low += 256
      }
      var high = ((mixed and 0xffff) ushr 8) - seed
      if (high < 0) {
        high += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor low).toChar()
          // Each register is rotated right by 3 within eight bits and mixed with the decoded char,
          // so every char depends on the chars before it at the same parity.
          low = (((low ushr 3) or (low shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor high).toChar()
          high = (((high ushr 3) or (high shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
