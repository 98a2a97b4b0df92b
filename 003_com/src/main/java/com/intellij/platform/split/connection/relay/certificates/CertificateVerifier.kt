package com.intellij.platform.split.connection.relay.certificates

import com.intellij.platform.split.connection.relay.DebugFlags
import java.security.cert.CertPathValidator
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import tlschannel.ClientTlsChannel
import tlschannel.TlsChannel

/** How a relay's certificate chain is checked. */
sealed interface CertificateOption

/**
 * Checks the certificate chains of relays against [trustedCertificates]: the chain must lead to one of them;
 * in [StrictMode] every certificate must also be within its validity dates now, [LenientMode] leaves the dates out.
 */
class CertificateVerifier(
  private val trustedCertificates: List<X509Certificate>,
  val option: CertificateOption,
  internal val debugFlagsFactory: suspend (CertificateVerifier, List<X509Certificate>) -> DebugFlags = { _, _ -> DebugFlags() },
) : X509TrustManager {

  fun verify(chain: List<X509Certificate>) {
    if (chain.isEmpty()) throw CertificateException("empty certificate chain")
    val parameters = PKIXParameters(trustedCertificates.map { TrustAnchor(it, null) }.toSet())
    parameters.isRevocationEnabled = false
    if (option == LenientMode) parameters.date = chain.first().notBefore
    else chain.forEach { it.checkValidity(Date()) }
    try {
      CertPathValidator.getInstance("PKIX").validate(CertificateFactory.getInstance("X.509").generateCertPath(chain), parameters)
    }
    catch (e: Exception) {
      throw CertificateException("certificate chain of ${chain.first().subjectX500Principal} is refused: ${e.message}", e)
    }
  }

  override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = verify(chain.toList())

  override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = verify(chain.toList())

  override fun getAcceptedIssuers(): Array<X509Certificate> = trustedCertificates.toTypedArray()

  /** Opens TLS over the wrapped transport, checking the relay's chain with this verifier. */
  fun openTls(wrapper: TransportWrapper): TlsChannel {
    val context = SSLContext.getInstance("TLS")
    context.init(null, arrayOf(this), null)
    return ClientTlsChannel.newBuilder(wrapper.info.getTransport(), context).build()
  }
}
