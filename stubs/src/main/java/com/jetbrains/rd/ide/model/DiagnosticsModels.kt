// Stand-in for the IDE host: the protocol models of file transmission and project ids.
package com.jetbrains.rd.ide.model

import java.util.UUID

data class FileTransmissionRequest(val name: String, val uuid: UUID)

data class RdProjectId(val value: String)
