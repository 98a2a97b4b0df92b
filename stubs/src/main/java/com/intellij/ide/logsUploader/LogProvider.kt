// Stand-in for the IDE host: a plug-in's contribution to the logs that the IDE collects.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  data class LogsEntry(val entryName: String, val files: List<Path>)

  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>
}
