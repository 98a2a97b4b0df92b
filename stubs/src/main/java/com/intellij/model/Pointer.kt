// Stand-in for the IDE host: a pointer that gives its object back while it is valid.
package com.intellij.model

interface Pointer<out T> {
  fun dereference(): T?
}
