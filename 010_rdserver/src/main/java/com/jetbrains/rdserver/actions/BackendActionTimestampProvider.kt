/*
 * Declares an extension point whose implementations build an ActionTimestampSet, either from an
 * action's DataContext or from an ActionTimestampSetModel.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

interface BackendActionTimestampProvider {
  companion object {
    val EP: ExtensionPointName<BackendActionTimestampProvider> = ExtensionPointName("")
  }


  fun createSet(dataContext: DataContext): ActionTimestampSet
  /**
   * Overload that builds the set from its protocol model form instead of from a DataContext.
   */
  fun createSet(setModel: ActionTimestampSetModel): ActionTimestampSet
}
