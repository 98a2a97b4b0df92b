package com.intellij.platform.split.connection.h

/** The host's answer to a client's connection request. */
enum class n { ACCEPTED, DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
