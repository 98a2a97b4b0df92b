package com.jetbrains.thinclient.command

/**
 * A command that can be executed and describes itself with a string.
 */
sealed interface Command {
    suspend fun execute()
    fun describe(): String
}
