package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.ui.bindable.ConverterStorage
import java.awt.Dimension

/** Where on the client a popup shown at a backend point goes. */
object BeBackendContextProvider {
  /** Next to the control the point's component stands for on the client, else at the point on the screen. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, size: Dimension): BePopupPositionContext? {
    val component = point.component ?: return null
    ConverterStorage.getComponentId(component, session)?.let { id ->
      return BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(id.toString()), BeComponentAnchor.TOP_LEFT, BeComponentAnchor.TOP_LEFT))
    }
    if (!component.isShowing) return null
    val origin = component.locationOnScreen
    return BePopupPositionScreenPointContext((origin.x + point.point.x).toDouble(), (origin.y + point.point.y).toDouble())
  }
}
