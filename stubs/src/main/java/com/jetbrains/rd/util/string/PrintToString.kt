// Stand-in for the IDE host: the protocol framework's printable form of a model.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
