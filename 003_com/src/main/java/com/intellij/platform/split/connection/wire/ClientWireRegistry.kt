/*
 * Keeps a concurrent map from ClientId to WireEntry for the life of a Lifetime, and removes
 * entries on request or from background loops. putEntry ties each registration to the entry's own
 * session lifetime, so the entry leaves the map when that session terminates. Lookups and removals
 * log text that the companion decodes on first use and caches. refreshTimestamp stamps an entry
 * with a Long from a method looked up through ReflectionBridge; the keepAlive loop drops stamped
 * entries whose stamp plus timeout has passed, and the autoStart loop drops stamped entries whose
 * descriptor sizeInBytes exceeds the maxAge value. Both loops start from init on Dispatchers.IO
 * and repeat at the ping interval until the lifetime ends, and keepAlive requires a non-null
 * timeout, which is checked during construction.
 */
package com.intellij.platform.split.connection.wire

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.handshake.TransportInfo
import com.intellij.platform.split.connection.shared.config.settings.maxAgeSetting
import com.intellij.platform.split.connection.shared.config.settings.pingIntervalSetting
import com.jetbrains.codeWithMe.model.ReflectionBridge
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.delay
import org.jetbrains.annotations.TestOnly
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.time.toJavaDuration
import com.intellij.openapi.diagnostic.Logger

private val LOG = Logger.getInstance(ClientWireRegistry::class.java)

/**
 * lifetime bounds both background loops and the coroutine launched by dropEntry. autoStart starts
 * the size-based loop and keepAlive the timeout-based one. A null pingInterval or maxAge falls
 * back to the shared settings on each read, while a null timeout disables expiry and is rejected
 * only when keepAlive is set.
 */
