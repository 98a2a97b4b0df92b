// Stand-in for the IDE host: the application starters that the plug-in descriptor registers by id.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationStarter
import java.util.concurrent.ConcurrentHashMap
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

private val starters = ConcurrentHashMap<String, ApplicationStarter>()

private fun registeredStarters(): List<Element> {
  val stream = ApplicationStarter::class.java.getResourceAsStream("/META-INF/plugin.xml") ?: return emptyList()
  val nodes = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).getElementsByTagName("appStarter") }
  return (0 until nodes.length).map { nodes.item(it) as Element }
}

/** The starter registered under [key], created once. */
fun findStarter(key: String): ApplicationStarter? {
  starters[key]?.let { return it }
  val element = registeredStarters().firstOrNull { it.getAttribute("id") == key } ?: return null
  val constructor = Class.forName(element.getAttribute("implementation")).getDeclaredConstructor()
  constructor.isAccessible = true
  return starters.computeIfAbsent(key) { constructor.newInstance() as ApplicationStarter }
}

/** The id under which this starter's class is registered. */
val ApplicationStarter.commandNameFromExtension: String?
  get() = registeredStarters().firstOrNull { it.getAttribute("implementation") == javaClass.name }?.getAttribute("id")
