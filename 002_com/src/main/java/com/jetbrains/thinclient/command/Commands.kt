package com.jetbrains.thinclient.command

import java.net.URI

/** The link leads to the session this client runs already. */
class ConnectionSuccess(private val link: URI) : Command {
  override suspend fun execute() {}
  override fun describe(): String = "connected already: $link"
}

/** The link names an action, not a host to connect to. */
class ActionCommand(private val link: URI) : Command {
  override suspend fun execute() {}
  override fun describe(): String = "action link: $link"
}

/** The link needs another client build than this one. */
class ExecuteCommand(private val expectedBuild: String, private val actualBuild: String) : Command {
  fun expectedBuild(): String = expectedBuild
  fun actualBuild(): String = actualBuild
  override suspend fun execute() {}
  override fun describe(): String = "needs build $expectedBuild, this is $actualBuild"
}
