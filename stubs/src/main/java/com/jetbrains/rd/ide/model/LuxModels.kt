// Stand-in for the IDE host: the protocol model of an input event the client sends to a host-rendered component.
package com.jetbrains.rd.ide.model

open class LxEvent
