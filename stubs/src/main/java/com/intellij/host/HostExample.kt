// Stand-in for the IDE host: reads the plug-in descriptor, creates what it registers and sets it going.
// Usage: HostExample <project dir> [starter id [args...]]
package com.intellij.host

import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.util.messages.Topic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import java.nio.file.Path
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

object HostExample {
  fun service(className: String): Any = com.intellij.openapi.components.ServiceRegistry.get(null, Class.forName(className))

  /** Makes a registered class, or takes its one instance where it is a Kotlin object. */
  private fun create(className: String): Any {
    val type = Class.forName(className)
    type.fields.firstOrNull { it.name == "INSTANCE" && java.lang.reflect.Modifier.isStatic(it.modifiers) }?.let { return it.get(null) }
    val ctor = type.getDeclaredConstructor()
    ctor.isAccessible = true
    return ctor.newInstance()
  }

  private fun registered(tag: String): List<Element> {
    val stream = HostExample::class.java.getResourceAsStream("/META-INF/plugin.xml") ?: error("no META-INF/plugin.xml")
    val nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName(tag)
    return (0 until nodes.length).map { nodes.item(it) as Element }
  }

  /** Subscribes the registered application listeners to their topics (a listener may take the host's coroutine scope). */
  fun subscribeListeners(scope: CoroutineScope) {
    for (e in registered("listener")) {
      @Suppress("UNCHECKED_CAST")
      val topic = Class.forName(e.getAttribute("topic")).getField("TOPIC").get(null) as Topic<Any>
      val ctor = Class.forName(e.getAttribute("class")).declaredConstructors.first()
      val listener = if (ctor.parameterCount == 1) ctor.newInstance(scope) else ctor.newInstance()
      ApplicationManager.getApplication().messageBus.connect().subscribe(topic, listener)
      println("listener: ${listener.javaClass.name} on ${topic.displayName}")
    }
  }

  /** Registers the descriptor's other extensions on their points, named by namespace and tag. */
  fun registerExtensions() {
    for (e in registered("*").filter { it.hasAttribute("implementation") && it.tagName !in setOf("postStartupActivity", "appStarter") }) {
      val point = (e.parentNode as Element).getAttribute("defaultExtensionNs") + "." + e.tagName
      val name = e.getAttribute("implementation")
      ExtensionPointName<Any>(point).register(create(name))
      println("extension: $name on $point")
    }
  }

  @JvmStatic
  fun main(args: Array<String>) {
    val dir = Path.of(args.firstOrNull() ?: ".").toAbsolutePath().normalize()
    val project = object : Project {
      override val name = dir.fileName?.toString() ?: dir.toString()
      override val basePath = dir.toString()
    }
    for (e in registered("applicationService")) {
      service(e.getAttribute("serviceImplementation"))
      println("service: ${e.getAttribute("serviceImplementation")}")
    }
    registerExtensions()
    subscribeListeners(CoroutineScope(SupervisorJob()))
    for (e in registered("postStartupActivity")) {
      val activity = create(e.getAttribute("implementation")) as ProjectActivity
      println("startup activity: ${activity.javaClass.name} on ${project.basePath}")
      runBlocking { activity.execute(project) }
    }
    val starterId = args.getOrNull(1) ?: return
    val starter = registered("appStarter").firstOrNull { it.getAttribute("id") == starterId }
                  ?: error("no application starter '$starterId' in the descriptor")
    println("starter: $starterId")
    val starterArgs = args.drop(1) // the IDE hands a starter its command's id first
    (create(starter.getAttribute("implementation")) as ApplicationStarter).run { premain(starterArgs); main(starterArgs) }
  }
}
