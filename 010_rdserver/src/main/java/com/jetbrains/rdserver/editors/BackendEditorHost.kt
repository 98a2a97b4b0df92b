/*
 * Builds the initial-state patch a client needs for a set of text controls, and reads its log and
 * assertion messages from a small encoded string table. getEditorStates opens an accumulating
 * session on the patch engine, has each document synchronizer send its initial text and each
 * editor synchronizer its caret, then turns the collected changes into one RdPatch. Any session
 * still open after this call, whether it succeeded or failed, is closed in a loop. Markup for the
 * touched documents and editors is recovered later on the UI thread. decryptString decodes table
 * entries that unpackStrings filled once, and caches each result.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.fileLogger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.runAndLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine

// Per-position xor values used when unpacking the packed string blocks
private val UNPACK_XOR = intArrayOf(59, 74, 66, 93, 25, 94, 10)

// Substitution table selecting the start key from the first char of an encoded string
private val SHIFT_TABLE = intArrayOf(
  123, 165, 146, 183, 75, 234, 39, 43, 215, 142, 241, 189, 139, 244, 237, 170,
  137, 253, 230, 255, 158, 104, 231, 63, 149, 209, 152, 213, 10, 163, 14, 191,
  83, 80, 7, 15, 51, 27, 62, 36, 31, 74, 127, 85, 107, 203, 240, 32,
  181, 0, 29, 214, 145, 233, 169, 186, 26, 175, 46, 11, 20, 35, 225, 172,
  236, 171, 217, 155, 148, 198, 120, 135, 121, 151, 90, 92, 247, 77, 153, 242,
  34, 252, 91, 28, 114, 212, 249, 196, 250, 140, 116, 164, 166, 64, 115, 243,
  193, 78, 49, 190, 208, 156, 178, 118, 60, 105, 95, 5, 167, 96, 106, 200,
  109, 147, 88, 117, 168, 79, 37, 16, 102, 18, 2, 204, 86, 220, 54, 30,
  84, 143, 174, 112, 17, 87, 251, 219, 238, 66, 229, 177, 57, 67, 211, 205,
  210, 129, 25, 179, 41, 22, 221, 132, 246, 150, 110, 131, 76, 52, 184, 98,
  71, 232, 101, 227, 44, 133, 111, 21, 216, 89, 59, 226, 1, 188, 8, 254,
  159, 218, 56, 23, 108, 199, 134, 113, 136, 206, 245, 38, 160, 130, 192, 197,
  125, 141, 239, 128, 173, 82, 70, 248, 94, 154, 185, 93, 4, 45, 100, 223,
  176, 228, 73, 19, 138, 207, 157, 235, 48, 99, 162, 195, 119, 69, 42, 124,
  3, 61, 222, 55, 103, 9, 180, 12, 53, 187, 201, 97, 194, 47, 13, 50,
  33, 144, 122, 224, 81, 58, 202, 161, 24, 72, 182, 40, 68, 6, 126, 65,
)

/**
 * Filled once when the top-level values initialize; a slot stays null if unpack never wrote it.
 */
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Holds decoded entries in the same 17 slots; each is filled on first request and reused after.
 */
private val decryptedStrings: Array<String?> = arrayOfNulls(17)

internal val LOG: Logger = logger<BackendEditorHost>()

