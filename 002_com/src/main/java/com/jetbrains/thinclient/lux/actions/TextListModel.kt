/*
 * Builds a Swing list of the non-blank strings drawn by the frontend renderer. A renderer listener
 * registered at construction trims each text draw command, appends the result and fires an add
 * event. A host repaint is then forced, and its callback ends the listener's lifetime.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import javax.swing.AbstractListModel

class TextListModel(holder: LuxFrontendComponentHolder) : AbstractListModel<String>() {
  private val allText = mutableListOf<String>()

  init {
    object : LuxRendererListener {
      override fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation) {
        val drawCommand = operation.command as? LxDrawTextCommand ?: return // not a text command
        val text = drawCommand.text
        if (text.trim().isEmpty()) return // blank text
        allText.add(text.trim())
        // Announces only the new last row; for example, the fourth string added gives the interval
        // 3..3.
        fireIntervalAdded(this, allText.size - 1, allText.size - 1)
      }
    }.also { luxRendererListener ->
      val lifetimeDefinition = LifetimeDefinition()
      holder.panel.addRendererListener(lifetimeDefinition, luxRendererListener)
      // stop listening once the host has repainted
      holder.panel.forceHostToRepaint { lifetimeDefinition.terminate() }
    }
  }

  override fun getSize(): Int = allText.size

  override fun getElementAt(index: Int): String = allText[index]
}
