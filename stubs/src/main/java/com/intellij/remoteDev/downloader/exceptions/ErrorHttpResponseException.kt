// Stand-in for the IDE host: an HTTP answer with an error code.
package com.intellij.remoteDev.downloader.exceptions

class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String) :
  Exception("HTTP $responseCode: $presentableMessage")
