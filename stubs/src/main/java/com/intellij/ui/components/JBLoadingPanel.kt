// Stand-in for the IDE host: a panel that shows "Loading..." until its content is added to its content panel.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.Component
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants

open class JBLoadingPanel(layout: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel = JPanel(layout)
  private val loadingLabel = JLabel("Loading...", SwingConstants.CENTER)
  var isLoading = false
    private set

  init {
    super.addImpl(contentPanel, BorderLayout.CENTER, -1)
  }

  fun startLoading() {
    isLoading = true
    super.addImpl(loadingLabel, BorderLayout.NORTH, -1)
    revalidate()
  }

  fun stopLoading() {
    isLoading = false
    super.remove(loadingLabel)
    revalidate()
  }

  override fun add(comp: Component, constraints: Any?) = contentPanel.add(comp, constraints)
}