class ClientWireRegistry(
    private val lifetime: Lifetime,
    private val autoStart: Boolean = true,
    private val keepAlive: Boolean = false,
    private val timeout: Duration? = null,
    private val pingInterval: Duration? = null,
    private val maxAge: Long? = null,
) {

    // Holds at most one entry per ClientId, because registerIfAbsent throws on a second
    // registration instead of replacing the first. The concurrent map lets the prune loops on the
    // IO dispatcher remove entries while callers on other threads read or insert.
    private val entries = ConcurrentHashMap<ClientId, WireEntry>()

    // Static tables shared by every registry instance, filled once when the companion is
    // initialised.
    companion object {
        // Built eagerly by unpackStrings and indexed by the slot that decodeString derives. It
        // must be declared before timestampFormat, because companion initialisers run in
        // declaration order and that pattern is read through decodeString.
        private val encodedStrings: Array<String?> = unpackStrings()
        // Lazy cache parallel to encodedStrings: a slot stays null until decodeString first
        // decodes it, and later calls return the cached instance.
        private val decodedStrings = arrayOfNulls<String>(82)

        // Used only by refreshTimestamp to render stamps for the log, with the system default zone
        // applied at each call.
        private val timestampFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(
            decodeString(-2053997970 - -(-14781 and 0xFFFF), 2053997970 - (-2607 and 0xFFFF), 67549004602584L)
        )

        // Splits the packed segments into their length-prefixed entries.
        private fun unpackStrings(): Array<String?> {
            val result = arrayOfNulls<String>(82)
            var count = 0
            var packed = ""
            // key, length, position and lastSegment describe the segment being read: the first
            // segment starts with an 8-char entry under key 103, and the second starts with a
            // 26-char entry under key 98.
            var key = 103
            var length = 8
            var position = -1
            var lastSegment = false
            while (true) {
                position++
                if (packed.isEmpty()) break // the encoded data is left out of this copy
                // An entry runs from position for length chars, and the char that follows it holds
                // the next entry's length.
                val chars = packed.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    // The salt cycles with a period of seven over the entry's positions and is
                    // combined with the segment key. For example, position 9 gives 9 % 7 = 2, so
                    // salt 35, and in the first segment the XOR mask is 103 xor 35 = 68.
                    val salt = when (j % 7) {
                        0 -> 113; 1 -> 41; 2 -> 35; 3 -> 21; 4 -> 23; 5 -> 17
                        else -> 11
                    }
                    chars[j] = (chars[j].code xor (key xor salt)).toChar()
                }
                // Entries are stored in order, so the count-th entry read lands in slot count, and
                // the table has room for 82.
                result[count++] = String(chars).intern()
                position += length
                // While chars remain, the char just after the entry gives the next length, and the
                // loop advances position past that char on its next pass.
                if (position < packed.length) {
                    length = packed[position].code
                    continue
                }
                // After both segments are consumed the loop ends; otherwise state is reset so the
                // second segment is read with its own key and first length.
                if (lastSegment) {
                    break
                }
                packed = ""
                key = 98
                length = 26
                position = -1
                lastSegment = true
            }
            return result
        }

        // Decodes an entry of the string table on first use and caches it.
        private fun decodeString(index: Int, seed: Int, key: Long): String {
            val mask = key.toInt()
            // The slot is the low 16 bits of index xor the key's low 32 bits xor a fixed mask, so
            // each call site names its entry through this pair of numbers rather than a plain
            // index.
            val slot = (index xor mask xor 0xffffdc38.toInt()) and 0xffff
            // getOrNull also covers slots past the end of the table, so a bad slot cannot raise an
            // index exception here.
            if (encodedStrings.getOrNull(slot) == null) return "" // entry left out of this copy
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot]!!.toCharArray()
            // The first char's low byte, passed through substitution, gives a shift that both
            // running keys start from.
            val shift = substitution(chars[0].code and 0xff)
            val mixed = seed xor mask
            // The low byte of seed xor mask, minus the shift, gives the key for even positions,
            // wrapped into 0..255. For example, low byte 10 with shift 142 gives 10 - 142 = -132,
            // then +256 = 124.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // Same derivation from the second byte of seed xor mask for odd positions, so the two
            // halves of the string are decoded with independent keys.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // After each char, its key is rotated right by 3 within 8 bits and XORed with the
            // decoded char, so every char depends on the ones before it at the same parity. For
            // example, 124 (01111100) rotates to 143 (10001111) before the XOR.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The result is interned and cached, so repeated log calls for the same slot skip the
            // decoding loop.
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }

        // Lookup for the first-char shift. Callers mask the value to 0..255, so the else branch is
        // reached only for 255.
        private fun substitution(value: Int): Int = when (value) {
            0 -> 142; 1 -> 40; 2 -> 169; 3 -> 101; 4 -> 61; 5 -> 122; 6 -> 6; 7 -> 167
            8 -> 109; 9 -> 59; 10 -> 28; 11 -> 152; 12 -> 128; 13 -> 220; 14 -> 56; 15 -> 161
            16 -> 227; 17 -> 110; 18 -> 191; 19 -> 3; 20 -> 106; 21 -> 244; 22 -> 196; 23 -> 171
            24 -> 51; 25 -> 27; 26 -> 208; 27 -> 153; 28 -> 165; 29 -> 46; 30 -> 198; 31 -> 213
            32 -> 154; 33 -> 119; 34 -> 155; 35 -> 20; 36 -> 160; 37 -> 8; 38 -> 129; 39 -> 204
            40 -> 234; 41 -> 67; 42 -> 34; 43 -> 31; 44 -> 226; 45 -> 180; 46 -> 197; 47 -> 29
            48 -> 242; 49 -> 112; 50 -> 73; 51 -> 100; 52 -> 49; 53 -> 245; 54 -> 21; 55 -> 52
            56 -> 206; 57 -> 148; 58 -> 176; 59 -> 217; 60 -> 137; 61 -> 162; 62 -> 236; 63 -> 107
            64 -> 95; 65 -> 94; 66 -> 130; 67 -> 1; 68 -> 214; 69 -> 60; 70 -> 86; 71 -> 111
            72 -> 48; 73 -> 15; 74 -> 188; 75 -> 199; 76 -> 164; 77 -> 126; 78 -> 221; 79 -> 178
            80 -> 120; 81 -> 14; 82 -> 17; 83 -> 0; 84 -> 210; 85 -> 190; 86 -> 125; 87 -> 172
            88 -> 235; 89 -> 229; 90 -> 117; 91 -> 114; 92 -> 251; 93 -> 182; 94 -> 223; 95 -> 157
            96 -> 201; 97 -> 91; 98 -> 211; 99 -> 74; 100 -> 159; 101 -> 200; 102 -> 248; 103 -> 189
            104 -> 50; 105 -> 25; 106 -> 237; 107 -> 193; 108 -> 140; 109 -> 254; 110 -> 192; 111 -> 102
            112 -> 181; 113 -> 166; 114 -> 202; 115 -> 150; 116 -> 134; 117 -> 75; 118 -> 32; 119 -> 144
            120 -> 230; 121 -> 158; 122 -> 149; 123 -> 71; 124 -> 113; 125 -> 146; 126 -> 116; 127 -> 44
            128 -> 103; 129 -> 224; 130 -> 246; 131 -> 174; 132 -> 99; 133 -> 138; 134 -> 13; 135 -> 43
            136 -> 19; 137 -> 216; 138 -> 9; 139 -> 238; 140 -> 139; 141 -> 5; 142 -> 26; 143 -> 30
            144 -> 16; 145 -> 66; 146 -> 219; 147 -> 151; 148 -> 212; 149 -> 96; 150 -> 133; 151 -> 225
            152 -> 250; 153 -> 228; 154 -> 183; 155 -> 84; 156 -> 54; 157 -> 70; 158 -> 38; 159 -> 141
            160 -> 98; 161 -> 168; 162 -> 215; 163 -> 2; 164 -> 136; 165 -> 252; 166 -> 108; 167 -> 127
            168 -> 232; 169 -> 249; 170 -> 37; 171 -> 35; 172 -> 163; 173 -> 7; 174 -> 58; 175 -> 87
            176 -> 23; 177 -> 209; 178 -> 233; 179 -> 240; 180 -> 39; 181 -> 194; 182 -> 143; 183 -> 145
            184 -> 18; 185 -> 184; 186 -> 179; 187 -> 36; 188 -> 90; 189 -> 89; 190 -> 79; 191 -> 10
            192 -> 231; 193 -> 177; 194 -> 104; 195 -> 121; 196 -> 57; 197 -> 77; 198 -> 22; 199 -> 147
            200 -> 156; 201 -> 135; 202 -> 118; 203 -> 207; 204 -> 55; 205 -> 78; 206 -> 11; 207 -> 175
            208 -> 247; 209 -> 4; 210 -> 97; 211 -> 105; 212 -> 63; 213 -> 93; 214 -> 80; 215 -> 241
            216 -> 81; 217 -> 239; 218 -> 123; 219 -> 62; 220 -> 255; 221 -> 131; 222 -> 203; 223 -> 115
            224 -> 82; 225 -> 12; 226 -> 205; 227 -> 24; 228 -> 222; 229 -> 170; 230 -> 253; 231 -> 218
            232 -> 53; 233 -> 92; 234 -> 41; 235 -> 69; 236 -> 76; 237 -> 65; 238 -> 185; 239 -> 33
            240 -> 124; 241 -> 42; 242 -> 85; 243 -> 68; 244 -> 186; 245 -> 88; 246 -> 83; 247 -> 45
            248 -> 173; 249 -> 187; 250 -> 132; 251 -> 243; 252 -> 72; 253 -> 195; 254 -> 47
            else -> 64
        }
    }

    // Throws IllegalStateException when no timeout was given. init calls it up front when
    // keepAlive is set, so such a registry fails during construction rather than later in the
    // loop.
    private fun getTimeout(): Duration =
        timeout ?: error(decodeString(-1763940060 - 11832, 1763940060 + 18628, 121252985693906L))

    // The setting is read when the loops start, through their default arguments and init, so a
    // later change does not alter the delay of a loop that is already running.
    private fun getPingInterval(): Duration = pingInterval ?: pingIntervalSetting.current.toJavaDuration()

    // Read afresh on every size check, so a change to maxAgeSetting applies on the next cleanup
    // pass.
    private fun getMaxAge(): Long = maxAge ?: maxAgeSetting.current

    // Reflects the map at the moment of the call; with concurrent inserts or prunes the value can
    // already be stale when used.
    val entryCount: Int
        get() = entries.size

    // Logs the id and the answer at info level on every call.
    fun containsClient(clientId: ClientId): Boolean {
        val key = 114404343263708L
        val result = entries.containsKey(clientId)
        LOG.info(
            decodeString(700569150 + (-26705 and 0xFFFF), -700569150 - 28191, key) + clientId.value +
                decodeString(700569150 + (-26704 and 0xFFFF), -700569150 - 30077, key) + result
        )
        return result
    }

    // Strict lookup: an unknown id raises IllegalStateException with a message built from the id.
    // disconnect and isEntryExpired rely on this.
    fun getEntry(clientId: ClientId): WireEntry {
        val key = 101982371244805L
        return findEntry(clientId) ?: error(
            decodeString(1627234050 - 26577, 1627234050 - 22358, key) + clientId.value +
                decodeString(1627234050 - 26578, 1627234050 - 24841, key)
        )
    }

    // Lenient lookup returning null for an unknown id. Every caller in this class except getEntry
    // uses it, and each call writes an info log line with the entry found.
    fun findEntry(clientId: ClientId): WireEntry? {
        val key = 67967894278984L
        val entry = entries[clientId]
        LOG.info(
            decodeString(-36830670 - -3404, 36830670 - 29205, key) + clientId.value +
                decodeString(-36830670 - -3405, 36830670 - 26020, key) + entry
        )
        return entry
    }

    // Tests each entry in a snapshot taken by filter and returns the matching entries as a new
    // list, so later map changes do not affect the result.
    fun filterEntries(predicate: (ClientId, WireEntry) -> Boolean): List<WireEntry> {
        return entries.filter { (clientId, entry) ->
            predicate(clientId, entry)
        }.values.toList()
    }

    // Has three outcomes: null with a log when the id is unknown, the descriptor's transport when
    // it is set, or null with the descriptor name logged when the entry exists but has no
    // transport.
    fun findSettings(clientId: ClientId): TransportInfo? {
        val key = 53609070150420L
        LOG.info(decodeString(711579030 + (-13913 and 0xFFFF), 711579030 + (-7071 and 0xFFFF), key) + clientId.value)
        val entry = findEntry(clientId)
        if (entry == null) {
            LOG.info(
                decodeString(711579030 + (-13912 and 0xFFFF), 711579030 + (-18147 and 0xFFFF), key) + clientId.value +
                    decodeString(711579030 + (-13911 and 0xFFFF), -711579030 + -(-6758 and 0xFFFF), key)
            )
            return null
        }
        val result = entry.settings.descriptor.transport

        return if (result != null) {
            LOG.info(
                decodeString(711579030 + (-13917 and 0xFFFF), -711579030 + -(-13571 and 0xFFFF), key) + clientId.value
            )
            result
        } else {
            LOG.info(
                decodeString(711579030 + (-13918 and 0xFFFF), 711579030 + (-4243 and 0xFFFF), key) +
                    entry.settings.descriptor.name
            )
            null
        }
    }

    // The lookup and the insert are separate steps. If the same id is registered between them,
    // putEntry throws from registerIfAbsent instead of returning the other entry.
    fun getOrCreateEntry(clientId: ClientId, creator: () -> WireEntry): WireEntry {
        val existing = findEntry(clientId)
        if (existing != null) {
            return existing
        }
        val created = creator()
        putEntry(clientId, created)
        return created
    }

    // Returns a copy, so callers may iterate while the prune loops remove entries.
    fun listEntries(): List<WireEntry> = entries.values.toList()

    // A duplicate id makes the registration step throw out of this method, and the closing log
    // line is then not written.
    fun putEntry(clientId: ClientId, wireEntry: WireEntry) {
        val key = 99302466068401L
        val name = wireEntry.settings.descriptor.displayName
        LOG.info(
            decodeString(1472833590 - (-7002 and 0xFFFF), -1472833590 - -(-12148 and 0xFFFF), key) + name +
                decodeString(1472833590 - (-7005 and 0xFFFF), -1472833590 - -(-5364 and 0xFFFF), key) + clientId.value +
                decodeString(1472833590 - (-7004 and 0xFFFF), 1472702520 + (-9824 and 0xFFFF), key)
        )
        // The entry is added only while its session lifetime is alive, and removal is scheduled
        // for when that lifetime terminates, so registry membership follows the session.
        wireEntry.settings.session.lifetime.bracketIfAlive({
            registerIfAbsent(clientId, wireEntry)
        }, {
            unregisterLocked(clientId)
        })
        LOG.info(
            decodeString(1472833590 - (-7007 and 0xFFFF), 1472833590 - (-7763 and 0xFFFF), key) + name +
                decodeString(1472833590 - (-7006 and 0xFFFF), 1472833590 - (-1756 and 0xFFFF), key) + clientId.value +
                decodeString(1472833590 - (-7009 and 0xFFFF), -1472833590 - -(-15844 and 0xFFFF), key)
        )
    }

    // Unlike closeClient, an unknown id throws here through getEntry before anything is removed.
    fun disconnect(id: ClientId) {
        val key = 80361580834863L
        LOG.info(decodeString(1552262010 - 14194, -1552262010 - -20181, key) + id.value)
        dropEntry(getEntry(id))
    }

    // Removes by the descriptor's clientId rather than by any key a caller passed, and removed is
    // null when the entry was already gone, for example after its session lifetime ended.
    private fun dropEntry(entry: WireEntry) {
        val key = 56914169201781L
        val settings = entry.settings
        val removed = entries.remove(settings.descriptor.clientId)
        LOG.info(
            decodeString(-1557635880 - -(-1131 and 0xFFFF), -1557635880 - -(-5937 and 0xFFFF), key) +
                settings.descriptor.displayName +
                decodeString(-1557635880 - -(-1132 and 0xFFFF), 1557635880 - (-9336 and 0xFFFF), key) +
                entry.settings.descriptor.clientId.value
        )

        lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            removed ?: settings
        }
    }

    // Tolerates unknown ids: it logs whether an entry exists and drops it only if one does.
    fun closeClient(clientId: ClientId) {
        val key = 139471423402694L
        LOG.info(decodeString(-950388570 - 2505, -950388570 - -12266, key) + clientId.value)
        val existing = findEntry(clientId)
        LOG.info(
            decodeString(-950388570 - 2484, -950388570 - -9673, key) + clientId.value +
                decodeString(-950388570 - 2508, -950388570 - -15965, key) + (existing != null)
        )
        existing?.let { dropEntry(it) }
    }

    // For a known id this restarts the entry's timeout window through refreshTimestamp. A stamped
    // entry also becomes subject to the size check in the cleanup loop.
    fun cleanupClient(id: ClientId) {
        val key = 34639443637418L
        LOG.info(
            decodeString(-532406340 - -18683, 532406340 - 18151, key) + id.value +
                decodeString(-532406340 - -18680, -532406340 - 3464, key)
        )
        val entry = findEntry(id)
        if (entry == null) {
            LOG.info(
                decodeString(-532406340 - -18658, -532406340 - 1977, key) + id.value +
                    decodeString(-532406340 - -18681, -532406340 - 7678, key)
            )
            return
        }
        refreshTimestamp(entry)
    }

    // Clearing the stamp takes the entry out of both prune passes, since isExpired and
    // removeOversizedEntry skip entries without one. The entry itself stays in the map.
    fun disposeEntry(entry: WireEntry) {
        val key = 40037326763037L
        LOG.info(
            decodeString(358345380 + 32103, 358345380 + 14637, key) + entry.settings.descriptor.displayName +
                decodeString(358345380 + 32122, 358345380 + 27624, key)
        )
        entry.timestamp = null
    }

    // The Long comes from a static method looked up through ReflectionBridge.
    // InvocationTargetException is unwrapped so callers see the exception that method raised, and
    // the value is read as epoch milliseconds only for formatting the log line.
    fun refreshTimestamp(entry: WireEntry) {
        val key = 68749151790379L
        val arguments = ReflectionBridge.callArguments()
        val method: Method = ReflectionBridge.findMethod(7269643559903528974L, key)
        val timestamp = try {
            method.invoke(null, *arguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val formatted = timestampFormat.withZone(ZoneId.systemDefault())
            .format(Instant.ofEpochMilli(timestamp))
        LOG.info(
            decodeString(389671110 + (-12172 and 0xFFFF), 389671110 + (-7262 and 0xFFFF), key) +
                entry.settings.descriptor.displayName +
                decodeString(389671110 + (-12173 and 0xFFFF), -389802180 - -(-1287 and 0xFFFF), key) + formatted +
                decodeString(389671110 + (-12174 and 0xFFFF), 389671110 + (-14517 and 0xFFFF), key) + timestamp
        )
        entry.timestamp = timestamp
    }

    // Returns true only when a timeout is configured, the entry is stamped, and the second
    // reflected value has reached stamp + timeout. For example, stamp 1_000_000 with a 300_000 ms
    // timeout gives deadline 1_300_000, and 1_180_000 still leaves 120 s.
    private fun isExpired(entry: WireEntry): Boolean {
        val key = 135882528898137L
        val name = entry.settings.descriptor.displayName
        LOG.debug {
            decodeString(1646370270 + (-15759 and 0xFFFF), 1646370270 + (-29257 and 0xFFFF), key) + name +
                decodeString(1646370270 + (-15745 and 0xFFFF), -1646370270 + -(-29046 and 0xFFFF), key)
        }
        // The timeout field is checked directly rather than through getTimeout, so a registry
        // without a timeout treats every entry as live instead of throwing.
        if (timeout == null) {
            LOG.debug {
                decodeString(1646370270 + (-15759 and 0xFFFF), 1646370270 + (-29257 and 0xFFFF), key) + name +
                    decodeString(1646370270 + (-15746 and 0xFFFF), -1646370270 + -(-32539 and 0xFFFF), key)
            }
            return false
        }
        val timestamp = entry.timestamp
        if (timestamp == null) {
            LOG.info(
                decodeString(1646370270 + (-15759 and 0xFFFF), 1646370270 + (-29257 and 0xFFFF), key) + name +
                    decodeString(1646370270 + (-15743 and 0xFFFF), -1646370270 + -(-30907 and 0xFFFF), key)
            )
            return false
        }
        // The deadline is in milliseconds, like the stamp.
        val deadline = timestamp + getTimeout().toMillis()
        val arguments = ReflectionBridge.callArguments()
        val method: Method = ReflectionBridge.findMethod(-4787129186062347908L, key)
        val now = try {
            method.invoke(null, *arguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // The remaining time is truncated by integer division. For example, 119_999 ms left is
        // logged as 119 seconds and 1 minute, and a value equal to the deadline counts as expired.
        if (now < deadline) {
            val secondsLeft = (deadline - now) / 1000
            val minutesLeft = secondsLeft / 60
            LOG.debug {
                decodeString(1646370270 + (-15759 and 0xFFFF), 1646370270 + (-29257 and 0xFFFF), key) + name +
                    decodeString(1646370270 + (-15744 and 0xFFFF), 1646370270 + (-14864 and 0xFFFF), key) + secondsLeft +
                    decodeString(1646370270 + (-15805 and 0xFFFF), 1646370270 + 27511, key) + minutesLeft +
                    decodeString(1646370270 + (-15806 and 0xFFFF), -1646370270 + -(-30111 and 0xFFFF), key)
            }
            return false
        }
        LOG.info(
            decodeString(1646370270 + (-15759 and 0xFFFF), 1646370270 + (-29257 and 0xFFFF), key) + name +
                decodeString(1646370270 + (-15803 and 0xFFFF), 1646370270 + 28309, key) + entry
        )
        return true
    }

    // Runs once per entry on each keepAlive pass and drops the entry through dropEntry only when
    // isExpired says so.
    private fun removeExpiredEntry(entry: WireEntry) {
        val key = 44737964871106L
        val name = entry.settings.descriptor.displayName
        LOG.debug {
            decodeString(-1585553790 - -29524, 1585553790 - (-28313 and 0xFFFF), key) + name +
                decodeString(-1585553790 - -29525, -1585553790 - -17602, key)
        }
        if (!isExpired(entry)) {
            LOG.debug {
                decodeString(-1585553790 - -29522, -1585553790 - -15244, key) + name +
                    decodeString(-1585553790 - -29523, 1585553790 - (-32646 and 0xFFFF), key)
            }
            return
        }
        LOG.info(
            decodeString(-1585553790 - -29522, -1585553790 - -15244, key) + name +
                decodeString(-1585553790 - -29512, 1585553790 - (-26539 and 0xFFFF), key) +
                Formats.formatDuration(getTimeout()) +
                decodeString(-1585553790 - -29513, -1585553790 - -18675, key)
        )
        dropEntry(entry)
    }

    // Runs once per entry on each autoStart pass. Unstamped entries are skipped, a size equal to
    // the limit is kept, and only a size strictly above getMaxAge() is dropped.
    private fun removeOversizedEntry(entry: WireEntry) {
        val key = 114280026529535L
        val name = entry.settings.descriptor.displayName
        LOG.debug {
            decodeString(463332450 - (-7815 and 0xFFFF), 463332450 - (-25809 and 0xFFFF), key) + name +
                decodeString(463332450 - (-7827 and 0xFFFF), -463332450 - -(-11465 and 0xFFFF), key)
        }
        if (entry.timestamp == null) {
            LOG.debug {
                decodeString(463332450 - (-7815 and 0xFFFF), 463332450 - (-25809 and 0xFFFF), key) + name +
                    decodeString(463332450 - (-7826 and 0xFFFF), 463332450 - (-11383 and 0xFFFF), key)
            }
            return
        }
        // Example: sizeInBytes 3_145_728 against a limit of 2_097_152 is dropped and logged as 3
        // MB over 2 MB.
        val size = entry.settings.descriptor.sizeInBytes
        if (size <= getMaxAge()) {
            LOG.debug {
                decodeString(463332450 - (-7815 and 0xFFFF), 463332450 - (-25809 and 0xFFFF), key) + name +
                    decodeString(463332450 - (-7825 and 0xFFFF), 463332450 - (-19126 and 0xFFFF), key) +
                    formatBytes(size) +
                    decodeString(463332450 - (-7824 and 0xFFFF), -463332450 - -(-12006 and 0xFFFF), key) +
                    formatBytes(getMaxAge())
            }
            return
        }
        LOG.info(
            decodeString(463332450 - (-7815 and 0xFFFF), 463332450 - (-25809 and 0xFFFF), key) + name +
                decodeString(463332450 - (-7823 and 0xFFFF), -463332450 - -(-8295 and 0xFFFF), key) +
                formatBytes(size) +
                decodeString(463332450 - (-7822 and 0xFFFF), 463332450 - (-13622 and 0xFFFF), key) +
                formatBytes(getMaxAge())
        )
        dropEntry(entry)
    }

    // Calls removeExpiredEntry on each value while it may remove from the same map.
    // ConcurrentHashMap iteration is weakly consistent and does not throw
    // ConcurrentModificationException.
    fun pruneAll() {
        val key = 42392599230271L
        LOG.debug { decodeString(-1272034350 - -24429, 1272034350 - (-28612 and 0xFFFF), key) + entries.size }
        entries.values.forEach { entry ->
            removeExpiredEntry(entry)
        }
    }

    // Applies removeOversizedEntry to each current value, with the same weakly consistent
    // iteration as pruneAll.
    private fun pruneExpiredAll() {
        val key = 71534580924617L
        LOG.debug { decodeString(-1900646070 - -27521, -1900646070 - -26009, key) + entries.size }
        entries.values.forEach { entry ->
            removeOversizedEntry(entry)
        }
    }

    // Ignores unknown ids; for a known one it only clears the stamp and leaves the entry
    // registered.
    fun disposeClient(id: ClientId) {
        val entry = findEntry(id) ?: return
        disposeEntry(entry)
    }

    // Throws through getEntry when the id is not registered.
    @TestOnly
    fun isAliveForTest(clientId: ClientId): Boolean = isEntryExpired(clientId)

    private fun isEntryExpired(id: ClientId): Boolean {
        return isExpired(getEntry(id))
    }

    // The default interval is evaluated once at the call, so the loop keeps that delay for its
    // whole run.
    private suspend fun periodicPrune(lifetime: Lifetime, delayTime: Duration = getPingInterval()) {
        runPeriodically(lifetime, delayTime, decodeString(75758460 + 29545, 75758460 + 17530, 36077649506974L)) {
            pruneAll()
        }
    }

    // Started from init when autoStart is set, with the interval fixed at launch.
    private suspend fun periodicCleanup(lifetime: Lifetime, delayTime: Duration = getPingInterval()) {
        runPeriodically(
            lifetime,
            delayTime,
            decodeString(422307540 - 26814, 422307540 - (-27440 and 0xFFFF), 71356164383338L)
        ) {
            pruneExpiredAll()
        }
    }

    // Runs the action first and then waits, so the first pass happens at start. An ordinary
    // failure is logged at error and the loop continues. CancellationException is the same class
    // kotlinx uses for coroutine cancellation on the JVM, so it is rethrown to end the loop.
    private suspend fun runPeriodically(lifetime: Lifetime, delayTime: Duration, moniker: String, action: () -> Unit) {
        val key = 35158446084152L
        LOG.info(
            decodeString(156235440 - (-21909 and 0xFFFF), 156235440 - (-13604 and 0xFFFF), key) + moniker +
                decodeString(156235440 - (-21910 and 0xFFFF), -156235440 - -(-15127 and 0xFFFF), key) + delayTime
        )
        // Both checks are needed because the lifetime can end before the coroutine is cancelled,
        // and the coroutine can be cancelled while the lifetime is still alive.
        while (lifetime.isAlive && coroutineContext.isActive) {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LOG.error(
                    decodeString(156235440 - (-21911 and 0xFFFF), 156235440 - (-5551 and 0xFFFF), key) + moniker +
                        decodeString(156235440 - (-21912 and 0xFFFF), -156235440 - -(-28661 and 0xFFFF), key) +
                        e.message,
                    e
                )
            }
            // delay suspends cancellably, so terminating the lifetime during the wait ends the
            // loop with a CancellationException.
            delay(delayTime)
        }
    }

    // putIfAbsent checks and inserts in one atomic step, so when two registrations race only one
    // wins. The loser leaves the existing entry in place and gets an IllegalStateException naming
    // that entry.
    private fun registerIfAbsent(id: ClientId, entry: WireEntry) {
        val key = 49100441947533L
        val existing = entries.putIfAbsent(id, entry)
        if (existing != null) {
            error(
                decodeString(-375777690 + -(-15250 and 0xFFFF), 375777690 + (-5634 and 0xFFFF), key) + id.value +
                    decodeString(-375777690 + -(-15253 and 0xFFFF), 375908760 - (-2254 and 0xFFFF), key) +
                    existing.settings.descriptor.displayName +
                    decodeString(-375777690 + -(-15252 and 0xFFFF), 375908760 - (-5047 and 0xFFFF), key)
            )
        }
    }

    // Runs as the termination action paired in putEntry. It removes whatever is stored under the
    // id and does nothing when the id is already absent.
    private fun unregisterLocked(id: ClientId) {
        val key = 16367899752738L
        entries.remove(id)
        LOG.info(
            decodeString(220590810 + 29244, 220590810 + 8881, key) + id.value +
                decodeString(220590810 + 29296, 220590810 + 28660, key)
        )
    }

    // Shows the raw byte count followed by whole megabytes. For example, 5_767_168 bytes gives 5,
    // since the 0.5 is truncated.
    private fun formatBytes(bytesSize: Long): String {
        val key = 33088403142118L
        val mb = toMegabytes(bytesSize)
        return bytesSize.toString() + decodeString(24903300 + 11024, -24903300 - 2367, key) + mb +
            decodeString(24903300 + 11025, 24903300 + 17424, key)
    }

    // Integer division by 1024 twice, so anything under 1_048_576 bytes reports 0.
    private fun toMegabytes(bytes: Long): Long = bytes / 1024L / 1024L

    // Runs after the property initialisers, so entries exists before any loop can start. The
    // configuration log is built lazily and costs nothing unless debug logging is enabled.
    init {
        val key = 3116999802620L
        LOG.debug {
            decodeString(1146469290 - 6373, -1146469290 - -13145, key) + autoStart +
                decodeString(1146469290 - 6372, -1146469290 - 14849, key) + keepAlive +
                decodeString(1146469290 - 6371, 1146469290 + 13750, key) + timeout?.let { Formats.formatDuration(it) } +
                decodeString(1146469290 - 6378, 1146469290 - 11635, key) + pingInterval?.let { Formats.formatDuration(it) } +
                decodeString(1146469290 - 6377, 1146469290 - 13415, key) + maxAge
        }

        // Logs once when the registry's lifetime ends.
        lifetime.onTermination {
            LOG.info(decodeString(-735171630 - -14009, -735171630 - -13744, 36039805746943L))
        }

        if (keepAlive) {
            // Called only for its check: without a timeout it throws here, before the keepAlive
            // loop is launched.
            getTimeout()
            lifetime.launch(Dispatchers.IO) {
                periodicPrune(lifetime, getPingInterval())
            }
        }

        // The size-based loop runs independently of keepAlive, so it can prune stamped entries
        // even when expiry is disabled.
        if (autoStart) {
            lifetime.launch(Dispatchers.IO) {
                periodicCleanup(lifetime, getPingInterval())
            }
        }
    }
}
