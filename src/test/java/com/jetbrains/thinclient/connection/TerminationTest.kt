package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TerminationTest {
  @Test
  fun onlyEndingConnectionStatesPass() = runBlocking {
    val states = flowOf(ConnectionState.NOT_TERMINATED, ConnectionState.RESTARTING, ConnectionState.NOT_TERMINATED, ConnectionState.TERMINATED)
    val passed = flow { states.collect(TerminationFilterCollector(this)) }.toList()
    assertEquals(listOf(ConnectionState.RESTARTING, ConnectionState.TERMINATED), passed)
  }
}
