/*
 * Simulates a file transfer between the frontend and backend in the direction chosen by
 * front2Back, showing each stage under an IDE background progress whose title is a bundle message
 * keyed by a string from decodeString. When the file loads, unpackStrings fills ENCODED_STRINGS
 * from packed blobs. decodeString turns an id, a salt and STRING_SEED into a table slot, decodes
 * that entry once and caches it. For uploads the file from createTransferFile is sent, the
 * simulation is launched and completion is awaited, and the file is removed whether this succeeds
 * or fails. For downloads the simulation is launched first, and then any received file is
 * released.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission

// Per-position masks applied while unpacking the packed string blobs
private val BLOB_MASKS = intArrayOf(110, 2, 74, 100, 70, 68, 99)

// Substitution table selected by the first character of an encoded string
private val KEY_TABLE = intArrayOf(
  215, 164, 27, 61, 122, 114, 168, 152, 78, 91, 155, 208, 118, 4, 192, 182,
  243, 179, 25, 189, 202, 154, 130, 135, 6, 103, 167, 181, 65, 57, 60, 140,
  13, 225, 230, 209, 199, 220, 95, 52, 102, 153, 217, 43, 223, 169, 108, 121,
  207, 49, 238, 110, 7, 127, 23, 226, 128, 120, 104, 193, 69, 213, 187, 18,
  22, 36, 19, 159, 133, 90, 77, 229, 249, 59, 107, 106, 85, 62, 5, 210,
  83, 232, 142, 124, 21, 254, 148, 32, 58, 129, 201, 31, 38, 94, 37, 252,
  80, 244, 253, 170, 86, 240, 216, 20, 178, 47, 30, 11, 136, 163, 145, 10,
  63, 245, 50, 251, 165, 198, 71, 158, 53, 51, 186, 239, 146, 46, 162, 237,
  70, 82, 144, 115, 222, 157, 137, 233, 196, 131, 33, 55, 40, 41, 0, 138,
  161, 221, 125, 109, 160, 48, 184, 255, 101, 88, 75, 151, 150, 194, 200, 241,
  214, 67, 76, 175, 96, 26, 143, 231, 15, 149, 29, 235, 203, 92, 99, 45,
  100, 66, 224, 35, 44, 248, 1, 190, 72, 206, 176, 54, 234, 183, 204, 74,
  8, 177, 141, 219, 2, 97, 34, 191, 123, 116, 227, 93, 119, 247, 112, 126,
  68, 139, 87, 12, 3, 174, 84, 180, 212, 188, 166, 111, 42, 17, 105, 173,
  16, 73, 9, 197, 24, 134, 117, 185, 172, 56, 113, 39, 236, 81, 89, 242,
  250, 132, 218, 246, 195, 171, 98, 211, 205, 147, 228, 64, 28, 156, 14, 79,
)

/**
 * toInt keeps only the low 32 bits of the Long, and every decodeString call in this file passes
 * this same seed.
 */
private val STRING_SEED = 6224164231051L.toInt()

private val ENCODED_STRINGS: Array<String?> = unpackStrings()

/**
 * Cache indexed like ENCODED_STRINGS, where a null slot means that entry has not been decoded yet.
 */
private val DECODED_STRINGS = arrayOfNulls<String>(7)

// Unpacks the two blobs into the seven encoded strings
private fun unpackStrings(): Array<String?> {
  val result = arrayOfNulls<String>(7)
  // The count returned by the first call becomes the start of the second, so the second blob's
  // strings follow the first's, each blob with its own key and first chunk length.
  var count = unpackBlob("", ' '.code, 24, result, 0)
  count = unpackBlob("", '#'.code, 123, result, count)
  return result
}

