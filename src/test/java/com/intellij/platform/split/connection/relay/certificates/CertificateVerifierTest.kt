/*
 * Checks CertificateVerifier against certificates built in memory with Bouncy Castle: a
 * self-signed CA, a relay certificate it signed, an expired certificate it signed, and a
 * self-signed relay certificate. Strict mode must accept only the valid CA-signed chain; lenient
 * mode must also accept the expired one but still refuse the self-signed one. The second test runs
 * a real TLS handshake on loopback, with a tls-channel server presenting the relay chain and the
 * verifier's openTls client writing to it.
 */
package com.intellij.platform.split.connection.relay.certificates

import com.intellij.platform.split.connection.handshake.TransportInfo
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import tlschannel.ServerTlsChannel

class CertificateVerifierTest {
  private val day = 24 * 3600 * 1000L
  private val caKeys = keys()
  /**
   * Validity starts a day back, so a small clock difference cannot make a fresh certificate not
   * yet valid; the CA then lasts 30 days from that start.
   */
  private val ca = certificate("CN=Test CA", caKeys, "CN=Test CA", caKeys, Date(System.currentTimeMillis() - day), 30, isCa = true)
  private val relayKeys = keys()
  private val relay = certificate("CN=relay", relayKeys, "CN=Test CA", caKeys, Date(System.currentTimeMillis() - day), 30)
  /**
   * Valid from 10 days ago for 5 days, so it ran out 5 days ago while its signature from the CA
   * still checks.
   */
  private val expired = certificate("CN=old relay", relayKeys, "CN=Test CA", caKeys, Date(System.currentTimeMillis() - 10 * day), 5)
  /**
   * Same subject and key as relay, but signed by itself, so only the issuer chain differs from the
   * accepted certificate.
   */
  private val selfSigned = certificate("CN=relay", relayKeys, "CN=relay", relayKeys, Date(System.currentTimeMillis() - day), 30)

  private fun keys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

  private fun certificate(subject: String, subjectKeys: KeyPair, issuer: String, issuerKeys: KeyPair, from: Date, days: Int, isCa: Boolean = false): X509Certificate {
    // The issuer's private key signs, so a certificate chains to whichever key pair is passed as
    // issuerKeys; validity ends days times day milliseconds after from, for example 30 days for
    // the CA.
    val builder = JcaX509v3CertificateBuilder(X500Name(issuer), BigInteger.valueOf(System.nanoTime()), from, Date(from.time + days * day), X500Name(subject), subjectKeys.public)
    // Only the CA gets the critical basic-constraints extension marking it a CA, which path
    // validation needs before it accepts the CA as an issuer.
    if (isCa) builder.addExtension(Extension.basicConstraints, true, BasicConstraints(true))
    return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withRSA").build(issuerKeys.private)))
  }

  @Test
  fun `strict mode accepts a chain from the CA and refuses a self-signed or expired one`() {
    val strict = CertificateVerifier(listOf(ca), StrictMode)
    strict.verify(listOf(relay))
    assertThrows<CertificateException> { strict.verify(listOf(selfSigned)) }
    assertThrows<CertificateException> { strict.verify(listOf(expired)) }

    val lenient = CertificateVerifier(listOf(ca), LenientMode)
    lenient.verify(listOf(expired))
    assertThrows<CertificateException> { lenient.verify(listOf(selfSigned)) }
  }

  @Test
  fun `TLS over a wrapped transport reaches a relay whose chain is accepted`() {
    // An empty PKCS12 store gets the relay key under an empty password with the chain relay, ca,
    // which the server sends during the handshake.
    val keyStore = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("relay", relayKeys.private, CharArray(0), arrayOf(relay, ca)) }
    val serverContext = SSLContext.getInstance("TLS").apply {
      init(KeyManagerFactory.getInstance("PKIX").apply { init(keyStore, CharArray(0)) }.keyManagers, null, null)
    }
    ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).use { server ->
      val received = ByteBuffer.allocate(5)
      // The server side accepts one connection and reads until the five-byte buffer is full, the
      // length of hello.
      val relayThread = thread {
        ServerTlsChannel.newBuilder(server.accept(), serverContext).build().use { tls -> while (received.hasRemaining()) tls.read(received) }
      }
      val transport = TransportInfo("relay", SocketChannel.open(server.localAddress))
      CertificateVerifier(listOf(ca), StrictMode).openTls(TransportWrapper(transport)).use { tls -> tls.write(ByteBuffer.wrap("hello".toByteArray())) }
      // The join has a timeout, so a handshake that never completes makes the assertion fail
      // instead of hanging the test.
      relayThread.join(5000)
      assertEquals("hello", String(received.array()))
    }
  }
}
