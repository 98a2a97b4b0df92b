// Stand-in for the IDE host: the state of the socket that serves a forwarded port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

enum class ServerSocketPortState { STARTING, LISTENING, FAILED, STOPPED }
