package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewInfo
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.rdserver.ui.feelLuckUi.FeelLuckyUiMarker
import java.util.concurrent.atomic.AtomicInteger

internal val LOG = Logger.getInstance(AltEnterMenu::class.java)

/** Ids of the items of all Alt+Enter menus, unique across menus. */
internal val idCounter = AtomicInteger()

/** Marks UI opened while an intention chosen from the Alt+Enter menu runs. */
internal class IntentionActionFeelLuckyUiMarker private constructor(val intention: IntentionAction) : FeelLuckyUiMarker {
  companion object {
    fun createToken(intention: IntentionAction) = IntentionActionFeelLuckyUiMarker(intention)
  }
}

/** The preview the client can show; null when there is nothing to show. */
internal fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = when (this) {
  is IntentionPreviewInfo.Html -> RdIntentionPreviewInfo(html)
  IntentionPreviewInfo.Empty -> null
}
