/*
 * Models editable duration settings for the connection widget: each property keeps a number text
 * and a unit as two reactive properties and calls a handler with the current pair whenever either
 * part changes.
 */
package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A setting shown in the connection widget, which can be put back to its [default]. */
abstract class ConnectionConfigProperty<T>(val default: T) {
  abstract val current: T

  /**
   * Compares by data-class equality, so text "1" in seconds does not count as the default text
   * "1000" in milliseconds.
   */
  val isDefault: Boolean get() = current == default

  abstract fun reset()
}

/** A duration as the widget edits it: a number text and a unit. */
data class DurationEntry(val value: String, val unit: DurationUnit) {
  /**
   * Null when the text is not a whole Long, e.g. "1.5"; "250" with seconds gives 250 s.
   */
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
}

class ConnectionConfigDurationProperty(lifetime: Lifetime, default: DurationEntry, onChange: (DurationEntry) -> Unit) :
  ConnectionConfigProperty<DurationEntry>(default) {
  val value: IProperty<String> = Property(default.value)
  val unit: IProperty<DurationUnit> = Property(default.unit)

  override val current: DurationEntry get() = DurationEntry(value.value, unit.value)

  init {
    subscribeOnChange(lifetime, onChange)
  }

  fun subscribeOnChange(lifetime: Lifetime, handler: (DurationEntry) -> Unit) {
    value.change.advise(lifetime) { handler(current) }
    unit.change.advise(lifetime) { handler(current) }
  }

  /**
   * Setting both parts can fire the handler twice, the first time with the default text and the
   * old unit.
   */
  override fun reset() {
    value.set(default.value)
    unit.set(default.unit)
  }
}

object ConnectionPropertyFactory {
  fun createDurationProperty(lifetime: Lifetime, value: String, unit: DurationUnit = DurationUnit.MILLISECONDS, onChange: (DurationEntry) -> Unit) =
    ConnectionConfigDurationProperty(lifetime, DurationEntry(value, unit), onChange)

  fun createDurationProperty(lifetime: Lifetime, value: Duration, onChange: (DurationEntry) -> Unit) =
    createDurationProperty(lifetime, value.inWholeMilliseconds.toString(), DurationUnit.MILLISECONDS, onChange)
}
