// Stand-in for the IDE host: the marshallers of the IDE's root protocol models.
package com.jetbrains.rd.protocol

object IdeRootMarshallersProvider
