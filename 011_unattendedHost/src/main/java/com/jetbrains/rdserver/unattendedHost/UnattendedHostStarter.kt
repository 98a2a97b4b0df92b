/*
 * Starts the IDE as a host in unattended mode by extending IdeStarter. It runs shared setup in
 * premain and start, then, once the app frame exists, feeds the launch arguments through
 * processExternalCommandLine. That method parses the options, initialises unattended mode on an
 * address and port, and logs and prints the connection links. It then stores the HTTP and gateway
 * links, may block on a dialog, and finally either opens the project or postpones the welcome
 * frame. A non-zero CliResult makes openProjectIfNeeded schedule an application exit. All literal
 * text comes from decryptString, which decodes entries of a companion-object table on demand and
 * caches each one by slot.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.commandNameFromExtension
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.LinkStorage
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.Port
import com.jetbrains.rdserver.ports.PortDefaults
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.DirectConnectionDetails
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException

/**
 * Subclasses can change isLegacy, getDefaultPort and onConnectionInitialized; everything else runs
 * the same startup path.
 */
open class UnattendedHostStarter : IdeStarter() {
  /**
   * Declares that this starter accepts external command lines, which processExternalCommandLine
   * below parses and acts on.
   */
  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * When true, start only adds a warning built around commandNameFromExtension; the rest of
   * startup is unchanged.
   */
  protected open val isLegacy: Boolean
    get() = false

  /**
   * Used twice: passed to UnattendedStarterUtil.start, and taken as the port whenever the 'p'
   * option is absent.
   */
  open fun getDefaultPort(): Port = PortDefaults.DEFAULT

  /**
   * Final, so no subclass can turn this host into a headless start.
   */
  final override val isHeadless: Boolean
    get() = false

  override fun premain(args: List<String>) {
    // Runs before the parent's premain, so the shared unattended setup precedes the platform's own
    // pre-start work.
    UnattendedStarterUtil.premain()

    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    // Each method keeps its own Long seed, but decryptString only sees seed.toInt(), the low 32
    // bits.
    val seed = 14177535922667L
    if (isLegacy) {
      logger.warn(decryptString(151109639, 151110899, seed.toInt()) + commandNameFromExtension +
                  decryptString(151109636, 151123124, seed.toInt()))
    }

    val defaultPort = getDefaultPort()
    // Receives the same shared cliOptions that processExternalCommandLine parses with, before the
    // parent start runs.
    UnattendedStarterUtil.start(defaultPort, args, cliOptions)

    super.start(args)
  }

  override suspend fun openProjectIfNeeded(args: List<String>,
                                           app: Application,
                                           coroutineScope: CoroutineScope,
                                           publisher: AppLifecycleListener) {
    val seed = 110650938880047L
    // The frame-created notification is wrapped in a telemetry span so its duration is recorded.
    span(decryptString(303571398, 303594541, seed.toInt())) {
      publisher.appFrameCreated(args)
    }

    // Launched in the given scope and not awaited, so usage reporting does not delay command-line
    // processing.
    coroutineScope.launch { LifecycleUsageTriggerCollector.onIdeStart() }

    // The startup arguments are processed as an external command line with no current directory.
    val cliResult = processExternalCommandLine(args, null)
    // Read after processing, because a successful run of processExternalCommandLine has already
    // initialised unattended mode and required this link to be non-null.
    val remoteDevDirectLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()

    if (cliResult.exitCode == 0) {
      // Exit code 0 only comes from CliResult.OK, which is reached after the link was already
      // dereferenced with !! inside processExternalCommandLine.
      this.onConnectionInitialized(application.lifetime, remoteDevDirectLink!!)
    }

    // The result message goes both to the log and to standard output.
    cliResult.message?.let { message ->
      logger.info(message)
      println(message)
    }

    if (cliResult.exitCode != 0) {
      // The exit is queued with invokeLater rather than run inline, and is forced and confirmed,
      // without restart.
      application.invokeLater {
        application.exit(true, true, false)
      }
    }
  }

  // Hook for subclasses; does nothing by default.
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {
  }