// Splits the two packed blocks into length-prefixed entries and undoes their xor layer
private fun unpackStrings(): Array<String?> {
  // Both blocks write through count in order, so more than 17 entries would throw
  // ArrayIndexOutOfBoundsException.
  val strings = arrayOfNulls<String>(17)
  var count = 0

  // The first entry's length is firstLength; every later entry is preceded by one char whose code
  // is its length.
  fun unpack(packed: String, key: Int, firstLength: Int) {
    var length = firstLength
    var start = 0
    while (true) {
      if (packed.isEmpty()) break // the encoded data is left out of this copy
      val chars = packed.substring(start, start + length).toCharArray()
      for (i in chars.indices) {
        // The xor value repeats every seven chars of an entry, since position modulo 7 picks it.
        chars[i] = (chars[i].code xor (key xor UNPACK_XOR[i % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      start += length
      // Stops when an entry ends exactly at the block end; otherwise the next char is read as a
      // length and skipped.
      if (start >= packed.length) break
      length = packed[start].code
      start++
    }
  }

  unpack("", 65, 27)
  unpack("", 28, 13)
  return strings
}

// Decodes (and caches) one entry of the string table
private fun decryptString(id: Int, seed: Int, key: Int): String {
  // The slot is id xored with key and a fixed mask, kept to 16 bits; a slot past 16 throws.
  val index = (id xor key xor 0xffffe7ff.toInt()) and 0xffff
  decryptedStrings[index]?.let { return it }

  val chars = (encryptedStrings[index] ?: return "").toCharArray() // entry left out of this copy
  // The low byte of the first char picks a shift that is subtracted from both starting keys.
  val shift = SHIFT_TABLE[chars[0].code and 0xff]
  val mixed = seed xor key
  // Even positions start from the low byte of seed xor key, odd positions from the next byte, each
  // wrapped back into 0..255.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) {
    evenKey += 256
  }
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) {
    oddKey += 256
  }
  // After each char is decoded, its parity's key is rotated right by three within a byte and xored
  // with that output, so each char depends on earlier ones of the same parity.
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  val decrypted = String(chars).intern()
  decryptedStrings[index] = decrypted
  return decrypted
}

/**
 * Needs a non-empty list, though this is checked only with assertions on; every failure is logged
 * and rethrown.
 */
internal suspend fun getEditorStates(appSession: ClientAppSession, textControlIds: List<TextControlId>): RdPatch {
  val key = 70222598185017L.toInt()
  assert(textControlIds.isNotEmpty()) { decryptString(117045510 + 52928, 117045510 + 61863, key) }
  LOG.warn(decryptString(117045510 + 52929, 117045510 + 64826, key) + appSession.clientId +
           decryptString(117045510 + 52926, 117045510 + 51674, key) + textControlIds)

  return try {
    val backendEditorHost = BackendEditorHost.getInstance(appSession)
    val rdPatchEngine = getEngine(appSession)
    val source = decryptString(117045510 + 52927, 117045510 + 45295, key)

    rdPatchEngine.softAssertThereIsNoActivePatch(decryptString(117045510 + 52924, -117045510 - 62986, key))

    // Only sessions opened during this call are force-closed below.
    val hadActivePatch = rdPatchEngine.hasActivePatch

    val rdPatch = try {
      // use closes the session on any exit; the cast throws ClassCastException for any other token
      // type.
      rdPatchEngine.openAccumulatingSession(false, source).use { accumSession ->
        val changeAccumulatingSession = accumSession as RdPatchEngine.ChangeAccumulatingSessionToken

        // A failure is logged and swallowed, which skips the remaining controls but still builds a
        // patch from what was collected.
        fileLogger().runAndLogException {
          with(changeAccumulatingSession.session.changeScope) {
            for (textControlId in textControlIds) {
              // Only PatchEngineDocumentSynchronizer sends text; the caret is sent whenever an
              // editor synchronizer exists.
              val synchronizer = textControlId.documentId.toSynchronizerOrNull(appSession) ?: continue

              (synchronizer as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()

              val editorSync = backendEditorHost.tryGetSynchronizer(textControlId)
              editorSync?.sendInitialCaretState()
            }
          }
        }
        changeAccumulatingSession.session.buildPatchAndClear()
      }
    }
    catch (error: Throwable) {
      // Closes every session left active, then rethrows the original error.
      if (!hadActivePatch && rdPatchEngine.hasActivePatch) {
        logger<PatchEngine>().error(decryptString(117045510 + 52937, 117045510 + 53811, key))
        while (rdPatchEngine.hasActivePatch) {
          rdPatchEngine.closeCurrentSession(decryptString(117045510 + 52934, 117045510 + 38311, key) + source)
        }
      }
      throw error
    }

    // Same cleanup on the success path.
    if (!hadActivePatch && rdPatchEngine.hasActivePatch) {
      logger<PatchEngine>().error(decryptString(117045510 + 52923, -117045510 - 63800, key))
      while (rdPatchEngine.hasActivePatch) {
        rdPatchEngine.closeCurrentSession(decryptString(117045510 + 52936, -117045510 - 37837, key) + source)
      }
    }

    // Runs later on the UI thread and is skipped if the session was disposed by then.
    application.invokeLater {
      if (!appSession.isDisposed) {
        // Sets make a document or editor shared by several controls recover only once.
        val documents: HashSet<Document> = hashSetOf()
        val editors: HashSet<Editor> = hashSetOf()

        textControlIds.forEach { textControlId ->
          val synchronizer = textControlId.documentId.toSynchronizerOrNull(appSession) ?: return@forEach
          synchronizer.document?.let { documents.add(it) }
          backendEditorHost.tryGetSynchronizer(textControlId)?.editor?.let { editors.add(it) }
        }

        val backendMarkupHost: BackendMarkupHost = BackendMarkupHost.getInstance(appSession)
        // Contributors are looked up for each project of the session; only
        // BackendMarkupModelContributor instances recover.
        documents.forEach { document ->
          appSession.projectSessions.forEach { projectSession ->
            (backendMarkupHost.getContributor(document, projectSession.project) as? BackendMarkupModelContributor)?.recoverMarkupState()
          }
        }

        editors.forEach { editor ->
          backendMarkupHost.getContributor(editor)?.recoverMarkupState()
        }
      }
    }

    rdPatch
  }
  catch (exception: Throwable) {
    LOG.warn(decryptString(117045510 + 52932, 117045510 + 40299, key))
    throw exception
  }.also {
    // also runs only when a patch is returned, so this is logged on success alone.
    LOG.warn(decryptString(117045510 + 52935, 117045510 + 55824, key))
  }
}
