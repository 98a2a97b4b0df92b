/*
 * Converts IntelliJ build events into protocol model objects, choosing a model type for each event
 * type and copying its common fields (time, message, ids). Build, event and parent ids are turned
 * into Long values through the project's ThreadSafeIdHolder service. Private helpers convert
 * result kinds, message kinds, file positions and build descriptors. A string table is unpacked
 * when the file loads and decoded lazily into a per-slot cache; decodeString supplies the text
 * that logIfNull logs when a message event has no parent id.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

// XOR masks applied per character position when unpacking the encoded string table
private val CHUNK_MASKS = intArrayOf(59, 89, 110, 23, 118, 110, 123)

// Key substitution table, indexed by the first character of an encoded string
private val STRING_KEYS = intArrayOf(
  206, 111, 157, 30, 159, 138, 77, 235, 34, 233,
  237, 253, 38, 176, 193, 102, 44, 199, 13, 76,
  128, 28, 51, 12, 63, 113, 132, 112, 24, 140,
  19, 209, 137, 225, 126, 29, 82, 200, 226, 178,
  20, 89, 26, 60, 90, 47, 3, 229, 49, 174,
  108, 190, 129, 14, 83, 121, 175, 171, 97, 54,
  53, 50, 86, 66, 243, 33, 27, 5, 104, 248,
  228, 150, 101, 183, 148, 72, 70, 155, 21, 179,
  35, 100, 251, 61, 211, 244, 106, 69, 84, 240,
  15, 147, 81, 142, 62, 143, 164, 254, 96, 166,
  177, 227, 216, 156, 130, 79, 68, 23, 210, 247,
  0, 197, 107, 43, 57, 180, 135, 141, 234, 201,
  125, 162, 98, 91, 196, 255, 239, 252, 189, 232,
  45, 18, 131, 32, 223, 75, 160, 187, 185, 39,
  71, 170, 167, 93, 37, 56, 204, 87, 109, 124,
  224, 152, 73, 161, 64, 238, 59, 249, 133, 74,
  184, 42, 58, 103, 52, 2, 146, 88, 99, 145,
  182, 181, 158, 214, 122, 55, 114, 8, 153, 115,
  208, 163, 215, 40, 4, 31, 242, 78, 123, 231,
  203, 230, 250, 165, 173, 94, 186, 212, 105, 67,
  117, 36, 95, 136, 6, 217, 80, 172, 22, 1,
  119, 191, 118, 220, 205, 195, 192, 202, 219, 218,
  48, 110, 10, 134, 25, 16, 116, 222, 245, 85,
  144, 65, 188, 198, 120, 154, 41, 236, 9, 7,
  194, 207, 127, 11, 17, 169, 241, 151, 46, 213,
  92, 221, 168, 139, 149, 246
)

// Encoded string table, unpacked from length-prefixed segments
private val encodedStrings: Array<String?> = arrayOfNulls<String>(18).also { table ->
  var count = 0
  // Each Triple holds the data, the length of its first chunk and its XOR key. Every later chunk
  // is preceded by one character whose code is that chunk's length.
  for ((data, firstLength, key) in listOf(Triple("", 6, 127), Triple("", 16, 78))) {
    var pos = 0
    var length = firstLength
    while (true) {
      if (data.isEmpty()) break // the encoded data is left out of this copy
      val chars = data.substring(pos, pos + length).toCharArray()
      // The mask index restarts at 0 for each chunk, so the character at position 8 of a chunk
      // uses CHUNK_MASKS[1], combined with the segment key.
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
      }
      // count is shared across both segments, so the second segment keeps filling the table where
      // the first stopped. More than 18 chunks in total would throw an index exception.
      table[count++] = String(chars).intern()
      pos += length
      // Reaching the end of the data ends the segment. Otherwise the next character is read as a
      // length and skipped before the next chunk is sliced.
      if (pos >= data.length) break
      length = data[pos].code
      pos++
    }
  }
}

/**
 * Holds decodeString results by slot, so each entry is decoded at most once.
 */
private val decodedStrings = arrayOfNulls<String>(18)

private fun decodeString(index: Int, key: Int, seed: Int): String {
  // The slot is the low 16 bits of index xor seed xor 0x1a92. It must land in 0..17, or the array
  // access throws.
  val slot = (index xor seed xor 0x1a92) and 0xffff
  decodedStrings[slot]?.let { return it }
  val chars = (encodedStrings[slot] ?: return "").toCharArray() // entry left out of this copy
  // The shift comes from STRING_KEYS, indexed by the low byte of the entry's first character. It
  // is subtracted from the low byte and from the high byte of key xor seed, with both results
  // wrapped into 0..255. For example, a low byte of 10 with a shift of 30 gives -20, which becomes
  // 236.
  val shift = STRING_KEYS[chars[0].code and 0xff]
  val mixed = key xor seed
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  // Even and odd positions each use their own running key. After each character, that key is
  // rotated right by 3 bits within a byte and XORed with the decoded character. For example, a key
  // of 9 rotates to 33 before the XOR, so every output depends on the earlier characters of the
  // same parity.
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
  // The interned result is cached so that later calls that reach the same slot return at once.
  val result = String(chars).intern()
  decodedStrings[slot] = result
  return result
}

