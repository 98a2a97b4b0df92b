/*
 * Decodes connection, session, distribution and download descriptors from JSON, checks some
 * fields, and encodes each one back, requiring the decoded value to equal the original. The Json
 * instance ignores unknown keys, so a field in the text that a class does not declare is skipped
 * instead of failing the decode.
 */
package com.jetbrains.codeWithMe.session

import java.net.URI
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SessionDescriptorsTest {
  private val json = Json { ignoreUnknownKeys = true }

  @Test
  fun `descriptors read from JSON and written back unchanged`() {
    // serverUri is text in the JSON but is compared with a URI, and capabilities with a set, so
    // decoding converts both.
    val params = json.decodeFromString<ConnectionParams>(
      """{"name":"alice","serverUri":"tcp://127.0.0.1:5990","relayUri":"wss://relay.invalid/r","capabilities":[{"name":"terminal"}],
         "participants":[{"id":"p","version":"1"}],"port":5990,"options":{"build":"1.2","flags":["a"]}}""")
    assertEquals(URI("tcp://127.0.0.1:5990"), params.serverUri)
    assertEquals(setOf(Extension("terminal")), params.capabilities)
    // Encoding and then decoding must give an equal object, which relies on the descriptor
    // classes' equals.
    assertEquals(params, json.decodeFromString<ConnectionParams>(json.encodeToString(params)))

    // Built directly rather than parsed, so the round trip also covers a value that did not come
    // from JSON, with its alt fields set.
    val session = SessionDescriptor("s", "S", SessionKind.CodeWithMe, sourceAlt = BuildFlags("1"), targetAlt = BuildFlags("2"), tagsAlt = setOf(Extension("x")))
    assertEquals(session, json.decodeFromString<SessionDescriptor>(json.encodeToString(session)))

    val distribution = json.decodeFromString<DistributionInfo>(
      """{"clientBuild":"1","jreBuild":"2","clientUrl":"u","compatibleClientUrl":"c","compatibleJreUrl":"j","modules":[]}""")
    assertEquals("c", distribution.compatibleClientUrl)
    assertEquals(distribution, json.decodeFromString<DistributionInfo>(json.encodeToString(distribution)))

    val download = json.decodeFromString<ClientDownloadInfo>(
      """{"productCode":"P","buildNumber":"1","clientDownload":{"url":"file:///c.tar.gz","checksum":"abc"},"platform":"linux",
         "architecture":"x64","clientId":"c","jreId":"j","additionalDownloads":[],"extensions":[]}""")
    assertEquals(DownloadLink("file:///c.tar.gz", "abc"), download.clientDownload)
    assertEquals(download, json.decodeFromString<ClientDownloadInfo>(json.encodeToString(download)))
  }

  @Test
  fun `the compatible jre URL of a distribution can be read`() {
    val distribution = json.decodeFromString<DistributionInfo>(
      """{"clientBuild":"1","jreBuild":"2","clientUrl":"u","compatibleClientUrl":"c","compatibleJreUrl":"j","modules":[]}""")
    assertEquals("j", distribution.compatibleJreUrl)
  }
}
