// Stand-in for the IDE host: the protocol models of browser queries that the client forwards to the backend.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val name: String?, val url: String?)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame?)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String?) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
