/*
 * Prepares and starts the unattended remote-development host. premain runs first: it settles the
 * new-UI setting from a command-line value or a marker file in the config directory, then turns
 * unattended mode on. start then applies the initial configuration, parses the command line,
 * records restart arguments and initializes unattended mode inside a telemetry span, printing and
 * logging the direct link. Text and reflective targets come from a string table read by decrypt
 * and from invokeResolved. needsToStoreNewUiInStart carries premain's decision into start, so
 * premain must run before start.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.Port
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

import io.opentelemetry.api.trace.StatusCode

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Files
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {
    /**
     * encryptedStrings receives the raw entries unpacked by init; decryptedStrings is a cache of
     * the same 32 slots that decrypt fills on first use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the string table: two segments of length-prefixed entries, each masked with its own key
    init {
        val strings = arrayOfNulls<String>(32)
        var count = 0
        var blob = ""
        // Only the first entry's length is given here; each later length is read from the
        // character just before its entry.
        var entryLength = '\u0019'.code
        var segmentKey = 126
        // offset starts at -1 because the loop increments it before reading. For an entry of
        // length 3 at index 0, offset moves to 3, which is the next length character, and the next
        // pass moves past it to 4.
        var offset = -1
        var lastSegment = false
        while (true) {
            offset++
            if (blob.isEmpty()) break // the encoded data is left out of this copy
            val chars = blob.substring(offset, offset + entryLength).toCharArray()
            for (position in chars.indices) {
                // Each character is XORed with segmentKey XOR a mask that repeats every 7
                // positions, so equal characters at different positions encode differently.
                val mask = when (position % 7) {
                    0 -> 127
                    1 -> 92
                    2 -> 85
                    3 -> 83
                    4 -> 20
                    5 -> 30
                    else -> 89
                }
                chars[position] = (chars[position].code xor (segmentKey xor mask)).toChar()
            }
            strings[count++] = String(chars).intern()
            offset += entryLength
            // Running past the end of the first segment switches to the second, which has its own
            // first length and key and restarts offset at -1. Running past the end of the second
            // segment ends the loop.
            if (offset < blob.length) {
                entryLength = blob[offset].code
            } else if (lastSegment) {
                break
            } else {
                blob = ""
                entryLength = '\u0004'.code
                segmentKey = 124
                offset = -1
                lastSegment = true
            }
        }
        // The table has 32 slots and count is not checked, so a 33rd entry would raise
        // ArrayIndexOutOfBoundsException.
        encryptedStrings = strings
        decryptedStrings = arrayOfNulls(32)
    }

    private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

    /**
     * Runs before start and sets needsToStoreNewUiInStart. When controlFlag is true, the marker
     * file alone decides the new-UI value. Otherwise a parsable command-line value wins, and a
     * missing marker file defaults it to true. Unattended mode is turned on in every case.
     */
    internal fun premain() {
        val key = 55001255483869L
        val flag = UnattendedHostRemoteControlHandler.controlFlag()
        val arguments = ReflectionLookup.packArgs(decrypt(95712227, -95693669, key.toInt()))
        // The reflective call returns the raw argument text, which may be null. The conversion
        // yields Boolean?, and null leaves the decision to the marker file.
        val newUiCmdArgStr = invokeResolved(-7271357418774247800L, key, arguments) as String?

        var newUiValue: Boolean? = with(UnattendedModeManagerImpl) { newUiCmdArgStr.toBooleanWithNumerics() }
        if (!flag && newUiValue != null) logger.info(decrypt(95712226, 95693116, key.toInt()) + newUiValue + decrypt(95712225, -95702724, key.toInt()))
        // Example without the flag: the argument is absent, so the value is null. If the marker
        // file is missing, the value becomes true. If the file exists, it stays null and the UI is
        // left as it is.
        if (flag || newUiValue == null) {
            val newToolbarFlagFile = PathManager.getConfigDir().resolve(decrypt(95712224, -95702205, key.toInt()))
            val newToolbarFlagFileExist = Files.exists(newToolbarFlagFile)

            if (flag) {
                newUiValue = newToolbarFlagFileExist
            } else if (!newToolbarFlagFileExist) {
                logger.info(decrypt(95712230, 95693296, key.toInt()))
                newUiValue = true
            }
        }

        // Example without the flag: the value is true while the classic UI is active, so the new
        // UI is overridden for this session and start is asked to persist it. With the flag, the
        // stored value only records whether the current UI already matches the file.
        if (flag || newUiValue != null) {
            val currentNewUiState = ExperimentalUI.isNewUI()
            val currentUiEqualsNewUiRequired = newUiValue == currentNewUiState
            if (flag) {
                needsToStoreNewUiInStart = currentUiEqualsNewUiRequired
            } else if (!currentUiEqualsNewUiRequired) {
                NewUiValue.overrideNewUiForOneRemDevSession(newUiValue)
                needsToStoreNewUiInStart = true
            }
        }
        UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
    }
    /**
     * Logs first, then does nothing more when controlFlag is true. Otherwise it calls the same
     * resolved method with up to three string pairs; the first pair is sent only when
     * shouldTrustAllProjects is set.
     */
    private fun setupInitialConfiguration() {
        val key = 15501905348885L
        val flag = UnattendedHostRemoteControlHandler.controlFlag()
        logger.info(decrypt(-1368382675, -1368388824, key.toInt()))
        if (flag) return

        if (UnattendedModeManagerImpl.shouldTrustAllProjects) invokeResolved(-3742140231381653187L, key, ReflectionLookup.packArgs(decrypt(-1368382676, 1368389174, key.toInt()), decrypt(-1368382685, 1368372390, key.toInt())))
        invokeResolved(-3742140231381653187L, key, ReflectionLookup.packArgs(decrypt(-1368382686, 1368359543, key.toInt()), decrypt(-1368382687, -1368370603, key.toInt())))
        invokeResolved(-3742140231381653187L, key, ReflectionLookup.packArgs(decrypt(-1368382688, 1368382423, key.toInt()), decrypt(-1368382681, 1368365453, key.toInt())))
    }

    // Resolves the target method after its arguments are packed and calls it statically, rethrowing the call's own failure
    private fun invokeResolved(methodId: Long, key: Long, arguments: Array<out Any?>): Any? {
        // The method is resolved from an id and a key. A null receiver means a static method is
        // called. Unwrapping InvocationTargetException lets callers see the exception the target
        // itself threw.
        val method = ReflectionLookup.findMethod(methodId, key)
        try {
            return method.invoke(null, *arguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }


    /**
     * Parses with stopAtNonOption set to true, so the two common options and their values are
     * removed. Parsing stops at the first unrecognized token, and that token and everything after
     * it are returned unchanged.
     */
    internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
        val parser = DefaultParser()
        val options = buildCommonRemoteModeCliOptions()
        val cmdLine = parser.parse(options, args.toTypedArray(), true)
        val residual = cmdLine.args
        return residual
    }
    /**
     * Must follow premain. Without flowFlag, the setup steps, the override option set, the host
     * option and the port override are all skipped; the parse, the restart arguments and the
     * initialization still happen.
     */
    internal suspend fun start(defaultPort: Port, args: List<String>, overrideOptionSet: Options? = null) {
        val key = 55048741100271L
        val flag = UnattendedHostRemoteControlHandler.flowFlag()
        if (flag) {
            if (application.isHeadlessEnvironment) {
                IconManager.activate(null)
            }
            setupInitialConfiguration()

            CustomInstallPathHelper.checkPath()
            // Writes the current new-UI state back on the EDT with any modality so that premain's
            // session override is stored.
            if (needsToStoreNewUiInStart) {
                withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                    ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
                }
            }
        }

        val parser = DefaultParser()
        val options = (if (flag) overrideOptionSet else null) ?: buildCommonRemoteModeCliOptions()
        // Whether parsing stops at non-options depends only on whether an override set was passed.
        // With an override, unknown options make the parser throw.
        val cmdLine = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)

        var portOverriden: Port = defaultPort
        run {
            // The port text goes through toInt, so a non-numeric value throws
            // NumberFormatException. Without the option, defaultPort is kept.
            if (flag) cmdLine.getOptionValue('p')?.let {
                portOverriden = FixedPort(it.toInt())
            }
        }

        val host = run {
            val hostString = if (flag) cmdLine.getOptionValue('l') else null

            // The host text may be a name or a literal address; getByName throws
            // UnknownHostException if it cannot be resolved. When the option is absent, the host
            // is null.
            hostString?.let { InetAddress.getByName(it) }
        }



        // The restart arguments are a fixed first entry, then the host pair only under the flag,
        // then the port pair whenever the port option is present. This lets a restart reuse the
        // same endpoint.
        val newAppArgs = mutableListOf<String>()
        newAppArgs.add(decrypt(-145264447, 145263983, key.toInt()))
        if (flag) cmdLine.getOptionValue('l')?.let {
            newAppArgs.add(decrypt(-145264448, 145289324, key.toInt()))
            newAppArgs.add(it)
        }
        cmdLine.getOptionValue('p')?.let {
            newAppArgs.add(decrypt(-145264445, 145272124, key.toInt()))
            newAppArgs.add(it)
        }
        Restarter.setMainAppArgs(newAppArgs)


        // A cancellation is rethrown without changing the span status. Any other failure marks the
        // span ERROR before being rethrown, and finally ends the span in every case.
        val span = TelemetryManager.getTracer(RDCT).spanBuilder(decrypt(-145264446, -145292318, key.toInt())).startSpan()
        try {
            span.makeCurrent().use {
                val unattendedModeManager = UnattendedModeManagerImpl.getInstance()
                unattendedModeManager.initUnattendedMode(host, portOverriden)
                // A null link throws NullPointerException inside the try, so the span is marked
                // ERROR.
                val connectionUrl = unattendedModeManager.remoteDevDirectLink()!!
                println(decrypt(-145264441, -145292925, key.toInt()) + connectionUrl)
                logger.info(decrypt(-145264442, -145290390, key.toInt()) + connectionUrl)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            span.setStatus(StatusCode.ERROR)
            throw e
        } finally {
            span.end()
        }
    }

    /**
     * Builds two options. Each has an empty short name, a long name, a description and one
     * required argument. Both start and stripRemoteDevArguments parse with these options.
     */
    internal fun buildCommonRemoteModeCliOptions(): Options {
        val key = 20118848809537L
        return Options().apply {
            this.addOption(Option.builder("")
                .longOpt(decrypt(-1222000538, 1222016229, key.toInt()))
                .desc(decrypt(-1222000539, 1222006695, key.toInt()))
                .hasArg()
                .argName(decrypt(-1222000540, -1222008140, key.toInt()))
                .build())
            this.addOption(Option.builder("")
                .longOpt(decrypt(-1222000541, 1221986075, key.toInt()))
                .desc(decrypt(-1222000542, -1222001039, key.toInt()))
                .hasArg()
                .argName(decrypt(-1222000543, -1221990046, key.toInt()))
                .build())
        }
    }

    // Decodes a table entry once with a rolling two-key mask and caches the result
    private fun decrypt(index: Int, seed: Int, key: Int): String {
        // The slot keeps only the low 16 bits of index XOR key XOR a fixed constant, so each call
        // site's index and key pair selects one table entry.
        val slot = (index xor key xor 0xffffea3e.toInt()) and 0xffff
        encryptedStrings.getOrNull(slot) ?: return "" // an entry that the empty table lacks
        // Each entry is decoded once; later calls return the cached, interned string.
        if (decryptedStrings[slot] == null) {
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The shift comes from the low byte of the entry's first character, looked up in a
            // 256-entry table.
            val shift = when (chars[0].code and 0xff) {
                0 -> 57; 1 -> 154; 2 -> 242; 3 -> 252; 4 -> 9; 5 -> 58; 6 -> 201; 7 -> 244
                8 -> 138; 9 -> 43; 10 -> 179; 11 -> 119; 12 -> 214; 13 -> 245; 14 -> 108; 15 -> 64
                16 -> 192; 17 -> 71; 18 -> 176; 19 -> 82; 20 -> 26; 21 -> 190; 22 -> 116; 23 -> 150
                24 -> 165; 25 -> 1; 26 -> 3; 27 -> 55; 28 -> 86; 29 -> 163; 30 -> 177; 31 -> 235
                32 -> 97; 33 -> 70; 34 -> 13; 35 -> 59; 36 -> 14; 37 -> 238; 38 -> 87; 39 -> 139
                40 -> 231; 41 -> 152; 42 -> 126; 43 -> 147; 44 -> 233; 45 -> 76; 46 -> 23; 47 -> 212
                48 -> 20; 49 -> 184; 50 -> 133; 51 -> 2; 52 -> 250; 53 -> 226; 54 -> 151; 55 -> 91
                56 -> 130; 57 -> 200; 58 -> 101; 59 -> 109; 60 -> 206; 61 -> 111; 62 -> 249; 63 -> 229
                64 -> 162; 65 -> 246; 66 -> 202; 67 -> 168; 68 -> 100; 69 -> 18; 70 -> 22; 71 -> 215
                72 -> 72; 73 -> 63; 74 -> 193; 75 -> 189; 76 -> 156; 77 -> 6; 78 -> 28; 79 -> 227
                80 -> 129; 81 -> 53; 82 -> 50; 83 -> 157; 84 -> 11; 85 -> 140; 86 -> 203; 87 -> 207
                88 -> 90; 89 -> 208; 90 -> 107; 91 -> 210; 92 -> 186; 93 -> 32; 94 -> 8; 95 -> 118
                96 -> 48; 97 -> 191; 98 -> 56; 99 -> 89; 100 -> 117; 101 -> 135; 102 -> 146; 103 -> 115
                104 -> 149; 105 -> 67; 106 -> 225; 107 -> 31; 108 -> 16; 109 -> 236; 110 -> 81; 111 -> 158
                112 -> 166; 113 -> 27; 114 -> 92; 115 -> 243; 116 -> 247; 117 -> 65; 118 -> 175; 119 -> 0
                120 -> 113; 121 -> 219; 122 -> 127; 123 -> 120; 124 -> 169; 125 -> 35; 126 -> 178; 127 -> 10
                128 -> 197; 129 -> 38; 130 -> 145; 131 -> 223; 132 -> 121; 133 -> 153; 134 -> 40; 135 -> 47
                136 -> 61; 137 -> 195; 138 -> 15; 139 -> 221; 140 -> 49; 141 -> 79; 142 -> 74; 143 -> 99
                144 -> 112; 145 -> 7; 146 -> 124; 147 -> 239; 148 -> 103; 149 -> 80; 150 -> 83; 151 -> 93
                152 -> 62; 153 -> 21; 154 -> 105; 155 -> 187; 156 -> 122; 157 -> 30; 158 -> 171; 159 -> 255
                160 -> 222; 161 -> 241; 162 -> 188; 163 -> 220; 164 -> 161; 165 -> 46; 166 -> 194; 167 -> 183
                168 -> 24; 169 -> 84; 170 -> 155; 171 -> 253; 172 -> 228; 173 -> 217; 174 -> 110; 175 -> 94
                176 -> 39; 177 -> 198; 178 -> 205; 179 -> 144; 180 -> 77; 181 -> 254; 182 -> 98; 183 -> 128
                184 -> 60; 185 -> 216; 186 -> 5; 187 -> 240; 188 -> 78; 189 -> 134; 190 -> 104; 191 -> 36
                192 -> 17; 193 -> 132; 194 -> 213; 195 -> 29; 196 -> 224; 197 -> 141; 198 -> 218; 199 -> 44
                200 -> 248; 201 -> 234; 202 -> 33; 203 -> 25; 204 -> 52; 205 -> 34; 206 -> 160; 207 -> 45
                208 -> 230; 209 -> 148; 210 -> 68; 211 -> 102; 212 -> 204; 213 -> 199; 214 -> 185; 215 -> 181
                216 -> 19; 217 -> 42; 218 -> 182; 219 -> 211; 220 -> 142; 221 -> 209; 222 -> 69; 223 -> 131
                224 -> 41; 225 -> 167; 226 -> 196; 227 -> 37; 228 -> 172; 229 -> 106; 230 -> 143; 231 -> 137
                232 -> 85; 233 -> 170; 234 -> 164; 235 -> 180; 236 -> 159; 237 -> 66; 238 -> 75; 239 -> 12
                240 -> 114; 241 -> 232; 242 -> 136; 243 -> 95; 244 -> 4; 245 -> 173; 246 -> 237; 247 -> 73
                248 -> 96; 249 -> 125; 250 -> 123; 251 -> 54; 252 -> 88; 253 -> 174; 254 -> 51
                else -> 251
            }
            // The even key and the odd key come from the low byte and the second byte of seed XOR
            // key, each reduced by shift modulo 256. For example, a low byte of 16 with a shift of
            // 20 gives -4, which becomes 252.
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions each use their own rolling key. After each character, that
            // key is rotated right by 3 bits within 8 bits and XORed with the decoded character.
            // For example, a key of 1 rotates to 32 before the XOR.
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            decryptedStrings[slot] = String(chars).intern()
        }
        return decryptedStrings[slot]!!
    }

    /**
     * Set only by premain and read by start, on the same object.
     */
    private var needsToStoreNewUiInStart: Boolean = false
}
