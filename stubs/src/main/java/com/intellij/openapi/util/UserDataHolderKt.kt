// Stand-in for the IDE host: removing a value from a user-data holder.
@file:JvmName("UserDataHolderKt")
package com.intellij.openapi.util

fun <T> UserDataHolder.removeUserData(key: Key<T>): T? = getUserData(key).also { putUserData(key, null) }
