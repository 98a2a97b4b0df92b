package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/** The Swing panel on which the client shows a component the host renders. */
open class LuxFrontendPanel : JPanel()
