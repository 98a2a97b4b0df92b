// Stand-in for the IDE host: the error for a service that is not registered.
package com.intellij.openapi.components

fun serviceNotFoundError(owner: Any, serviceClass: Class<*>): Throwable =
  IllegalStateException("service ${serviceClass.name} is not registered for $owner")
