package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

/** Names one kind of timestamp in an [ActionTimestampSet]. */
class ActionTimestampKey<T : ActionTimestamp<M>, M : Any>(val name: String) {
  override fun toString() = name
}

/**
 * The state an action was updated against on the client (a status bar, a suggestion, ...):
 * its protocol [model] and the backend data it stands for.
 */
abstract class ActionTimestamp<M : Any>(val key: ActionTimestampKey<*, M>, val model: M) {
  abstract fun getData(): Any?

  override fun equals(other: Any?) = other is ActionTimestamp<*> && other.key.name == key.name && other.model == model
  override fun hashCode() = key.name.hashCode() * 31 + model.hashCode()
  override fun toString() = "$key=$model"

  companion object {
    /** The timestamps of the update that is being answered; converters read them back. */
    @Volatile var current: Array<ActionTimestamp<*>?>? = null
      private set

    @JvmStatic
    fun setFlag(timestamps: Array<ActionTimestamp<*>?>) {
      current = timestamps
    }
  }
}

/** The timestamps of one update, numbered in the order the client sent them. */
class ActionTimestampSet(val sequence: Long, val timestamps: List<ActionTimestamp<*>>) {
  @Suppress("UNCHECKED_CAST")
  operator fun <T : ActionTimestamp<M>, M : Any> get(key: ActionTimestampKey<T, M>): T? =
    timestamps.firstOrNull { it.key.name == key.name } as T?

  fun toModel() = ActionTimestampSetModel(sequence, timestamps.map { it.model })
}

sealed class TimestampUpgradeResult {
  /** The request may be answered against the actual state. */
  object Accepted : TimestampUpgradeResult()

  /** The request was made against a state older than the actual one. */
  data class Stale(val requested: Long, val actual: Long) : TimestampUpgradeResult()

  /** The request names another state than the actual one. */
  data class Changed(val key: String) : TimestampUpgradeResult()
}

/** Accepts a request made against the actual state or a newer one and refuses a stale one. */
class SequentialActionTimestampValidator : BackendActionTimestampValidator {
  override fun validate(session: ClientAppSession, actionId: String, requestSet: ActionTimestampSet, actualSet: ActionTimestampSet): TimestampUpgradeResult? {
    if (requestSet.sequence < actualSet.sequence) return TimestampUpgradeResult.Stale(requestSet.sequence, actualSet.sequence)
    for (actual in actualSet.timestamps) {
      val requested = requestSet.timestamps.firstOrNull { it.key.name == actual.key.name } ?: continue
      if (requested != actual) return TimestampUpgradeResult.Changed(actual.key.name)
    }
    return TimestampUpgradeResult.Accepted
  }
}
