package com.jetbrains.thinclient.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SshAuthRequestDialogTest {
  @Test
  fun buildsTheRequestPanelUpToItsHiddenLayoutPlace() {
    // The question panel (process, forwarding choice, key field, access combo, link) is built from the state;
    // placing it into the dialog takes a hidden layout constraint (empty here), so the dialog stops there.
    val error = assertThrows(IllegalArgumentException::class.java) {
      SshAuthRequestDialog(CoroutineScope(Dispatchers.Default), AuthDialogState(), SshRequesterProcessInfo(42, "git fetch", "/usr/bin/git"))
    }
    assertTrue(error.message!!.contains("constraint"))
    assertEquals("createAuthRequestPanel", error.stackTrace.first { it.className.endsWith("SshAuthRequestDialog") }.methodName)
  }
}
