package com.jetbrains.thinclient.comms

/** The window that shows a client's connection progress. */
class ConnectionProgressWindow
