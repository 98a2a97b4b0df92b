// Stand-in for the IDE host: where a tool window sits, how it is shown and how it lays out its contents.
package com.intellij.openapi.wm

enum class ToolWindowAnchor { LEFT, RIGHT, TOP, BOTTOM }

enum class ToolWindowType { DOCKED, FLOATING, SLIDING, WINDOWED }

enum class ToolWindowContentUiType { TABBED, COMBO }
