/*
 * Appends each event the synchronizer reports as sent to a Swing list model, so bound views show
 * events in send order.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.thinclient.lux.LuxEventSynchronizer
import javax.swing.DefaultListModel

class RegisterComponentListener(
  private val eventModel: DefaultListModel<LxEvent>
) : LuxEventSynchronizer.LuxEventListener {
  override fun eventSent(event: LxEvent) {
    eventModel.addElement(event)
  }
}