// Each chunk is preceded by its length; the first chunk length is passed in
private fun unpackBlob(blob: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
  var count = start
  var chunkLength = firstLength
  var pos = 0
  while (true) {
    if (blob.isEmpty()) return count // the encoded data is left out of this copy
    val chars = blob.substring(pos, pos + chunkLength).toCharArray()
    for (j in chars.indices) {
      // Each char is XORed with key xor a mask that repeats every 7 positions and restarts with
      // each chunk, e.g. key 24 with mask 110 gives 118 at positions 0 and 7.
      chars[j] = (chars[j].code xor (key xor BLOB_MASKS[j % 7])).toChar()
    }
    into[count++] = String(chars).intern()
    pos += chunkLength
    if (pos >= blob.length) return count
    // The char after a chunk holds the next chunk's length as its code, so it is read here and
    // skipped by pos++.
    chunkLength = blob[pos].code
    pos++
  }
}

private fun decodeString(id: Int, salt: Int, seed: Int): String {
  val index = (id xor seed xor 0x1501) and 0xffff
  if (index >= ENCODED_STRINGS.size || ENCODED_STRINGS[index] == null) return "" // entry left out of this copy
  DECODED_STRINGS[index]?.let { return it }
  val chars = ENCODED_STRINGS[index]!!.toCharArray()
  // The first char, read before it is decoded, picks the starting shift from KEY_TABLE through its
  // low byte.
  val shift = KEY_TABLE[chars[0].code and 0xff]
  val mixed = salt xor seed
  // Two key bytes come from salt xor seed, the low byte for even positions and the next byte for
  // odd ones, each minus the shift and wrapped into 0..255, e.g. 10 - 200 = -190 becomes 66.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      // The 8-bit key is rotated right by 3 and the just-decoded char is folded in, so each even
      // key depends on the earlier even chars, e.g. key 1 rotates to 32.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      // Odd positions run the same feedback on their own key, independent of the even stream.
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  // The decoded string is interned and cached, so later calls for this slot return at the earlier
  // check without decoding again.
  val decoded = String(chars).intern()
  DECODED_STRINGS[index] = decoded
  return decoded
}

private class FrontendFileTransferSimulationLaunchTransfer(
  private val front2Back: Boolean,
  private val project: Project,
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
  private  val fileName: String,
  private  val fileSize: Long,
) {
  suspend fun transfer() {
    if (front2Back) {

      // This stage passes false, so it cannot be cancelled, and it runs before the try, so a
      // failure here leaves no file to remove.
      val transferFile = withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(756613770, 756619646, STRING_SEED)),
        false
      ) {
        createTransferFile(fileSize)
      }
      // Any Throwable from sending, launching or waiting, including cancellation of the wait,
      // removes the file before it is rethrown.
      try {

        val trasferComplete = fileTransmissionService.sendFileAsync(transferFile, request)

        FileTransferSimulationApi.getInstance().launchTransfer(true, fileName, fileSize)

        // Only this waiting stage passes true, which lets the user cancel it.
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decodeString(756613771, 756644681, STRING_SEED)),
          true
        ) {
          awaitTransmission(trasferComplete)
        }
      }
      catch (t: Throwable) {
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decodeString(756613769, -756619848, STRING_SEED)),
          false
        ) {
          removeFile(transferFile)
        }
        throw t
      }

      // On the success path the file is removed as well.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(756613768, 756617200, STRING_SEED)),
        false
      ) {
        removeFile(transferFile)
      }

    }
    else {
      // Here the simulation is launched before the receive stage, the reverse of the upload order,
      // where it follows sendFileAsync.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(756613774, -756625677, STRING_SEED)),
        false
      ) {
        FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
      }

      // A null result ends transfer early and skips releaseFile.
      val transferFile = withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(756613775, -756637440, STRING_SEED)),
        true
      ) {
        receiveFile(fileTransmissionService, request)
      } ?: return

      // This uses the same title id as the cleanup after a failed upload.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(756613769, -756619848, STRING_SEED)),
        false
      ) {
        releaseFile(transferFile)
      }
    }
  }
}
