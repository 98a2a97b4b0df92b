/*
 * Declares an empty class with no members, state or behavior.
 */
package com.jetbrains.thinclient.lux.actions

class LuxActions
