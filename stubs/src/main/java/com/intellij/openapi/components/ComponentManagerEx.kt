// Stand-in for the IDE host: a component manager whose services can be awaited.
package com.intellij.openapi.components

interface ComponentManagerEx {
  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T
}
