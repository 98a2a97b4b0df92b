// Stand-in for the IDE host: the start-up splash screen, which is never shown here.
package com.intellij.platform.ide.bootstrap

fun hideSplash() {}
