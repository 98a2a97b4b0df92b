/*
 * Wraps a flow collector and drops NOT_TERMINATED states, so downstream sees only termination
 * outcomes.
 */
package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.FlowCollector

public class TerminationFilterCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    // Forwards only states other than NOT_TERMINATED.
    override suspend fun emit(
        value: T,
    ) {
        // The cast throws ClassCastException if a value is not a ConnectionState.
        if (value as ConnectionState != ConnectionState.NOT_TERMINATED) {
            downstream.emit(value)
        }
    }
}
