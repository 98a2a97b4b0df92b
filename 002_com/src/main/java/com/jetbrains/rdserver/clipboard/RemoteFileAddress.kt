package com.jetbrains.rdserver.clipboard

import java.io.File

/** A file of the client's file system as the backend names it (a path with `/` separators). */
data class RemoteFileAddress(val path: String)

fun String.toRemoteFileAddress(): RemoteFileAddress = RemoteFileAddress(replace(File.separatorChar, '/'))