  /**
   * Runs in two phases: parse options and initialise the connection inside a telemetry span, then
   * wait for approval and open the project. A parse error or help request returns the help result,
   * an exception from initialisation or the second phase returns exit code 3, and otherwise
   * CliResult.OK.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Prints the message and stack trace to stderr between two banner lines, logs the throwable,
    // and returns exit code 3 carrying the same combined text.
    fun reportStartupException(throwable: Throwable): CliResult {
      val seed = 133563515246791L
      val exceptionMsg = throwable.message
      val exceptionStacktrace = throwable.stackTraceToString()
      val exceptionMessage = decryptString(1377716510, 1377702889, seed.toInt()) + exceptionMsg +
                             decryptString(1377716511, 1377702792, seed.toInt()) + exceptionStacktrace
      System.err.println(decryptString(1377716508, 1377715049, seed.toInt()))
      System.err.println(exceptionMessage)
      System.err.println(decryptString(1377716509, 1377711800, seed.toInt()))

      logStartupException(throwable)
      return CliResult(3, exceptionMessage)
    }

    val seed = 106777752886102L
    val parser = DefaultParser()

    val cliResult = try {
      // A ParseException is turned into a help result instead of propagating.
      parser.parse(cliOptions, args.toTypedArray())
    } catch (ex: ParseException) {
      return printHelpAndExitWithError(decryptString(-570946883, -570925886, seed.toInt()), cliOptions)
    }

    // An option that asks for help also ends processing with printHelpAndExitWithError.
    if (cliResult.hasOption(decryptString(-570946884, -570933538, seed.toInt()))) {
      return printHelpAndExitWithError(decryptString(-570946893, 570934527, seed.toInt()), cliOptions)
    }

    logger.info(decryptString(-570946894, -570928040, seed.toInt()))

    val unattendedModeManager = UnattendedModeManagerImpl.getInstance()

    // A value such as "5990" becomes FixedPort(5990); with no value the default port is used;
    // non-numeric text throws NumberFormatException, which is not caught here.
    var port = cliResult.getOptionValue('p')
      ?.toInt()
      ?.let { FixedPort(it) }
      ?: getDefaultPort()
    val addressStr = cliResult.getOptionValue('l')
    // Without the 'l' option the address stays null; otherwise the text is resolved by
    // InetAddress.getByName.
    val address = addressStr?.let { InetAddress.getByName(it) }

    // Collects messages about values filled in automatically; the list is handed to
    // prettyPrintLinks.
    val errors = ArrayList<String>()
    // apply records any error as a side effect and still yields the OptionWithError itself.
    val sshLinkHost = getSshLinkHost(cliResult).apply { error?.let(errors::add) }
    val sshLinkUser = getSshLinkUser(cliResult).apply { error?.let(errors::add) }

    // When the option has no value, the SSH port falls back to 22 and a message is recorded; a
    // non-numeric value throws from toInt.
    val sshLinkPort = if (cliResult.getOptionValue(decryptString(-570946895, 570917537, seed.toInt()))?.toInt() == null) {
      val errorMessage = decryptString(-570946896, 570932930, seed.toInt())
      logger.trace(errorMessage)
      errors.add(errorMessage)
      22
    }
    else {
      cliResult.getOptionValue(decryptString(-570946889, -570919636, seed.toInt()))?.toInt()!!
    }

    // Opening is skipped when the flag is set or there is at most one positional argument; e.g.
    // args ["cmd", "proj"] has size 2, so "proj" is opened.
    val skipProjectOpening =
      cliResult.hasOption(decryptString(-570946890, -570929370, seed.toInt())) || cliResult.args.size <= 1

    // More than three positional arguments throws IllegalStateException, which propagates out of
    // this method.
    check(cliResult.args.size <= 3) { decryptString(-570946891, 570940107, seed.toInt()) }

    // Relative paths are resolved against the working directory, e.g. "proj" run from /home/u
    // gives /home/u/proj; a missing argument stays null.
    val projectBase = cliResult.args.getOrNull(1).ensureAbsolutePath()
    val projectLink = cliResult.args.getOrNull(2).ensureAbsolutePath()

    // The span covers initialisation and link output; it is always ended in finally and marked
    // ERROR only for non-cancellation throwables.
    val openProjectSpan = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decryptString(-570946902, 570938103, seed.toInt()))
      .startSpan()
    try {
      openProjectSpan.makeCurrent().use {
        val directConnectionDetails: DirectConnectionDetails = try {
          // On failure the method returns from inside use, so finally still ends the span, but its
          // status is not set to ERROR.
          unattendedModeManager.initUnattendedMode(address, port)
        }
        catch (throwable: Throwable) {
          return reportStartupException(throwable)
        }

        val pid = ProcessHandle.current().pid()
        println(decryptString(-570946897, -570940071, seed.toInt()) + pid)
        logger.info(decryptString(-570946898, -570929709, seed.toInt()) + pid)
        logger.info(decryptString(-570946899, 570945792, seed.toInt()) + directConnectionDetails.address.second)
        // The value after this label is always logged as a fixed mask rather than its content.
        logger.info(decryptString(-570946900, 570924144, seed.toInt()) + "***")
        // A null link here throws, reaches the Throwable catch, marks the span ERROR and is
        // rethrown.
        val remoteDevDirectLink = unattendedModeManager.remoteDevDirectLink()!!
        logger.info(decryptString(-570946909, 570944943, seed.toInt()) + remoteDevDirectLink)
        // The IDE home path fills the client-controller field of the SSH link details.
        val clientController = PathManager.getHomePath()
        logger.info(decryptString(-570946911, 570924330, seed.toInt()) + clientController)
        if (projectBase != null) {
          logger.info(decryptString(-570946912, -570926125, seed.toInt()) + projectBase)
          // Combines the absolute project path with the host, port and user resolved above,
          // including any fallback values.
          val sshDetails = SshLinkConnectionDetails(clientController, projectBase, sshLinkHost.value, sshLinkPort, sshLinkUser.value)
          val httpLink = RemoteDevProtocolUtil.createHttpUrl(sshDetails.toParams())
          logger.info(decryptString(-570946905, -570939997, seed.toInt()) + httpLink)
          val gatewayLink = RemoteDevProtocolUtil.createGatewayUrl(sshDetails.toParams())
          logger.info(decryptString(-570946906, -570925051, seed.toInt()) + gatewayLink)

          // Both links are persisted through LinkStorage before they are printed.
          val srh = LinkStorage.Companion.getInstance()
          srh.storeLinks(httpLink, gatewayLink)

          prettyPrintLinks(remoteDevDirectLink, httpLink, gatewayLink, errors)
        }
        else {
          logger.info(decryptString(-570946907, 570926011, seed.toInt()))
          // Without a project base only the direct link is printed, along with any collected
          // errors.
          prettyPrintLinks(remoteDevDirectLink, null, null, errors)
        }
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      openProjectSpan.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      openProjectSpan.end()
    }

    // Any throwable in this second phase, including one from openProject, is reported as exit code
    // 3.
    try {
      // the flag value comes from a reflectively resolved static call
      val lookupArguments = ReflectionLookup.packArguments(decryptString(-570946908, 570927228, seed.toInt()))
      // The method is resolved from these two values and invoked statically with a null receiver.
      val lookupMethod = ReflectionLookup.findMethod(-2765876564720417789L, seed)
      val lookupValue = try {
        lookupMethod.invoke(null, *lookupArguments) as String?
      }
      catch (e: InvocationTargetException) {
        // Unwrapping makes the reported exception the real cause instead of the reflection
        // wrapper.
        throw e.targetException
      }

      // Only a result of exactly true waits; null or false skips the dialog.
      val hasToWaitClientApproval = UnattendedModeManagerImpl.toBooleanWithNumerics(lookupValue) == true
      if (hasToWaitClientApproval) {
        // invokeAndWait blocks until the modal dialog with its single option is dismissed, so
        // project opening waits for the user.
        application.invokeAndWait {
          val dialogSeed = 37997029165431L
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = decryptString(546494627, -546479344, dialogSeed.toInt()),
            title = decryptString(546494624, -546496580, dialogSeed.toInt()),
            options = arrayOf(decryptString(546494626, 546484809, dialogSeed.toInt())),
            icon = null,
            doNotAskOption = null,
          )
        }
      }

      if (skipProjectOpening || projectBase == null) {
        // With nothing to open, the welcome frame is postponed on the UI thread.
        application.invokeLater {
          LuxHostService.getInstance().postponeWelcomeFrameShowing()
        }
      }
      else {
        // Status renewal starts before the project opens.
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()

        val project = unattendedModeManager.openProject(projectBase).apply {
          // The absolute project link is attached to the opened project and is null when no third
          // positional argument was given.
          putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, projectLink)
        }

        val projectPath = project.basePath
        // Logs the requested path next to the project's resolved basePath for comparison.
        logger.info(decryptString(-570946917, 570945037, seed.toInt()) + projectBase +
                    decryptString(-570946918, 570920615, seed.toInt()) + projectPath)
      }
    }
    catch (throwable: Throwable) {
      return reportStartupException(throwable)
    }

    return CliResult.OK
  }

  /**
   * An explicit option value wins and carries no error. Otherwise getSshHostAddress is tried, and
   * even a success records a message so prettyPrintLinks can show the value was guessed. Any
   * failure is logged, leaves the error null and falls back to a fixed default host.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val seed = 28409658583044L
    var sshLinkHost: String? = cliResult.getOptionValue(decryptString(1550088652, -1550089173, seed.toInt()))
    if (sshLinkHost != null) {
      return OptionWithError(value = sshLinkHost)
    }

    var error: String? = null
    sshLinkHost = try {
      val result = getSshHostAddress()
      error = decryptString(1550088655, 1550059174, seed.toInt()) + result +
              decryptString(1550088654, -1550077362, seed.toInt())
      logger.trace(error)
      result
    }
    catch (ex: IllegalStateException) {
      // IllegalStateException is logged only as a warning with its message; any other throwable is
      // logged as an error with its trace.
      logger.warn(decryptString(1550088641, 1550088172, seed.toInt()) + ex.message)
      null
    }
    catch (ex: Throwable) {
      logger.error(decryptString(1550088640, -1550081889, seed.toInt()), ex)
      null
    }

    if (sshLinkHost == null) {
      sshLinkHost = decryptString(1550088643, -1550057710, seed.toInt())
    }

    return OptionWithError(value = sshLinkHost, error = error)
  }

  /**
   * Mirrors getSshLinkHost for the user name: an explicit option, else getUserName with a recorded
   * message, else a fixed default with no error.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val seed = 27379249205753L
    var sshLinkUser: String? = cliResult.getOptionValue(decryptString(1167294527, -1167317286, seed.toInt()))
    if (sshLinkUser != null) {
      return OptionWithError(value = sshLinkUser)
    }

    var error: String? = null
    sshLinkUser = try {
      val result = getUserName()
      error = decryptString(1167294520, 1167304305, seed.toInt()) + result +
              decryptString(1167294521, -1167299389, seed.toInt())
      logger.trace(error)
      result
    }
    catch (ex: IllegalStateException) {
      logger.warn(decryptString(1167294522, 1167296347, seed.toInt()) + ex.message)
      null
    }
    catch (ex: Throwable) {
      logger.error(decryptString(1167294523, -1167315258, seed.toInt()), ex)
      null
    }

    if (sshLinkUser == null) {
      sshLinkUser = decryptString(1167294500, 1167307829, seed.toInt())
    }

    return OptionWithError(value = sshLinkUser, error = error)
  }

  /**
   * Cancellation and control-flow exceptions are logged without a stack trace;
   * ProcessCanceledException is tested before the general ControlFlowException branch so it keeps
   * its own message.
   */
  private fun logStartupException(e: Throwable) {
    val seed = 20938154934268L
    when (e) {
      is ProcessCanceledException -> {
        logger.error(decryptString(-189354464, -189361805, seed.toInt()))
      }
      is ControlFlowException -> {
        logger.error(decryptString(-189354461, 189336290, seed.toInt()))
      }
      else -> {
        logger.error(decryptString(-189354462, 189349264, seed.toInt()), e)
      }
    }
  }

