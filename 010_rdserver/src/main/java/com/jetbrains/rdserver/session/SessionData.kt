package com.jetbrains.rdserver.session

/** A session a client asks to join: its name and the key of its link. */
data class SessionData(val sessionName: String, val sessionKey: String)
