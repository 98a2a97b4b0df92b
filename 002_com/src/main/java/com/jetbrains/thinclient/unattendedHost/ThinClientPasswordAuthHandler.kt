package com.jetbrains.thinclient.unattendedHost

/** Answers a host that asks the client for a password, for the link [url]. */
class ThinClientPasswordAuthHandler(val url: String)
