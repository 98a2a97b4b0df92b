// Stand-in for the IDE host: listens to the application's start and stop.
package com.intellij.ide

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}

  companion object {
    @JvmField val TOPIC = com.intellij.util.messages.Topic("AppLifecycleListener", AppLifecycleListener::class.java)
  }
}
