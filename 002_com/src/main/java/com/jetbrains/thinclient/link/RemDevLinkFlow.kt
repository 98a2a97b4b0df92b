package com.jetbrains.thinclient.link

/** How the client's link was followed, for the statistics: directly unless a launcher set another way. */
@Volatile var linkFlowType: String = "direct"

fun getRemDevLinkFlowType(): String = linkFlowType
