/*
 * Delegates every searchable-page call to the wrapped remote page and keeps its own list of child
 * pages, which starts with the first child.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable

/** A remote settings page together with the child pages placed under it. */
internal class ThinClientCompositeConfigurableWrapper(
  private val configurable: ThinClientRemoteConfigurable,
  child: Configurable,
) : HierarchicalConfigurable, SearchableConfigurable by configurable {
  val children: MutableList<Configurable> = mutableListOf(child)

  override fun getParentId(): String? = configurable.parentId

  /**
   * A null child is skipped, and the wrapper itself is returned so calls can chain.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { configurable?.let { children.add(it) } }
}
