// Stand-in for the IDE host: the protocol's drag-and-drop kinds (copy or move; into, before or after a node; how a node takes drops).
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None, Before, After }

enum class RdDndTargetType { Default, BeforeAfter }
