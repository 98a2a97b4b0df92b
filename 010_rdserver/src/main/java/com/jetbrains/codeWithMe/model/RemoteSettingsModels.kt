package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A settings page the backend offers to the client. */
data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val parentId: String?,
  val isTopComponentProvider: Boolean,
  val description: String? = null,
  val children: List<ConfigurableChild>? = null,
  val weight: Int = 0,
  val projectId: RdProjectId? = null,
  val className: String? = null,
)

/** A page listed on its parent page, which the client opens by id. */
data class ConfigurableChild(val id: String, val displayName: String)

data class ConfigurableGroupInfo(val id: String, val displayName: String)

sealed class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

/** Where a page's content goes once the backend has made it. */
class ConfigurableComponent {
  val content = OptProperty<ConfigurableComponentContent>()
}

class TopComponentControllerModel {
  val leftComponent = Property<BeControl?>(null)
  val topLeftComponent get() = leftComponent
  val showProgress = Property(false)
  val showProject = Property(false)
}

class TopComponentModel {
  val topComponentControllerModel = OptProperty<TopComponentControllerModel>()
  val topComponent = OptProperty<BeControl>()
}

/** One settings page shown on the client: its buttons go to the backend, its state comes back. */
class ConfigurableModel(val id: String = "") {
  val apply = Signal<Unit>()
  val reset = Signal<Unit>()
  val checkIsModified = Signal<Unit>()
  val isModified = Property(false)
  val contentComponent = Property<ConfigurableComponent?>(null)
  val topComponentModel = Property<TopComponentModel?>(null)
}

/** The settings dialog of a client: the pages it may open, the pages it opened, apply and cancel. */
class RemoteSettingsSession(val configurables: List<ConfigurableInfo>, val groups: List<ConfigurableGroupInfo>) {
  val canBeDisposed = Property(false)
  val plannedToDispose = Property(false)
  val apply = Signal<Unit>()
  val cancel = Signal<Unit>()
  val configurablesModels = ViewableMap<String, ConfigurableModel>()
}

data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

class RemoteSettingsModel {
  val remoteSettingsSessions = ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession>()
}

val IProtocol.remoteSettingsModel: RemoteSettingsModel get() = getOrCreateExtension(RemoteSettingsModel::class.java) { RemoteSettingsModel() }
