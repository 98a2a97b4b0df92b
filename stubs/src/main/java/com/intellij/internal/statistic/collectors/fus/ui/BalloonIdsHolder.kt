// Stand-in for the IDE host: the extension that tells the usage statistics which balloon ids a plug-in shows.
package com.intellij.internal.statistic.collectors.fus.ui

interface BalloonIdsHolder {
  fun getBalloonIds(): List<String>
}
