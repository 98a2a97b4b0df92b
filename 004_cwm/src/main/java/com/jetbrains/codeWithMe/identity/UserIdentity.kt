package com.jetbrains.codeWithMe.identity

/** A signed-in user: the subject of the account and the name shown for it. */
data class UserIdentity(private val userSubject: String, val displayName: String) {
  fun getUserSubject(): String = userSubject
}
