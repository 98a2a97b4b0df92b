package com.jetbrains.codeWithMe.model

import java.util.UUID

/** Protocol model of a timestamp that names the port-forwarding suggestion an action was updated for. */
data class SuggestionTimestampModel(val suggestionId: UUID)
