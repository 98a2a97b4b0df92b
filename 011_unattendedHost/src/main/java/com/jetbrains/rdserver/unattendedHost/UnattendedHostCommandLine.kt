package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

/** A command-line option's value, and the error met while it was worked out, if any. */
internal data class OptionWithError(val value: String?, val error: String? = null)

/** The unattended host's options: the port to listen on (-p) and the address to listen at (-l). */
internal fun buildNoLobbyStarterCliOptions(): Options = Options().apply {
  addOption(Option.builder("p").hasArg().argName("port").desc("port to listen on").build())
  addOption(Option.builder("l").hasArg().argName("address").desc("address to listen at (loopback if not given)").build())
}

/** Prints [message] and the usage of [options] to standard error; the result carries both and exit code 1. */
internal fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val usage = StringWriter()
  PrintWriter(usage).use { HelpFormatter().printHelp(it, 100, "<command> [options] [project path] [project link]", null, options, 1, 2, null) }
  System.err.println(message)
  System.err.print(usage)
  return CliResult(1, message + System.lineSeparator() + usage)
}

/** Prints the links under which a client reaches the host, then the errors met while making them. */
internal fun prettyPrintLinks(directLink: String, httpLink: String?, gatewayLink: String?, errors: List<String>) {
  println("Direct link: $directLink")
  httpLink?.let { println("HTTP link: $it") }
  gatewayLink?.let { println("Gateway link: $it") }
  errors.filter { it.isNotEmpty() }.forEach { println("Note: $it") }
}

/** This machine's host name as clients reach it over SSH. */
internal fun getSshHostAddress(): String =
  InetAddress.getLocalHost().canonicalHostName.takeIf { it.isNotEmpty() } ?: error("this machine has no host name")

internal fun getUserName(): String = System.getProperty("user.name")?.takeIf { it.isNotEmpty() } ?: error("no user name is set")
