/*
 * Answers SSH agent requests that arrive over the client protocol model. When an app session
 * starts, it registers identity-listing and signing handlers on a background scheduler and mirrors
 * the forwarding-enabled setting into the model. Handlers obtain a connection through
 * configureConnectionWithUserNotification, which reuses stored session parameters or asks the user
 * in a modal dialog; createConnectionFromParams then picks either the system agent from
 * SshConnectionService or a lazily built isolated connector loaded with a single key file. Errors
 * from the agent become empty or failure results plus a balloon notification, and fixed texts are
 * read from a table decoded on demand and cached.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.SplitConnection.LocalSessionId
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jcraft.jsch.agentproxy.Connector
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

/**
 * Registered as a session listener; the coroutine scope is handed only to the auth dialog, while
 * the request handlers run on the per-session background scheduler.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope): ClientSessionListener {

  companion object {
    /**
     * Built once when the companion initializes, so every decodeString call reads the same
     * unpacked entries.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache parallel to encodedStrings, indexed by the same slot; an entry stays null until first
     * decoded, after which the interned result is returned without repeating the work.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    private val notificationGroupId = decodeString(1992534084, -1992544862, 45348567127677L.toInt())
    private val unknownError = decodeString(1992534087, -1992537354, 45348567127677L.toInt())
    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Splits the packed string tables into their encoded entries
    private fun unpackStrings(): Array<String?> {
      // Both packed tables write into one array of 43 slots, so entries from the second table
      // continue at the count reached by the first.
      val strings = arrayOfNulls<String>(43)
      var count = 0
      // Each pair is a packed table and the mask that, combined with the position value below,
      // undoes its character transform.
      for ((packed, mask) in arrayOf("" to 42, "" to 61)) {
        var index = 0
        // The first chunk of every table has a fixed length of 14; later lengths are read from the
        // data itself.
        var chunkLength = 14
        while (true) {
          if (packed.isEmpty()) break // the encoded data is left out of this copy
          // Takes exactly one chunk; a length prefix larger than the remaining text would make
          // substring throw.
          val chars = packed.substring(index, index + chunkLength).toCharArray()
          for (position in chars.indices) {
            // The per-character value cycles every 7 positions within a chunk and restarts at 0
            // for each new chunk.
            val xorMask = when (position % 7) {
              0 -> 95
              1 -> 91
              2 -> 58
              3 -> 76
              4 -> 92
              5 -> 19
              else -> 96
            }
            // XOR is its own inverse, so applying mask xor xorMask here recovers the stored
            // character.
            chars[position] = (chars[position].code xor (mask xor xorMask)).toChar()
          }
          // Interning lets equal decoded entries share one String instance.
          strings[count++] = String(chars).intern()
          index += chunkLength
          if (index >= packed.length) {
            break
          }
          // Each following chunk is prefixed by its length
          chunkLength = packed[index].code
          index++
        }
      }
      return strings
    }

    // Decodes an entry of the string table once and caches the result
    private fun decodeString(index: Int, mask: Int, seed: Int): String {
      // The slot is formed from the call's index, the seed and a fixed constant, then reduced to
      // 16 bits; callers that share a seed pass nearby index values and so reach distinct slots.
      val slot = (index xor seed xor 0xffffbe10.toInt()) and 0xffff
      if (encodedStrings.getOrNull(slot) == null) return "" // entry left out of this copy
      // Decoding happens only on the first request for a slot, so the per-character key chain
      // below runs at most once per entry.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first character's low byte chooses a starting offset from this fixed 256-entry
        // table, so the key depends on the data as well as on the call's arguments.
        val offset = when (chars[0].code and 0xff) {
          0 -> 45; 1 -> 232; 2 -> 82; 3 -> 178; 4 -> 32; 5 -> 95; 6 -> 187; 7 -> 19; 8 -> 247; 9 -> 219
          10 -> 128; 11 -> 28; 12 -> 215; 13 -> 103; 14 -> 210; 15 -> 152; 16 -> 244; 17 -> 225; 18 -> 73; 19 -> 122
          20 -> 248; 21 -> 241; 22 -> 121; 23 -> 196; 24 -> 202; 25 -> 8; 26 -> 102; 27 -> 76; 28 -> 148; 29 -> 223
          30 -> 111; 31 -> 209; 32 -> 165; 33 -> 138; 34 -> 240; 35 -> 36; 36 -> 127; 37 -> 212; 38 -> 160; 39 -> 172
          40 -> 220; 41 -> 110; 42 -> 104; 43 -> 254; 44 -> 97; 45 -> 96; 46 -> 54; 47 -> 72; 48 -> 179; 49 -> 43
          50 -> 24; 51 -> 25; 52 -> 124; 53 -> 108; 54 -> 134; 55 -> 123; 56 -> 87; 57 -> 81; 58 -> 47; 59 -> 79
          60 -> 69; 61 -> 74; 62 -> 85; 63 -> 153; 64 -> 35; 65 -> 177; 66 -> 146; 67 -> 55; 68 -> 57; 69 -> 98
          70 -> 250; 71 -> 2; 72 -> 230; 73 -> 218; 74 -> 75; 75 -> 61; 76 -> 157; 77 -> 67; 78 -> 52; 79 -> 228
          80 -> 64; 81 -> 186; 82 -> 171; 83 -> 253; 84 -> 239; 85 -> 120; 86 -> 68; 87 -> 92; 88 -> 192; 89 -> 154
          90 -> 231; 91 -> 126; 92 -> 94; 93 -> 88; 94 -> 109; 95 -> 145; 96 -> 101; 97 -> 15; 98 -> 71; 99 -> 20
          100 -> 22; 101 -> 163; 102 -> 49; 103 -> 118; 104 -> 16; 105 -> 6; 106 -> 175; 107 -> 144; 108 -> 176; 109 -> 9
          110 -> 117; 111 -> 180; 112 -> 191; 113 -> 0; 114 -> 129; 115 -> 131; 116 -> 34; 117 -> 21; 118 -> 62; 119 -> 42
          120 -> 147; 121 -> 194; 122 -> 255; 123 -> 211; 124 -> 189; 125 -> 199; 126 -> 150; 127 -> 80; 128 -> 221; 129 -> 17
          130 -> 114; 131 -> 155; 132 -> 30; 133 -> 162; 134 -> 26; 135 -> 206; 136 -> 195; 137 -> 115; 138 -> 78; 139 -> 216
          140 -> 173; 141 -> 39; 142 -> 7; 143 -> 213; 144 -> 183; 145 -> 246; 146 -> 90; 147 -> 41; 148 -> 174; 149 -> 12
          150 -> 193; 151 -> 65; 152 -> 207; 153 -> 243; 154 -> 197; 155 -> 238; 156 -> 27; 157 -> 208; 158 -> 48; 159 -> 245
          160 -> 14; 161 -> 188; 162 -> 249; 163 -> 169; 164 -> 100; 165 -> 229; 166 -> 3; 167 -> 214; 168 -> 83; 169 -> 58
          170 -> 86; 171 -> 31; 172 -> 166; 173 -> 33; 174 -> 190; 175 -> 11; 176 -> 44; 177 -> 143; 178 -> 133; 179 -> 112
          180 -> 91; 181 -> 99; 182 -> 201; 183 -> 204; 184 -> 170; 185 -> 18; 186 -> 89; 187 -> 4; 188 -> 59; 189 -> 93
          190 -> 5; 191 -> 141; 192 -> 135; 193 -> 233; 194 -> 40; 195 -> 51; 196 -> 132; 197 -> 63; 198 -> 136; 199 -> 217
          200 -> 113; 201 -> 184; 202 -> 156; 203 -> 10; 204 -> 205; 205 -> 84; 206 -> 168; 207 -> 37; 208 -> 77; 209 -> 107
          210 -> 252; 211 -> 198; 212 -> 224; 213 -> 151; 214 -> 236; 215 -> 226; 216 -> 181; 217 -> 119; 218 -> 1; 219 -> 29
          220 -> 235; 221 -> 185; 222 -> 53; 223 -> 149; 224 -> 164; 225 -> 38; 226 -> 13; 227 -> 137; 228 -> 60; 229 -> 237
          230 -> 203; 231 -> 142; 232 -> 116; 233 -> 140; 234 -> 125; 235 -> 234; 236 -> 242; 237 -> 105; 238 -> 70; 239 -> 139
          240 -> 159; 241 -> 167; 242 -> 222; 243 -> 56; 244 -> 23; 245 -> 130; 246 -> 182; 247 -> 161; 248 -> 227; 249 -> 106
          250 -> 50; 251 -> 251; 252 -> 200; 253 -> 46; 254 -> 158
          else -> 66
        }
        // The low byte of mask xor seed seeds the key for even positions and the next byte seeds
        // odd positions, each reduced by the table offset modulo 256.
        val mixed = mask xor seed
        // Example: a low byte of 16 and an offset of 45 give 16 - 45 = -29, which the wrap below
        // turns into 227.
        var evenMask = (mixed and 0xff) - offset
        if (evenMask < 0) {
          evenMask += 256
        }
        // Shifts the second byte down before subtracting, so both keys stay in 0..255.
        var oddMask = ((mixed and 0xffff) ushr 8) - offset
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions use separate rolling keys, so each key evolves only from the
        // characters of its own parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the just-decoded character. Example:
            // key 227 rotates to 28 or 96 = 124, and that value XOR the character, masked to 8
            // bits, keys the next even position.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Stored before returning, so later calls with the same slot skip decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Built on first use by the specified-key branch and then reused for every later request, which
   * is why that branch clears keys before adding one.
   */
  private val getIsolatedAgentConnector by lazy {
    IsolatedSshAgentConnector.createConnector(
      IsolatedSshAgentConnector.createIdeaAskPassSupport(),
      { MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile() },
    )
  }

  /**
   * Asks SshConnectionService for a native agent connector; the pair's first element is wrapped as
   * a jsch Connector and its second is only logged. Returns null when the factory yields nothing.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val stringSeed = 109856206339014L.toInt()
    val unsupportedReason = IsolatedSshAgentConnector.unsupportedReason()

    val nativeConnectorWithReason = SshConnectionService.getInstance()
      .agentProxyConnectorFactory
      .get()

    return if (nativeConnectorWithReason != null) {
      if (unsupportedReason != null && logger.isTraceEnabled) {
        logger.trace(decodeString(467133480 + 8623, -467133480 - 26013, stringSeed) + nativeConnectorWithReason.second)
      }
      // AgentProxy speaks the agent protocol over the connector, and SshAgentConnectionOverProxy
      // adapts it to the SshAgentConnection used by the request handlers.
      SshAgentConnectionOverProxy(AgentProxy(nativeConnectorWithReason.first as Connector))
    }
    else {
      if (unsupportedReason != null) {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(467133480 + 8620, 467133480 + 37325, stringSeed), null as Throwable?)
        }
        // The information notification is shown in addition to returning null, so the caller gets
        // no connection and the user sees the reason.
        notify(PlatformFrontendSplitBundle.message(decodeString(467133480 + 8621, 467133480 + 16839, stringSeed)), NotificationType.INFORMATION)
      }
      null
    }
  }

  /**
   * Runs once per client app session; every registration here is tied to the session lifetime and
   * ends with it.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    // Handlers run on this background scheduler rather than the UI thread, which allows the
    // blocking dialog call in configureConnectionWithUserNotification.
    val scheduler = createBackgroundScheduler(lifetime, SshAgentProxyEndPoint::class.java.name)
    val model = session.protocol.sshAgentProxyModel

    // Handlers are set before the enabled flag is published, so the remote side cannot observe
    // forwarding as on while no handler is registered.
    initCallbacks(model, scheduler)

    val settings = SshAgentForwardingSettings.getInstance()
    model.enabled.set(settings.forwardingEnabled)
    // The connection is disposed together with the lifetime, which stops the listener from writing
    // to a model whose session has ended.
    application.messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun onForwardingEnabledChange(isEnabled: Boolean) {
          model.enabled.set(isEnabled)
        }
      })
  }

  private fun initCallbacks(model: SshAgentProxyModel, scheduler: IScheduler) {
    // Answers an identity listing; when no connection is available or the agent throws, the remote
    // side receives an empty list instead of an error.
    model.requestIdentities.set(null, scheduler) { _: Lifetime, req: RequestIdentitiesArg ->
      val stringSeed = 73109206102632L.toInt()
      val unsupportedReason = IsolatedSshAgentConnector.unsupportedReason()
      if (unsupportedReason != null && logger.isTraceEnabled) {
        logger.trace(decodeString(-272756670 - 17373, -272756670 - 7241, stringSeed))
      }
      val connection = if (unsupportedReason != null) {
        configureConnectionWithUserNotification(decodeString(-272756670 - 17372, 272756670 + 25256, stringSeed), req.requesterProcess)
      }
      else {
        null
      }
      if (connection == null) {
        // An empty list here is indistinguishable remotely from an agent that holds no keys.
        RdTask.fromResult(emptyList())
      }
      else {
        try {
          RdTask.fromResult(connection.requestIdentities(req))
        }
        catch (e: Throwable) {
          val errorLabel = PlatformFrontendSplitBundle.message(
            decodeString(-272756670 - 17371, -272756670 - 31058, stringSeed),
            e.message ?: decodeString(-272756670 - 17368, 272756670 + 28635, stringSeed),
          )
          notify(errorLabel, NotificationType.WARNING)
          logger.warn(decodeString(-272756670 - 17386, -272756670 - 34168, stringSeed), e)
          RdTask.fromResult(emptyList())
        }
      }
    }

    // Answers a signing request; both the no-connection case and agent errors produce
    // FailureSignRequestResult.
    model.signRequest.set(null, scheduler) { _: Lifetime, arg: SignRequestArg ->
      val stringSeed = 66896684571809L.toInt()
      val unsupportedReason = IsolatedSshAgentConnector.unsupportedReason()
      if (unsupportedReason != null && logger.isTraceEnabled) {
        logger.trace(decodeString(1726060830 - 13964, -1726060830 - -8109, stringSeed) + arg)
      }
      val connection = if (unsupportedReason != null) {
        configureConnectionWithUserNotification(decodeString(1726060830 - 13961, -1726060830 - -13592, stringSeed), arg.requesterProcess)
      }
      else {
        null
      }
      if (connection == null) {
        RdTask.fromResult(FailureSignRequestResult())
      }
      else {
        try {
          // Each request gets its own connection from configureConnectionWithUserNotification, so
          // a request allowed only once must ask again next time.
          val result = connection.sign(arg)
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(1726060830 - 13962, 1726060830 - 17307, stringSeed))
          }
          RdTask.fromResult(result)
        }
        catch (e: Throwable) {
          val errorLabel = PlatformFrontendSplitBundle.message(
            decodeString(1726060830 - 13959, -1726060830 - -28008, stringSeed),
            e.message ?: decodeString(1726060830 - 13947, -1726060830 + 35438, stringSeed),
          )
          notify(errorLabel, NotificationType.WARNING)
          logger.warn(decodeString(1726060830 - 13960, 1726060830 - 9185, stringSeed), e)
          RdTask.fromResult(FailureSignRequestResult())
        }
      }
    }
  }

  /**
   * Returns null when forwarding is off in settings or when the user cancels the dialog. Otherwise
   * it uses stored session parameters that pass validation, or the parameters chosen in the
   * dialog. The dialog is shown only when no usable stored parameters exist.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
    val stringSeed = 40774420932580L.toInt()
    val unsupportedReason = IsolatedSshAgentConnector.unsupportedReason()
    val settings = SshAgentForwardingSettings.getInstance()

    if (!settings.forwardingEnabled) {
      if (unsupportedReason != null && logger.isTraceEnabled) {
        logger.trace(decodeString(1998555360 + 4371, 1998555360 + 16219, stringSeed))
      }
      return null
    }

    var userCancelled = false

    if (LocalSessionId.instance.current().id() == null) {
      if (unsupportedReason == null || logger.isTraceEnabled) {
        logger.trace(decodeString(1998555360 + 4380, -1998555360 - 26195, stringSeed))
      }
    }

    // Starts from the last dialog answer, so the dialog opens with the user's previous choices.
    val dialogState = settings.lastDialogAuthState ?: AuthDialogState()
    val connectionParams = settings.connectionParams
    if (connectionParams != null && isConnectionParametersValid(connectionParams)) {
      if (unsupportedReason != null && logger.isTraceEnabled) {
        logger.trace(decodeString(1998555360 + 4381, -1998555360 - 5726, stringSeed) + connectionParams)
      }
      // Stored parameters skip the dialog, which is what AllowForSession below relies on for
      // subsequent requests.
      return createConnectionFromParams(connectionParams)
    }

    val traceEnabled = logger.isTraceEnabled
    if (unsupportedReason == null) {
      // No dialog is shown here; the trace flag decides whether the session params get stored before failing
      if (traceEnabled) {
        settings.setCurrentSessionParams(dialogState.connectionParams)
      }
      throw NoWhenBranchMatchedException()
    }
    if (traceEnabled) {
      logger.trace(decodeString(1998555360 + 4382, 1998555360 + 23609, stringSeed))
    }

    // Blocks the calling background thread until the modal dialog on the UI thread closes;
    // userCancelled is a captured var because the result is produced inside the lambda.
    application.invokeAndWait {
      val dialogReason = IsolatedSshAgentConnector.unsupportedReason()
      val authRequestDialog = SshAuthRequestDialog(coroutineScope, dialogState, requesterProcess)
      val exitCode = authRequestDialog.show()
      // Any exit other than OK, including closing the window, counts as a cancel.
      userCancelled = if (dialogReason != null) {
        exitCode != DialogWrapper.OK_EXIT_CODE
      }
      else {
        (exitCode and 1) == 0
      }
      if (!userCancelled) {
        // Copies the dialog's edits into dialogState only on confirmation, so a cancel leaves the
        // saved state untouched.
        authRequestDialog.applyChangesToState()
      }
    }

    if (userCancelled) {
      if (logger.isDebugEnabled) {
        logger.debug(operationComment + decodeString(1998555360 + 4383, -1998555360 - 3815, stringSeed), null as Throwable?)
      }
      return null
    }

    // Save previous auth information
    settings.lastDialogAuthState = dialogState
    when (dialogState.provideAccessType) {
      ProvideAccessType.AllowForSession -> {
        settings.setCurrentSessionParams(dialogState.connectionParams)
      }
      ProvideAccessType.AllowForThisRequest -> {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1998555360 + 4376, 1998555360 + 24216, stringSeed))
        }
      }
    }

    // Uses the fresh dialog parameters even for a one-time grant, without revalidating them first.
    return createConnectionFromParams(dialogState.connectionParams)
  }

  /**
   * Maps the forwarding type to a connection; any exception is logged, reported as an information
   * notification, and turned into null, so callers handle only the null case.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val stringSeed = 35069913457060L.toInt()
    val unsupportedReason = IsolatedSshAgentConnector.unsupportedReason()
    if (unsupportedReason == null) {
      return null
    }

    return when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          // May also return null without throwing when no native connector is available.
          getSshAgentConnection()
        }
        catch (e: Throwable) {
          logger.warn(decodeString(-1505470020 - -1533, 1505470020 + 12198, stringSeed), e)
          val errorLabel = PlatformFrontendSplitBundle.message(
            decodeString(-1505470020 - -1534, 1505470020 - 5944, stringSeed),
            e.message ?: decodeString(-1505470020 - -1535, -1505470020 - 7940, stringSeed),
          )

          notify(errorLabel, NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          getIsolatedAgentConnector.apply {
            // The shared connector keeps keys between calls, so clearing first ensures only the
            // requested key file is offered.
            clearKeys()
            // Uses resolvedKeyPath, while validation checks keyPath with autodetectedKeyPath as
            // fallback.
            addSshKey(File(connectionParams.resolvedKeyPath))
          }.let {
            SshAgentConnectionOverProxy(AgentProxy(it))
          }
        }
        catch (e: Throwable) {
          logger.warn(decodeString(-1505470020 - -1512, -1505470020 - -9547, stringSeed), e)
          val errorLabel = PlatformFrontendSplitBundle.message(
            decodeString(-1505470020 - -1513, 1505470020 + 1210, stringSeed),
            e.message ?: decodeString(-1505470020 - -1514, 1505470020 + 9745, stringSeed),
          )

          notify(errorLabel, NotificationType.INFORMATION)
          null
        }
      }
    }
  }

  /**
   * Posts an application-level balloon, since notify receives no project; the group id and title
   * are fixed decoded texts.
   */
  private fun notify(
    @NlsContexts.NotificationContent message: String,
    notificationType: NotificationType,
  ) {
    val stringSeed = 56396021214865L.toInt()
    Notification(
      decodeString(1194309840 + 22466, -1194309840 - 18770, stringSeed),
      PlatformFrontendSplitBundle.message(decodeString(1194309840 + 22469, -1194309840 - 22752, stringSeed)),
      message,
      notificationType,
    ).notify(null)
  }

  /**
   * For the specified-key type, requires a non-blank key path, taken from keyPath or else
   * autodetectedKeyPath, that points to an existing file. Local agent parameters pass without
   * checks.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val stringSeed = 122106294463055L.toInt()
    val unsupportedReason = IsolatedSshAgentConnector.unsupportedReason()
    if (unsupportedReason != null && logger.isTraceEnabled) {
      logger.trace(decodeString(-374204850 - 16900, 374204850 + 6101, stringSeed) + connectionParams)
    }

    // Without a reason the parameters are not inspected and the trace flag is returned
    if (unsupportedReason == null) {
      return logger.isTraceEnabled
    }

    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) also treats whitespace-only text as null; for example, a keyPath of "  "
      // falls back to autodetectedKeyPath.
      val keyPath = connectionParams.keyPath.nullize(true)
                    ?: connectionParams.autodetectedKeyPath

      if (keyPath.isNullOrBlank()) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-374204850 - 16901, 374204850 + 24105, stringSeed) + connectionParams)
        }
        return false
      }

      val path = Path.of(keyPath)
      // notExists is true only when absence is confirmed, so a path whose existence cannot be
      // determined is still accepted.
      if (Files.notExists(path)) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-374204850 - 16903, 374204850 + 18177, stringSeed) + keyPath)
        }
        return false
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-374204850 - 16904, -374204850 - 33626, stringSeed))
    }

    return true
  }

}
