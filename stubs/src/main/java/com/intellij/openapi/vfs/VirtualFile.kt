// Stand-in for the IDE host: a file of the IDE's virtual file system.
package com.intellij.openapi.vfs

open class VirtualFile(val path: String) {
  val name: String get() = path.substringAfterLast('/')
  override fun equals(other: Any?) = other is VirtualFile && other.path == path
  override fun hashCode() = path.hashCode()
  override fun toString() = path
}
