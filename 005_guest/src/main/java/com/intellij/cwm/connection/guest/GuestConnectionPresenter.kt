/*
 * Turns guest connection-state changes into user-facing dialogs. onConnectionStateChanged sends a
 * Declined state through toTerminatedState, which pairs the decline reason with a ConnectionCode
 * and a JSON DeclineMessage, and passes the result to handleConnectionState. A Terminated state
 * goes straight to showTerminatedState. That method switches to the EDT under any modality and
 * calls showConnectionDialog, which picks a dialog for the code and hands it a close callback that
 * forwards the session tag with the exit code. Message keys and text fragments come from a
 * companion string table that the static initializer fills once and decodeString decodes lazily,
 * caching each index.
 */
package com.intellij.cwm.connection.guest

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.presenter.BasePresenter
import com.jetbrains.thinclient.connection.decline.DeclineMessage
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestConnectionPresenter(scope: CoroutineScope) : BasePresenter(scope) {
  /**
   * Built once at construction from a decoded prefix plus the id of the application's current
   * client session at that moment, so a current session must be resolvable when the presenter is
   * created.
   */
  private val sessionTag = "${decodeString(-2002487460 - -11121, 2002487460 - 6532, (129001345190989L).toInt())}${ClientSessionsUtil.getCurrentSession(application).clientId.value}"
  /**
   * Read-only view of sessionTag, used as the prefix of the error text thrown for codes that
   * showConnectionDialog does not handle.
   */
  val sessionTagForwarded: String
    get() = sessionTag

  /**
   * A Declined state is first converted into its Terminated form before handling; every other
   * state kind is ignored here.
   */
  override suspend fun onConnectionStateChanged(state: ConnectionStateKind) {
    when (state) {
      is ConnectionStateKind.Declined -> handleConnectionState(state.toTerminatedState())

      is ConnectionStateKind.Terminated -> showTerminatedState(state.exitCode, state.message)

      else -> Unit
    }
  }

  /**
   * connectionCodeFor maps the numeric exit code to a ConnectionCode. ModalityState.any() lets the
   * dialog appear even while another modal dialog is open.
   */
  suspend fun showTerminatedState(exitCode: Int, message: String?) {
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      showConnectionDialog(connectionCodeFor(exitCode), message) {
        // Runs when the shown dialog's window exits, or at once for WARNING and INTER_IDE_PIPE,
        // which show no dialog.
        forwardSessionTag(exitCode)
      }
    }
  }

  /**
   * Must run on the EDT, which the assertion below enforces. onClose becomes each dialog's
   * onWindowExit. SUCCESS and CANCELLED never invoke it, and the HOST_CRASHED error dialog does
   * not receive it.
   */
  private fun showConnectionDialog(
    connectionCode: ConnectionCode,
    message: String?,
    onClose: (() -> Unit)? = null,
  ) {
    ThreadingAssertions.assertEventDispatchThread()

    when (connectionCode) {
      ConnectionCode.SUCCESS, ConnectionCode.CANCELLED -> Unit
      ConnectionCode.WARNING, ConnectionCode.INTER_IDE_PIPE -> onClose?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onWindowExit = onClose)
      // Both texts come from PlatformFrontendSplitBundle, with keys taken from the string table.
      // This branch shows no GuestNotifications dialog and so never calls onClose.
      ConnectionCode.HOST_CRASHED -> Messages.showErrorDialog(PlatformFrontendSplitBundle.message(decodeString(1321316670 + 1089, 1321316670 - 6088, (117332890229757L).toInt())),
                                                              PlatformFrontendSplitBundle.message(decodeString(1321316670 + 1082, -1321316670 - -5637, (117332890229757L).toInt())))
      ConnectionCode.CANNOT_CONNECT_NO_RETRIES -> GuestNotifications.showNoRetriesLeftDialog(onWindowExit = onClose)
      ConnectionCode.GUEST_NOT_FOUND -> {
        // GUEST_NOT_FOUND needs a message. A null message throws IllegalArgumentException before
        // any dialog is shown, so onClose is not called.
        requireNotNull(message) { decodeString(1321316670 + 1083, 1321316670 + 7901, (117332890229757L).toInt()) }
        GuestNotifications.showSessionNotFoundDialog(message, onWindowExit = onClose)
      }
      ConnectionCode.CONNECTION_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onWindowExit = onClose)
      ConnectionCode.BAD_LIFETIME -> GuestNotifications.showFreeSessionEndedDialog(onWindowExit = onClose)
      ConnectionCode.GUEST_KICKED -> GuestNotifications.showKickedByHostDialog(onWindowExit = onClose)
      ConnectionCode.SESSION_FINISHED_MARKER -> GuestNotifications.showSessionEndedByHostDialog(message, onWindowExit = onClose)
      ConnectionCode.HOST_EXITING -> {
        GuestNotifications.showCwmHostExitingDialog(message, onWindowExit = onClose)
      }
      // When the code arrives without a message, a default text from CodeWithMeCommonBundle is
      // shown instead.
      ConnectionCode.INTERNAL_ERROR, ConnectionCode.OTHER_CONTROLLER_LAUNCHED -> GuestNotifications.showCwmErrorDialog(message ?: CodeWithMeCommonBundle.message(decodeString(1321316670 + 1084, 1321316670 - 6660, (117332890229757L).toInt())), onWindowExit = onClose)

      else -> error("$sessionTagForwarded${decodeString(1321316670 + 1085, 1321316670 - 6733, (117332890229757L).toInt())}$connectionCode")
    }
  }

  /**
   * Maps each of the four known decline reasons to its ConnectionCode and serializes a
   * DeclineMessage carrying the same reason as the message text. Any other reason throws
   * IllegalStateException. For example, HostExit becomes Terminated(HOST_EXITING.code, JSON of
   * DeclineMessage(HostExit)).
   */
  private fun ConnectionStateKind.Declined.toTerminatedState(): ConnectionStateKind.Terminated {
    val declineMessage = when (reason) {
      ConnectionDeclineReason.UserDeclined -> {
        ConnectionCode.CONNECTION_DECLINED to DeclineMessage(ConnectionDeclineReason.UserDeclined).toJson()
      }
      ConnectionDeclineReason.GuestLimitReached -> {
        ConnectionCode.GUEST_LIMIT_REACHED to DeclineMessage(ConnectionDeclineReason.GuestLimitReached).toJson()
      }
      ConnectionDeclineReason.OtherControllerLaunched -> {
        ConnectionCode.OTHER_CONTROLLER_LAUNCHED to DeclineMessage(ConnectionDeclineReason.OtherControllerLaunched).toJson()
      }
      ConnectionDeclineReason.HostExit -> {
        ConnectionCode.HOST_EXITING to DeclineMessage(ConnectionDeclineReason.HostExit).toJson()
      }
      else -> error("${decodeString(-637524480 - 28529, 637524480 + 29392, (132371529603078L).toInt())}$reason")
    }
    // Splits the Pair built above into the ConnectionCode and the JSON text; only the code's
    // numeric value goes into the Terminated state.
    val (connectionCode, connectionMessage) = declineMessage
    return ConnectionStateKind.Terminated(connectionCode.code, connectionMessage)
  }

  companion object {
    /**
     * Raw masked entries produced by init, indexed by the value that decodeString derives from its
     * arguments.
     */
    private val encodedStrings: Array<String?>
    /**
     * Parallel cache of the same size as encodedStrings, filled entry by entry on first decode.
     */
    private val decodedStrings: Array<String?>

    init {
      // Two packed segments of length-prefixed entries, each masked with its own key
      val strings = arrayOfNulls<String>(9)
      // Index of the next free slot in strings; it grows by one per entry across both segments.
      var count = 0
      var packed = ""
      var packedLength = packed.length
      // The first segment's first entry has a fixed length of 2. Each later length is read from
      // the char just before that entry.
      var entryLength = 2
      // Starts at -1 so the increment at the top of the loop lands on index 0. After an entry,
      // position points at its length char, and the next increment steps past it to the entry's
      // first char.
      var position = -1
      var key = 118
      var lastSegment = false
      while (true) {
        position++
        if (packed.isEmpty()) break // the encoded data is left out of this copy
        val chars = packed.substring(position, position + entryLength).toCharArray()
        var charIndex = 0
        do {
          // The mask cycles every 7 chars and is combined with the segment key, so character index
          // 8 uses mask 117 (8 % 7 = 1), and with key 118 the char is XORed with 118 xor 117 = 3.
          val mask = when (charIndex % 7) {
            0 -> 67
            1 -> 117
            2 -> 30
            3 -> 32
            4 -> 124
            5 -> 107
            else -> 95
          }
          chars[charIndex] = (chars[charIndex].code xor (key xor mask)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        // Interned so that equal entries share one String instance.
        strings[count++] = String(chars).intern()
        position += entryLength
        // More data remains in this segment, so the char at position gives the length of the next
        // entry.
        if (position < packedLength) {
          entryLength = packed[position].code
          continue
        }
        // Once both segments are consumed, the table is complete.
        if (lastSegment) break
        // Switches to the second segment: a new packed text, a fixed first length of 30, key 123,
        // and lastSegment set so that the loop ends after it.
        packed = ""
        packedLength = packed.length
        entryLength = 30
        position = -1
        key = 123
        lastSegment = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decodeString(indexMask: Int, keyMask: Int, seed: Int): String {
      // Only the low 16 bits of indexMask xor seed xor the fixed constant are kept, so each call
      // site's arguments select one table slot.
      val index: Int = (indexMask xor seed xor 0xffffae81.toInt()) and 0xFFFF
      if (index >= encodedStrings.size || encodedStrings[index] == null) return "" // entry left out of this copy
      if (decodedStrings[index] == null) {
        val cs: CharArray = encodedStrings[index]!!.toCharArray()
        // The low byte of the first char selects a shift from the fixed table below; selector 0xff
        // falls to the else branch.
        val selector = cs[0].code and 0xff

        val shift = when(selector) {
          0x0 -> 0xb8
          0x1 -> 0xe
          0x2 -> 0x25
          0x3 -> 0xb1
          0x4 -> 0xb0
          0x5 -> 0x77
          0x6 -> 0x84
          0x7 -> 0xbf
          0x8 -> 0x5c
          0x9 -> 0x35
          0xa -> 0x99
          0xb -> 0xce
          0xc -> 0x26
          0xd -> 0x21
          0xe -> 0x5
          0xf -> 0xf1
          0x10 -> 0xad
          0x11 -> 0x80
          0x12 -> 0xfc
          0x13 -> 0x97
          0x14 -> 0xc4
          0x15 -> 0xf3
          0x16 -> 0x1a
          0x17 -> 0x39
          0x18 -> 0x3b
          0x19 -> 0x50
          0x1a -> 0x8a
          0x1b -> 0x15
          0x1c -> 0x67
          0x1d -> 0x9f
          0x1e -> 0x82
          0x1f -> 0x40
          0x20 -> 0xf7
          0x21 -> 0xec
          0x22 -> 0x63
          0x23 -> 0x9d
          0x24 -> 0x87
          0x25 -> 0x5a
          0x26 -> 0xd9
          0x27 -> 0xc0
          0x28 -> 0x60
          0x29 -> 0xc9
          0x2a -> 0x43
          0x2b -> 0xfa
          0x2c -> 0x46
          0x2d -> 0x14
          0x2e -> 0x3f
          0x2f -> 0x12
          0x30 -> 0x2c
          0x31 -> 0x9b
          0x32 -> 0xda
          0x33 -> 0x76
          0x34 -> 0xd5
          0x35 -> 0xbc
          0x36 -> 0x6
          0x37 -> 0x79
          0x38 -> 0xee
          0x39 -> 0x2a
          0x3a -> 0xe4
          0x3b -> 0x65
          0x3c -> 0x52
          0x3d -> 0x6f
          0x3e -> 0xdd
          0x3f -> 0x37
          0x40 -> 0x5e
          0x41 -> 0xbb
          0x42 -> 0x7b
          0x43 -> 0x38
          0x44 -> 0x6b
          0x45 -> 0x4a
          0x46 -> 0xd
          0x47 -> 0xd6
          0x48 -> 0x74
          0x49 -> 0x71
          0x4a -> 0xc
          0x4b -> 0xed
          0x4c -> 0xa0
          0x4d -> 0xe9
          0x4e -> 0xd1
          0x4f -> 0x51
          0x50 -> 0x64
          0x51 -> 0xe8
          0x52 -> 0x92
          0x53 -> 0xd0
          0x54 -> 0xe5
          0x55 -> 0x36
          0x56 -> 0xaa
          0x57 -> 0x73
          0x58 -> 0xdf
          0x59 -> 0x96
          0x5a -> 0x19
          0x5b -> 0x34
          0x5c -> 0x4b
          0x5d -> 0x6a
          0x5e -> 0xd4
          0x5f -> 0xbe
          0x60 -> 0x4
          0x61 -> 0x53
          0x62 -> 0xf6
          0x63 -> 0x29
          0x64 -> 0xdb
          0x65 -> 0x9
          0x66 -> 0xcb
          0x67 -> 0x83
          0x68 -> 0x48
          0x69 -> 0xba
          0x6a -> 0x57
          0x6b -> 0xa9
          0x6c -> 0x7c
          0x6d -> 0x7d
          0x6e -> 0xa5
          0x6f -> 0xef
          0x70 -> 0x6c
          0x71 -> 0x9a
          0x72 -> 0x3c
          0x73 -> 0x13
          0x74 -> 0xe6
          0x75 -> 0x16
          0x76 -> 0x17
          0x77 -> 0x31
          0x78 -> 0xff
          0x79 -> 0x81
          0x7a -> 0x69
          0x7b -> 0x3e
          0x7c -> 0x55
          0x7d -> 0xc5
          0x7e -> 0xa
          0x7f -> 0xf
          0x80 -> 0x72
          0x81 -> 0x68
          0x82 -> 0x0
          0x83 -> 0xcf
          0x84 -> 0x1
          0x85 -> 0x20
          0x86 -> 0x11
          0x87 -> 0x90
          0x88 -> 0xea
          0x89 -> 0xf0
          0x8a -> 0xac
          0x8b -> 0x7e
          0x8c -> 0x8e
          0x8d -> 0x2e
          0x8e -> 0x66
          0x8f -> 0xd3
          0x90 -> 0x41
          0x91 -> 0x91
          0x92 -> 0x30
          0x93 -> 0xc2
          0x94 -> 0x78
          0x95 -> 0x1f
          0x96 -> 0xf4
          0x97 -> 0xd8
          0x98 -> 0xb3
          0x99 -> 0xeb
          0x9a -> 0x7a
          0x9b -> 0xe7
          0x9c -> 0x58
          0x9d -> 0x4e
          0x9e -> 0x45
          0x9f -> 0x5f
          0xa0 -> 0x59
          0xa1 -> 0x75
          0xa2 -> 0x32
          0xa3 -> 0xc8
          0xa4 -> 0x24
          0xa5 -> 0x47
          0xa6 -> 0xa8
          0xa7 -> 0x2
          0xa8 -> 0xbd
          0xa9 -> 0xfb
          0xaa -> 0xa7
          0xab -> 0x27
          0xac -> 0xb5
          0xad -> 0x1b
          0xae -> 0x70
          0xaf -> 0x4d
          0xb0 -> 0xf5
          0xb1 -> 0xd2
          0xb2 -> 0x6e
          0xb3 -> 0xb6
          0xb4 -> 0xa1
          0xb5 -> 0x4c
          0xb6 -> 0xa3
          0xb7 -> 0xf8
          0xb8 -> 0x23
          0xb9 -> 0xc7
          0xba -> 0x1c
          0xbb -> 0x33
          0xbc -> 0x86
          0xbd -> 0xc3
          0xbe -> 0x3
          0xbf -> 0x5b
          0xc0 -> 0xcd
          0xc1 -> 0x98
          0xc2 -> 0x3d
          0xc3 -> 0xab
          0xc4 -> 0xe1
          0xc5 -> 0x94
          0xc6 -> 0xae
          0xc7 -> 0xa6
          0xc8 -> 0x8
          0xc9 -> 0x6d
          0xca -> 0x7f
          0xcb -> 0x85
          0xcc -> 0xc6
          0xcd -> 0x9e
          0xce -> 0x28
          0xcf -> 0xca
          0xd0 -> 0x88
          0xd1 -> 0xf2
          0xd2 -> 0x62
          0xd3 -> 0xb2
          0xd4 -> 0xb7
          0xd5 -> 0x9c
          0xd6 -> 0x22
          0xd7 -> 0xf9
          0xd8 -> 0x18
          0xd9 -> 0xb9
          0xda -> 0x89
          0xdb -> 0x93
          0xdc -> 0xb
          0xdd -> 0xcc
          0xde -> 0x61
          0xdf -> 0xdc
          0xe0 -> 0xa4
          0xe1 -> 0xb4
          0xe2 -> 0x8b
          0xe3 -> 0x10
          0xe4 -> 0xe0
          0xe5 -> 0xfd
          0xe6 -> 0x2b
          0xe7 -> 0xe2
          0xe8 -> 0xaf
          0xe9 -> 0x1e
          0xea -> 0xe3
          0xeb -> 0xc1
          0xec -> 0x5d
          0xed -> 0x7
          0xee -> 0x2d
          0xef -> 0xa2
          0xf0 -> 0xde
          0xf1 -> 0x3a
          0xf2 -> 0x4f
          0xf3 -> 0x44
          0xf4 -> 0x8f
          0xf5 -> 0xd7
          0xf6 -> 0x54
          0xf7 -> 0x49
          0xf8 -> 0x56
          0xf9 -> 0x95
          0xfa -> 0x1d
          0xfb -> 0xfe
          0xfc -> 0x2f
          0xfd -> 0x42
          0xfe -> 0x8d
          else -> 0x8c
        }

        // The low byte of keyBits seeds the key for even positions and the next byte seeds the key
        // for odd positions. Each is reduced by shift and wrapped into 0..255, so a low byte of
        // 0x10 with shift 0x20 gives -16 + 256 = 240.
        val keyBits = keyMask xor seed
        var evenKey: Int = (keyBits and 0xff) - shift
        if (evenKey < 0) evenKey += 0x100

        var oddKey: Int = ((keyBits and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 0x100

        // Positions alternate between the two keys, and position 0 is decoded too. After each
        // char, its key is rotated right by 3 within 8 bits and XORed with the decoded char, so
        // each output depends on every earlier char of the same parity.
        for (position: Int in 0 .. cs.size - 1) {
          val parity = position % 2

          if (parity == 0) {
            cs[position] = (cs[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[position].code) and 0xff
          }else{
            cs[position] = (cs[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[position].code) and 0xff
          }
        }
        // Cached so that later calls with the same index return without decoding again.
        decodedStrings[index] = String(cs).intern()
      }
      // Non-null here, because the branch above filled the slot if it was empty.
      return decodedStrings[index]!!
    }
  }
}
