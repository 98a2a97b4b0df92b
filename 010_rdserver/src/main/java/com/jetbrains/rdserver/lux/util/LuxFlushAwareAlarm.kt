/*
 * Watches a remote window for output that stops being flushed and tries to recover it. Settings
 * are read once when the class loads and are shared by every instance. Creating an instance
 * schedules the first check on this Alarm. Each check then queues the next one until the adapter's
 * disposable is disposed. Callers must call notifyFlush after every flush, because inspect
 * compares the current time with that stamp. When too much time has passed while draw operations
 * are pending, inspect logs the window's painting state, may repair it through reflection, may
 * force a flush, and then schedules the next check.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * The Alarm is parented to the adapter's disposable, so queued checks end with the adapter. The
 * isDisposed guards in inspect stop rescheduling after that.
 */
class LuxFlushAwareAlarm(
  private val adapter: LuxComponentAdapter,
) : Alarm(adapter.disposable) {
  companion object {
    /**
     * Only the low 32 bits of this seed reach decryptString, through toInt().
     */
    private const val SEED = 7228669215607L

    // Per-position masks used when unpacking the packed string table
    private val CHAR_MASKS = intArrayOf(124, 46, 109, 87, 36, 119, 103)

    // Substitution table used when decrypting a string table entry
    private val DECRYPT_TABLE = intArrayOf(
      239, 25, 57, 10, 100, 144, 203, 115, 201, 136,
      123, 218, 12, 71, 217, 118, 85, 29, 62, 208,
      21, 7, 148, 167, 119, 105, 122, 248, 92, 222,
      84, 36, 106, 56, 249, 14, 151, 22, 55, 133,
      74, 17, 4, 89, 232, 185, 94, 155, 3, 45,
      68, 243, 130, 127, 184, 37, 139, 13, 223, 191,
      251, 80, 228, 171, 86, 244, 220, 43, 0, 87,
      196, 199, 41, 48, 146, 202, 175, 252, 91, 72,
      254, 47, 212, 165, 206, 112, 66, 54, 128, 207,
      60, 229, 245, 180, 113, 34, 194, 214, 104, 93,
      81, 107, 186, 2, 166, 73, 69, 236, 170, 172,
      18, 142, 15, 246, 183, 53, 61, 221, 88, 190,
      124, 177, 44, 32, 140, 234, 205, 65, 120, 6,
      135, 197, 52, 174, 98, 75, 160, 117, 20, 137,
      198, 182, 154, 204, 26, 145, 1, 132, 209, 96,
      162, 247, 97, 125, 19, 216, 250, 143, 30, 46,
      76, 173, 153, 79, 9, 241, 163, 126, 103, 164,
      210, 8, 255, 5, 176, 121, 31, 63, 109, 193,
      149, 156, 114, 235, 224, 134, 157, 51, 58, 64,
      102, 187, 42, 230, 152, 131, 67, 240, 141, 39,
      111, 147, 40, 77, 189, 78, 219, 28, 35, 27,
      99, 242, 38, 24, 200, 192, 225, 161, 23, 237,
      150, 169, 158, 70, 195, 101, 108, 95, 90, 238,
      138, 211, 181, 83, 129, 159, 59, 16, 33, 116,
      226, 179, 231, 110, 188, 50, 178, 233, 11, 253,
      49, 213, 168, 227, 82, 215,
    )

    /**
     * Companion initializers run in the order they appear, and decryptString reads both tables. So
     * these two must stay above every val that calls it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decryptedStrings = arrayOfNulls<String>(40)

    private val FLUSH_AWARE_ENABLED_KEY = decryptString(239248569, -239253924, SEED.toInt())
    private val FLUSH_AWARE_INFORM_KEY = decryptString(239248568, 239239283, SEED.toInt())
    private val FLUSH_AWARE_INTERVAL_KEY = decryptString(239248575, 239267512, SEED.toInt())
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(239248574, 239269576, SEED.toInt())
    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(239248573, 239241605, SEED.toInt())
    private val FLUSH_AWARE_AUTO_RECOVERY = decryptString(239248572, 239247783, SEED.toInt())

    /**
     * A missing setting counts as true. Text is true only if it equals "true" in any case, so
     * "yes" or "1" turns the feature off.
     */
    private val flushAwareEnabled = readSetting(decryptString(239248512, -239271768, SEED.toInt()))?.toBoolean() != false
    private val flushAwareInformEnabled = readSetting(decryptString(239248519, 239256075, SEED.toInt()))?.toBoolean() != false
    /**
     * Missing or non-numeric text falls back to 100 ms, and the first-flush delay below falls back
     * to 2000 ms.
     */
    private val flushAwareIntervalMs = readSetting(decryptString(239248518, 239241526, SEED.toInt()))?.toIntOrNull() ?: 100
    private val flushAwareFirstFlushDelayMs = readSetting(decryptString(239248517, 239243043, SEED.toInt()))?.toIntOrNull() ?: 2000
    private val flushAwareForceFlush = readSetting(decryptString(239248516, -239262808, SEED.toInt()))?.toBoolean() != false
    private val flushAwareAutoRecovery = readSetting(decryptString(239248571, -239239494, SEED.toInt()))?.toBoolean() != false
    private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    // Reads a setting value through a reflectively resolved static String -> String method
    private fun readSetting(key: String): String? {
      // The target method is static, so invoke receives null as its receiver. Unwrapping
      // InvocationTargetException rethrows the setting reader's own exception to the caller.
      val arguments = ReflectiveCalls.arguments(key)
      val method = ReflectiveCalls.method(-4429150186809895440L, SEED)
      return try {
        method.invoke(null, *arguments) as String?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(40)
      val count = unpackSegment("", 7, 112, strings, 0)
      unpackSegment("", 25, 66, strings, count)
      return strings
    }

    // Each entry after the first is prefixed by a char holding its length
    private fun unpackSegment(packed: String, firstLength: Int, segmentKey: Int, strings: Array<String?>, start: Int): Int {
      // Returns the next free slot, which lets the second segment append its entries after the
      // first one's.
      var count = start
      var length = firstLength
      // Starting at -1 and incrementing before each read moves the position past the length char.
      // The first entry has no length char, so it starts at index 0.
      var position = -1
      while (true) {
        if (packed.isEmpty()) return count // the encoded data is left out of this copy
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        var i = 0
        do {
          // The mask cycles over the seven CHAR_MASKS by position within the entry. For example,
          // with segmentKey 112, the char at i = 8 is XORed with 112 xor 46 = 94.
          chars[i] = (chars[i].code xor (segmentKey xor CHAR_MASKS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
      }
    }

    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is the low 16 bits of the mixed index. Later calls with the same slot return the
      // cached, interned result without redoing the work.
      val slot = (index xor seed xor 0x67ec) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = (encryptedStrings[slot] ?: return "").toCharArray() // entry left out of this copy
        // Both running keys are shifted down by a table value chosen by the first char's low byte.
        // evenKey starts from byte 0 of mixedKey and oddKey from byte 1, so even and odd positions
        // are handled separately.
        val offset = DECRYPT_TABLE[chars[0].code and 0xff]
        val mixedKey = key xor seed
        var evenKey = (mixedKey and 0xff) - offset
        // This wraps the key into 0..255. For example, a low byte of 10 with an offset of 20 gives
        // -10, which becomes 246.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits, then mixed with the char just produced.
            // For example, key 1 becomes 32 before the XOR. Each char therefore depends on the
            // earlier chars of its parity, so the loop must run in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Set at construction, so the first check measures from creation time.
   */
  private var lastFlushTime: Instant = Instant.now()

  init {
    // When the feature is disabled, no check is ever queued and notifyFlush has no effect.
    if (flushAwareEnabled) {
      schedule(flushAwareFirstFlushDelayMs)
    }
  }

  fun notifyFlush() {
    lastFlushTime = Instant.now()
  }

  private fun inspect() {
    adapter.apply {
      val seed = 2114303648830L
      val lastTimeAgo = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
      val drawOperations = drawOperationsCollected()

      // A check does nothing when the adapter is unbound, has no pending draw operations, or
      // flushed recently. For example, with a 100 ms interval, a flush 100 ms ago still counts as
      // recent, because the test is <=.
      if (!isBound || drawOperations <= 0 || lastTimeAgo <= flushAwareIntervalMs) {
        // Queuing on a disposed Alarm is avoided, which ends the loop once the adapter is gone.
        if (!this@LuxFlushAwareAlarm.isDisposed) {
          schedule(flushAwareIntervalMs)
        }

        return
      }

      val rootPaneContainer = window as RootPaneContainer
      val rootPane = rootPaneContainer.rootPane
      val repaintManager = RepaintManager.currentManager(window)!!
      val bufferStrategy = window.bufferStrategy
      // These three values are captured before any repair. The log message therefore shows the
      // state as it was found.
      val isVsyncRequested = SwingUtilities3.isVsyncRequested(window)

      val managerPropertyName = decryptString(1179714512, 1179735699, seed.toInt())
      // Looks up a member of the repaint manager by name through Kotlin reflection. isAccessible
      // allows a non-public property to be read.
      val managerProperty = repaintManager.javaClass.kotlin.memberProperties.firstOrNull {
                              it.name == managerPropertyName
                            } as? KProperty1<Any, *>
      managerProperty?.isAccessible = true

      val managerValueType = managerProperty?.get(repaintManager)!!.javaClass.name.split("").last()

      // Null when there is no root pane, the property is absent, or its value is not a Boolean.
      // Only an explicit false leads to the repair further down.
      val rootPaneFlag = rootPane?.let { pane ->
        val rootPanePropertyName = decryptString(1179714518, 1179729242, seed.toInt())
        val rootPaneProperty = pane.javaClass.kotlin.memberProperties.firstOrNull {
                                 it.name == rootPanePropertyName
                               } as? KProperty1<Any, *>
        rootPaneProperty?.isAccessible = true

        rootPaneProperty?.get(pane) as? Boolean
      }

      // Logged at warn level so the stall shows up even when info logging is off. The force-flush
      // part appears only when that setting is on.
      if (flushAwareInformEnabled) logger.warn(
        (decryptString(1179714516, 1179720381, seed.toInt()) + lastTimeAgo +
         decryptString(1179714517, 1179739073, seed.toInt()) + drawOperations +
         decryptString(1179714522, 1179743988, seed.toInt()) +
         (if (flushAwareForceFlush) decryptString(1179714519, 1179741452, seed.toInt()) else "") +
         decryptString(1179714523, 1179726851, seed.toInt()) + managerValueType +
         decryptString(1179714520, 1179731588, seed.toInt()) + bufferStrategy +
         decryptString(1179714521, -1179730227, seed.toInt()) + isVsyncRequested +
         decryptString(1179714526, 1179736623, seed.toInt()) + rootPaneFlag +
         decryptString(1179714527, -1179725542, seed.toInt())).trimIndent()
      )

      // Each repair step logs before acting and changes state only when the value captured above
      // differs from the wanted one.
      if (flushAwareAutoRecovery) {
        logger.info(decryptString(1179714524, -1179737930, seed.toInt()))
        logger.info(decryptString(1179714525, 1179735412, seed.toInt()))

        // Builds a fresh instance with the declared no-argument constructor and writes it into the
        // repaint manager through setField.
        if (managerValueType != decryptString(1179714498, -1179726502, seed.toInt())) {
          logger.info(decryptString(1179714499, -1179724574, seed.toInt()))

          val replacementClass = Class.forName(decryptString(1179714496, -1179735083, seed.toInt()))
          val replacementConstructor = replacementClass.getDeclaredConstructor()

          replacementConstructor.isAccessible = true

          val replacement = replacementConstructor.newInstance()

          setField(repaintManager, decryptString(1179714497, 1179717849, seed.toInt()), replacement)
        }

        logger.info(decryptString(1179714502, 1179745679, seed.toInt()))

        if (bufferStrategy == null) {
          logger.info(decryptString(1179714503, -1179714361, seed.toInt()))

          // Gives the window a two-buffer strategy when it had none.
          window.createBufferStrategy(2)
        }

        logger.info(decryptString(1179714500, 1179723366, seed.toInt()))

        if (!isVsyncRequested) {
          logger.info(decryptString(1179714501, -1179731751, seed.toInt()))

          SwingUtilities3.setVsyncRequested(window, true)
        }

        logger.info(decryptString(1179714506, -1179716938, seed.toInt()))

        // A null flag is left unchanged; only a flag that is known to be false gets set.
        if (rootPaneFlag == false) {
          logger.info(decryptString(1179714507, 1179732370, seed.toInt()))

          setField(rootPane, decryptString(1179714504, -1179735001, seed.toInt()), true)
        }
      }

      // The flush comes after the repairs, so it runs against the updated window state.
      if (flushAwareForceFlush) {
        flush()
      }

      // Rescheduled after every check, so once the interval has passed again a lasting stall is
      // logged, and repaired if auto recovery is on, once more.
      if (!this@LuxFlushAwareAlarm.isDisposed) {
        schedule(flushAwareIntervalMs)
      }
    }
  }

  private fun schedule(delayMillis: Int) {
    adapter.apply {
      // ModalityState.any() lets the check run even while a modal dialog is open, so a stall under
      // a dialog is still noticed.
      addRequest(::inspect, delayMillis, ModalityState.any())
    }
  }
}
