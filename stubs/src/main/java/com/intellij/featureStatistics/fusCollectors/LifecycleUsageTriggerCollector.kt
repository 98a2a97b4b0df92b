// Stand-in for the IDE host: usage statistics of the IDE's life cycle (this host collects none).
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  fun onIdeStart() {}
}