/**
 * StartBuildEvent and FinishBuildEvent are tested before StartEvent and FinishEvent because they
 * are subtypes of those. The general branches would otherwise catch them and drop the descriptor
 * or finish-build model.
 */
fun BuildEvent.toProtocolModel(project: Project, buildId: Any, consoleTextControlId: TextControlId? = null): BuildEventModel {
  return when (this) {
    is StartBuildEvent -> {
      // Only the build-start model carries the descriptor and the console text control id.
      val model = buildDescriptor.toProtocolModel(project)
      StartBuildEventModel(model, consoleTextControlId, project.getIdFrom(buildId), project.getIdFrom(id), getParentId()?.let { project.getIdFrom(it) }, eventTime, message)
    }
    is StartEvent -> {
      StartEventModel(project.getIdFrom(buildId), project.getIdFrom(id), getParentId()?.let { project.getIdFrom(it) }, eventTime, message)
    }
    is FinishBuildEvent -> {
      val model = result.toProtocolModel()
      FinishBuildEventModel(model, project.getIdFrom(buildId), project.getIdFrom(id), getParentId()?.let { project.getIdFrom(it) }, eventTime, message)
    }
    is FinishEvent -> {
      val model = result.toProtocolModel()
      FinishEventModel(model, project.getIdFrom(buildId), project.getIdFrom(id), getParentId()?.let { project.getIdFrom(it) }, eventTime, message)
    }
    is MessageEvent -> {
      val kindModel = kind.toProtocolModel()
      val groupModel = group
      // The position is null unless the navigatable is a FileNavigatable that has a file
      // descriptor.
      val position = getNavigatable(project)?.toProtocolModel()
      val details = result.details
      // Unlike the other branches, this one needs a parent id. When the parent id is null,
      // logIfNull logs an error and substitutes 0, which is then mapped through getIdFrom like any
      // other value.
      MessageEventModel(kindModel, groupModel, position, details, project.getIdFrom(buildId), project.getIdFrom(id), project.getIdFrom(logIfNull(getParentId(), 0)), eventTime, message)
    }
    is OutputBuildEvent -> {
      OutputBuildEventModel(isStdOut, project.getIdFrom(buildId), project.getIdFrom(id), getParentId()?.let { project.getIdFrom(it) }, eventTime, message)
    }
    is ProgressBuildEvent -> {
      ProgressBuildEventModel(total, progress, unit, project.getIdFrom(buildId), project.getIdFrom(id), getParentId()?.let { project.getIdFrom(it) }, eventTime, message)
    }
    else -> {
      // Any other event type keeps only the fields common to all events.
      PlainBuildEventModel(project.getIdFrom(buildId), project.getIdFrom(id), getParentId()?.let { project.getIdFrom(it) }, eventTime, message)
    }
  }
}

private fun Project.getIdFrom(value: Any): Long {
  // The ThreadSafeIdHolder service is looked up on every call. Each event makes two or three such
  // lookups.
  return service<ThreadSafeIdHolder>().getId(value)
}

private fun Navigatable.toProtocolModel(): FilePositionModel? {
  if (this !is FileNavigatable) return null
  val fileDescriptor = this.fileDescriptor
  if (fileDescriptor != null) {
    // The path, line and column are passed through unchanged from the file descriptor.
    return FilePositionModel(fileDescriptor.file.path, fileDescriptor.line, fileDescriptor.column)
  }
  return null
}

private fun MessageEvent.Kind.toProtocolModel(): MessageEventKind {
  // This when covers all five kinds as an expression, so adding a constant to MessageEvent.Kind
  // stops compilation here until it is mapped.
  return when (this) {
    MessageEvent.Kind.ERROR -> MessageEventKind.Error
    MessageEvent.Kind.WARNING -> MessageEventKind.Warning
    MessageEvent.Kind.INFO -> MessageEventKind.Info
    MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
    MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
  }
}

private fun EventResult.toProtocolModel(): BuildResultKindModel {
  return when (this) {
    is SuccessResult -> BuildResultKindModel.Success
    is FailureResult -> BuildResultKindModel.Failure
    is SkippedResult -> BuildResultKindModel.Skipped
    else -> BuildResultKindModel.Other
  }
}

private fun BuildDescriptor.toProtocolModel(project: Project): BuildDescriptorModel {
  // For a descriptor that is not a DefaultBuildDescriptor, the three tool-window and focus flags
  // are sent as null.
  val buildDescriptor = (this as? DefaultBuildDescriptor)
  return BuildDescriptorModel(
    project.getIdFrom(id), title, workingDir, startTime,
    buildDescriptor?.isActivateToolWindowWhenAdded,
    buildDescriptor?.isActivateToolWindowWhenFailed,
    buildDescriptor?.isAutoFocusContent
  )
}

// Returns value, or logs an error and falls back to default when it is null
private fun <T> logIfNull(value: T?, default: T): T {
  if (value != null) {
    return value
  }
  // The message text comes from decodeString. Its Long seed argument is truncated to its low 32
  // bits by toInt.
  Logger.getInstance(BuildHost::class.java).error(decodeString(-1684642710 - 19410, -1684642710 - -316, 6462241112603L.toInt()))
  return default
}
