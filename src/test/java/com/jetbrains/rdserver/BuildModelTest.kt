/*
 * Checks that BuildHost turns platform build events into protocol models and publishes them on its
 * events signal. The test feeds a start event, a message event and a finish event for one build,
 * in that order, and collects what the signal emits. It then takes the buildId from the start
 * model and expects it as the id and parent id in the later models. So every model from one build
 * must carry the id the host gave that build.
 */
package com.jetbrains.rdserver

import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.FilePosition
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.MessageEventResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.build.BuildHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

class BuildModelTest {
  private val project = object : Project { override val name = "demo"; override val basePath = "/tmp/demo" }

  @Test
  fun `build events are mapped to the client's models with stable ids`() {
    val host = BuildHost(project)
    val sent = ArrayList<BuildEventModel>()
    // The subscription is made before the first onEvent call, so all three models land in sent in
    // the order they were fed. The indexes 0 to 2 below rely on that order.
    host.events.advise(LifetimeDefinition()) { sent.add(it) }
    // The descriptor's title, "Build demo", is the value later expected in start.descriptor.title.
    host.onEvent("build", object : StartBuildEvent {
      override val buildDescriptor = DefaultBuildDescriptor("build", "Build demo", "/tmp/demo", 5)
      override val id: Any = "build"
      override fun getParentId(): Any? = null
      override val eventTime = 5L
      override val message = "started"
    })
    host.onEvent("build", object : MessageEvent {
      override val kind = MessageEvent.Kind.ERROR
      override val group = "compiler"
      override val result = object : MessageEventResult { override val details = "line 3" }
      override fun getNavigatable(project: Project) = FileNavigatable(FilePosition(File("/tmp/demo/A.kt"), 3, 7))
      override val id: Any = "msg"
      // The parent is the start event's id, so the expected model repeats start.buildId in both
      // build-related slots.
      override fun getParentId(): Any? = "build"
      override val eventTime = 6L
      override val message = "unresolved"
    })
    host.onEvent("build", object : FinishBuildEvent {
      // An empty FailureResult is enough for the host to report BuildResultKindModel.Failure.
      override val result = object : FailureResult {}
      override val id: Any = "build"
      override fun getParentId(): Any? = null
      override val eventTime = 9L
      override val message = "failed"
    })
    val start = sent[0] as StartBuildEventModel
    assertEquals("Build demo", start.descriptor.title)
    // The start model's own id must equal the build id it announces.
    assertEquals(start.buildId, start.id)
    // The message's own id is read back from the emitted model itself. This assertion therefore
    // leaves that id unchecked and compares every other field: kind, group, position, details,
    // time 6 and text.
    assertEquals(MessageEventModel(MessageEventKind.Error, "compiler", FilePositionModel("/tmp/demo/A.kt", 3, 7), "line 3", start.buildId,
                                   (sent[1] as MessageEventModel).id, start.buildId, 6, "unresolved"), sent[1])
    // The finish model is tied to the same build id as the start, with event time 9 and no value
    // in its fourth field.
    assertEquals(FinishBuildEventModel(BuildResultKindModel.Failure, start.buildId, start.buildId, null, 9, "failed"), sent[2])
  }
}
