package com.intellij.cwm.plugin.common.control

/** The colours users are shown in, by bucket. */
object CodeWithMeColors {
  const val BUCKET_COUNT = 8

  /** The bucket of [userName]'s colour: the one its name hashes to, or the next free one when that is taken. */
  fun calculateColorBucketForUser(userName: String, occupiedBuckets: List<Int>): Int {
    val preferred = Math.floorMod(userName.hashCode(), BUCKET_COUNT)
    return (0 until BUCKET_COUNT).map { (preferred + it) % BUCKET_COUNT }.firstOrNull { it !in occupiedBuckets } ?: preferred
  }
}
