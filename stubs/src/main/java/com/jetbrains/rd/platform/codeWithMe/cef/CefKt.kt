// Stand-in for the IDE host: the platform's helper that reads a request body.
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData

fun CefPostData?.asByteArray(): ByteArray? = this?.bytes
