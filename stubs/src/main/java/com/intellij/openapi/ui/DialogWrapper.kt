// Stand-in for the IDE host: a modal dialog of a centre panel over a south panel (by default OK/Cancel), its window and exit codes.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.Container
import java.awt.FlowLayout
import java.awt.Frame
import java.awt.GraphicsEnvironment
import java.awt.Window
import javax.swing.BorderFactory
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.JRootPane
import javax.swing.border.Border

abstract class DialogWrapper(canBeParent: Boolean) {
  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
  }

  private val peer: JDialog by lazy { JDialog(null as Frame?, true) }

  /** How the dialog was closed; Cancel until it is. */
  var exitCode: Int = CANCEL_EXIT_CODE
    private set

  protected abstract fun createCenterPanel(): JComponent?

  protected open fun createSouthPanel(): JComponent? = JPanel(FlowLayout(FlowLayout.RIGHT)).apply {
    add(JButton("OK").apply { addActionListener { doOKAction() } })
    add(JButton("Cancel").apply { addActionListener { doCancelAction() } })
  }

  /** Lays out the centre and south panels. */
  protected open fun init() {
    val content = JPanel(BorderLayout())
    createCenterPanel()?.let { content.add(it, BorderLayout.CENTER) }
    createSouthPanel()?.let { content.add(it, BorderLayout.SOUTH) }
    peer.contentPane = content
    peer.pack()
  }

  protected fun createDefaultBorder(): Border = BorderFactory.createEmptyBorder(8, 12, 8, 12)

  fun getContentPane(): Container = peer.contentPane

  fun getContentPanel(): JComponent = peer.contentPane as JComponent

  fun getWindow(): Window = peer

  fun setSize(width: Int, height: Int) = peer.setSize(width, height)

  fun setResizable(resizable: Boolean) { peer.isResizable = resizable }

  fun getRootPane(): JRootPane = peer.rootPane

  fun setTitle(title: String?) { peer.title = title }

  /** Shows the dialog and returns when it is closed; headless, it is closed with Cancel at once. */
  open fun show() {
    if (GraphicsEnvironment.isHeadless()) return close(CANCEL_EXIT_CODE)
    peer.setLocationRelativeTo(null)
    peer.isVisible = true
  }

  open fun doOKAction() = close(OK_EXIT_CODE)

  open fun doCancelAction() = close(CANCEL_EXIT_CODE)

  fun close(exitCode: Int) {
    this.exitCode = exitCode
    peer.dispose()
  }
}
