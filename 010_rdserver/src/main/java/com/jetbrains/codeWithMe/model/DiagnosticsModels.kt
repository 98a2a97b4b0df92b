package com.jetbrains.codeWithMe.model

import java.util.UUID

/** A log archive sent to the client, by the name and id of its transmission. */
data class LogFileData(val name: String, val uuid: UUID)

data class FingerprintsData(val fingerprints: List<String>)
