package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.h.f
import com.intellij.platform.split.connection.h.r
import kotlinx.coroutines.flow.FlowCollector

public class FilteringCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    // Forwards every value that is not equal to f.a.
    override suspend fun emit(
        value: T,
    ) {
        if (value as r != f.a) {
            downstream.emit(value)
        }
    }
}