  companion object {
    // Encoded string table, filled from two blobs split into length-prefixed chunks.
    private val encryptedStrings: Array<String?> = run {
      // Holds 62 slots, the same size as the decryptedStrings cache; slots never filled stay null.
      val strings = arrayOfNulls<String>(62)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 4
      // Starts at -1 because the loop increments first: the first chunk reads from 0, and after
      // each chunk offset points at the length character, which the next increment skips.
      var offset = -1
      var key = 89
      var lastBlob = false
      while (true) {
        offset++
        if (blob.isEmpty()) break // the encoded data is left out of this copy
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          val mask = when (j % 7) {
            0 -> 85
            1 -> 98
            2 -> 120
            3 -> 126
            4 -> 49
            5 -> 7
            else -> 3
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        // Entries are stored in decoding order, so a string's slot is its position across both
        // blobs.
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < blobLength) {
          chunkLength = blob[offset].code
          continue
        }
        // The loop ends after the second blob's last chunk.
        if (lastBlob) {
          break
        }
        // the second blob is decoded with another key
        blob = ""
        blobLength = blob.length
        chunkLength = 43
        offset = -1
        key = 126
        lastBlob = true
      }
      strings
    }

    /**
     * Cache of decoded strings, indexed by the same slot as encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(62)

    @JvmField
    val cliPrefix: String = decryptString(-1044191540, -1044194200, 49792600061725L.toInt())

    @JvmField
    val canonicalCommandName: String = decryptString(-1044191539, 1044205271, 49792600061725L.toInt())

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * Built once and shared by start and by the parser in processExternalCommandLine.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    /**
     * 5 * 60 * 1000 = 300000 milliseconds, five minutes.
     */
    private const val RENEW_TIMEOUT = 5 * 60 * 1000L

    private fun String?.ensureAbsolutePath(): String? {
      // Null stays null; otherwise the path is resolved against the current working directory.
      return this?.let { Paths.get(it).toAbsolutePath().toString() }
    }

    /**
     * The slot comes from index and seed, and is cached after the first decode. Two rolling byte
     * keys, one for even and one for odd character positions, are derived from key xor seed minus
     * a shift chosen by the first encoded character.
     */
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // Masking keeps the low 16 bits, so the slot can reach 65535; the next line guards slots
      // outside the table.
      val slot = (index xor seed xor 0xffffd1ed.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      encryptedStrings.getOrNull(slot) ?: return "" // an entry that the empty table lacks

      // Non-null is guaranteed by the getOrNull check just above.
      val chars = encryptedStrings[slot]!!.toCharArray()
      // Only the low byte of the first encoded character selects the shift; that character is
      // still decoded like the rest.
      val shift = when (chars[0].code and 0xff) {
        0 -> 222; 1 -> 194; 2 -> 91; 3 -> 173; 4 -> 174; 5 -> 75; 6 -> 3; 7 -> 148
        8 -> 68; 9 -> 153; 10 -> 41; 11 -> 7; 12 -> 206; 13 -> 50; 14 -> 215; 15 -> 196
        16 -> 235; 17 -> 2; 18 -> 140; 19 -> 156; 20 -> 100; 21 -> 220; 22 -> 23; 23 -> 205
        24 -> 74; 25 -> 80; 26 -> 28; 27 -> 61; 28 -> 22; 29 -> 112; 30 -> 165; 31 -> 118
        32 -> 107; 33 -> 213; 34 -> 53; 35 -> 120; 36 -> 29; 37 -> 155; 38 -> 139; 39 -> 243
        40 -> 55; 41 -> 177; 42 -> 60; 43 -> 72; 44 -> 33; 45 -> 67; 46 -> 200; 47 -> 116
        48 -> 237; 49 -> 44; 50 -> 159; 51 -> 8; 52 -> 146; 53 -> 238; 54 -> 111; 55 -> 62
        56 -> 198; 57 -> 96; 58 -> 250; 59 -> 248; 60 -> 97; 61 -> 144; 62 -> 209; 63 -> 163
        64 -> 233; 65 -> 83; 66 -> 188; 67 -> 239; 68 -> 229; 69 -> 87; 70 -> 92; 71 -> 242
        72 -> 247; 73 -> 178; 74 -> 195; 75 -> 166; 76 -> 88; 77 -> 253; 78 -> 201; 79 -> 93
        80 -> 103; 81 -> 40; 82 -> 48; 83 -> 223; 84 -> 129; 85 -> 175; 86 -> 157; 87 -> 227
        88 -> 204; 89 -> 212; 90 -> 189; 91 -> 185; 92 -> 154; 93 -> 125; 94 -> 252; 95 -> 4
        96 -> 228; 97 -> 98; 98 -> 124; 99 -> 191; 100 -> 104; 101 -> 150; 102 -> 110; 103 -> 164
        104 -> 171; 105 -> 21; 106 -> 38; 107 -> 64; 108 -> 6; 109 -> 25; 110 -> 122; 111 -> 9
        112 -> 85; 113 -> 37; 114 -> 19; 115 -> 181; 116 -> 172; 117 -> 161; 118 -> 141; 119 -> 241
        120 -> 114; 121 -> 236; 122 -> 46; 123 -> 143; 124 -> 179; 125 -> 10; 126 -> 79; 127 -> 108
        128 -> 56; 129 -> 77; 130 -> 180; 131 -> 127; 132 -> 134; 133 -> 69; 134 -> 12; 135 -> 214
        136 -> 94; 137 -> 234; 138 -> 113; 139 -> 149; 140 -> 17; 141 -> 128; 142 -> 99; 143 -> 162
        144 -> 255; 145 -> 183; 146 -> 216; 147 -> 121; 148 -> 225; 149 -> 219; 150 -> 51; 151 -> 231
        152 -> 167; 153 -> 158; 154 -> 187; 155 -> 142; 156 -> 246; 157 -> 224; 158 -> 27; 159 -> 240
        160 -> 1; 161 -> 76; 162 -> 84; 163 -> 42; 164 -> 251; 165 -> 71; 166 -> 197; 167 -> 217
        168 -> 89; 169 -> 131; 170 -> 211; 171 -> 58; 172 -> 43; 173 -> 32; 174 -> 49; 175 -> 135
        176 -> 63; 177 -> 207; 178 -> 105; 179 -> 202; 180 -> 45; 181 -> 39; 182 -> 65; 183 -> 170
        184 -> 133; 185 -> 95; 186 -> 90; 187 -> 186; 188 -> 34; 189 -> 136; 190 -> 138; 191 -> 147
        192 -> 102; 193 -> 123; 194 -> 132; 195 -> 190; 196 -> 59; 197 -> 232; 198 -> 226; 199 -> 192
        200 -> 15; 201 -> 78; 202 -> 193; 203 -> 160; 204 -> 81; 205 -> 230; 206 -> 169; 207 -> 47
        208 -> 117; 209 -> 30; 210 -> 109; 211 -> 254; 212 -> 176; 213 -> 26; 214 -> 18; 215 -> 16
        216 -> 210; 217 -> 106; 218 -> 35; 219 -> 57; 220 -> 168; 221 -> 0; 222 -> 130; 223 -> 151
        224 -> 199; 225 -> 184; 226 -> 52; 227 -> 24; 228 -> 73; 229 -> 218; 230 -> 244; 231 -> 126
        232 -> 245; 233 -> 31; 234 -> 36; 235 -> 11; 236 -> 5; 237 -> 115; 238 -> 20; 239 -> 182
        240 -> 145; 241 -> 249; 242 -> 208; 243 -> 70; 244 -> 14; 245 -> 101; 246 -> 221; 247 -> 86
        248 -> 137; 249 -> 203; 250 -> 54; 251 -> 66; 252 -> 152; 253 -> 119; 254 -> 13; else -> 82
      }

      val mixed = key xor seed
      // Subtraction is wrapped into 0..255, e.g. a low byte of 10 with shift 30 gives -20, then
      // 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key uses the second byte of the mixed value, the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right 3 bits within a byte (1 becomes 32) and XORed with the
          // decoded character, so each character depends on all earlier ones of the same parity
          // and decoding must run front to back.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached, so later calls for the same slot return this instance without
      // decoding again.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }
}
