package com.intellij.platform.split.connection.H

/**
 * What a host reports of its product: its code [n], build [h] and name [x], whether the client licenses the host's
 * plug-ins itself [E], and those plug-ins [H].
 */
class s(
  private val code: String,
  private val build: Int,
  private val name: String,
  private val pluginsLicensedByClient: Boolean,
  private val plugins: List<Plugin>,
) {
  fun n(): String = code

  fun h(): Int = build

  fun x(): String = name

  fun E(): Boolean = pluginsLicensedByClient

  fun H(): List<Plugin> = plugins

  /** A plug-in the host runs: its id [a], name [h], the product code it is licensed under [X] and its version [H]. */
  class Plugin(private val id: String, private val name: String, private val productCode: String, private val version: String) {
    fun a(): String = id

    fun h(): String = name

    fun X(): String = productCode

    fun H(): String = version
  }
}
