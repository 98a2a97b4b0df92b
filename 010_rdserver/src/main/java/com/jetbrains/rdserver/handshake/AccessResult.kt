package com.jetbrains.rdserver.handshake

/** The host's decision on a connecting client. */
enum class AccessResult { GRANTED, ACCESS_DENIED, GUEST_LIMIT_REACHED, UNKNOWN }
