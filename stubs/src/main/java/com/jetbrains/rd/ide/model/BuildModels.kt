// Stand-in for the IDE host: the protocol models of build events shown in the client's build tool window.
package com.jetbrains.rd.ide.model

data class RdDocumentId(val id: String)

/** An editor's text control; by default it shows the document of the same id. */
data class TextControlId(val id: String, val documentId: RdDocumentId = RdDocumentId(id))

data class FilePositionModel(val path: String, val line: Int, val column: Int)

enum class MessageEventKind { Error, Warning, Info, Statistics, Simple }

enum class BuildResultKindModel { Success, Failure, Skipped, Other }

data class BuildDescriptorModel(val id: Long, val title: String, val workingDir: String, val startTime: Long,
                                val activateToolWindowWhenAdded: Boolean?, val activateToolWindowWhenFailed: Boolean?, val autoFocusContent: Boolean?)

sealed class BuildEventModel {
  abstract val buildId: Long
  abstract val id: Long
  abstract val parentId: Long?
  abstract val eventTime: Long
  abstract val message: String
}

data class StartBuildEventModel(val descriptor: BuildDescriptorModel, val consoleTextControlId: TextControlId?, override val buildId: Long, override val id: Long,
                                override val parentId: Long?, override val eventTime: Long, override val message: String) : BuildEventModel()

data class StartEventModel(override val buildId: Long, override val id: Long, override val parentId: Long?, override val eventTime: Long, override val message: String) : BuildEventModel()

data class FinishBuildEventModel(val result: BuildResultKindModel, override val buildId: Long, override val id: Long, override val parentId: Long?,
                                 override val eventTime: Long, override val message: String) : BuildEventModel()

data class FinishEventModel(val result: BuildResultKindModel, override val buildId: Long, override val id: Long, override val parentId: Long?,
                            override val eventTime: Long, override val message: String) : BuildEventModel()

data class MessageEventModel(val kind: MessageEventKind, val group: String, val position: FilePositionModel?, val details: String?, override val buildId: Long,
                             override val id: Long, override val parentId: Long?, override val eventTime: Long, override val message: String) : BuildEventModel()

data class OutputBuildEventModel(val isStdOut: Boolean, override val buildId: Long, override val id: Long, override val parentId: Long?,
                                 override val eventTime: Long, override val message: String) : BuildEventModel()

data class ProgressBuildEventModel(val total: Long, val progress: Long, val unit: String?, override val buildId: Long, override val id: Long,
                                   override val parentId: Long?, override val eventTime: Long, override val message: String) : BuildEventModel()

data class PlainBuildEventModel(override val buildId: Long, override val id: Long, override val parentId: Long?, override val eventTime: Long,
                                override val message: String) : BuildEventModel()
