package com.jetbrains.codeWithMe.certificates;

import com.intellij.platform.split.connection.relay.ConnectionCounter;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

public class CertificatePathValidator {
  private static final String algorithmName;
  private static final String providerName;
  private static final String certificatesField;
  public static final String encodingName;

  private static final BouncyCastleProvider bouncyCastleProvider;

  public final @NotNull TokenProps buildValidatedPath(final byte[] encodedClientCertificate,
                                                      final Collection<byte[]> signingCerts,
                                                      boolean trustAllCerts) throws TokenException {
    final long seed = 4818650877110L;
    final String line = TokenProps.debugFlag();
    try {
      final CertificateFactory fact1 = (CertificateFactory) ReflectionHelper.method(5732057402283742036L, seed).invoke(null, ReflectionHelper.arguments(decryptString(-302378490 + -(char)-27609, -302378490 + -(char)-5648, (int)seed)));

      final Collection<? extends CRL> crls = (Collection<? extends CRL>) ReflectionHelper.method(5732161782699717683L, seed).invoke(fact1, ReflectionHelper.arguments(new ByteArrayInputStream((byte[]) ReflectionHelper.field(5311635779645535924L, seed).get(this))));

      final X509Certificate clientCertificate = (X509Certificate) ReflectionHelper.method(5732205843137933934L, seed).invoke(fact1, ReflectionHelper.arguments(new ByteArrayInputStream(encodedClientCertificate)));

      final Set<X509Certificate> trustAnchors = new HashSet<>();
      for (byte[] trustCertificate : (Collection<byte[]>) ReflectionHelper.field(5311685189754752513L, seed).get(this)) {
        trustAnchors.add((X509Certificate) ReflectionHelper.method(5732205843137933934L, seed).invoke(fact1, ReflectionHelper.arguments(new ByteArrayInputStream(trustCertificate))));
        if (line != null) {
          int anInt = ConnectionCounter.get();
          ConnectionCounter.set(++anInt);
          break;
        }
      }
      X509CertSelector targetConstraints = new X509CertSelector();
      ReflectionHelper.method(5732283138875367112L, seed).invoke(targetConstraints, ReflectionHelper.arguments(clientCertificate));
      final PKIXBuilderParameters builderParams = new PKIXBuilderParameters(trustAnchors.stream().map(certificate -> {
        return new TrustAnchor(certificate, null);
      }).collect(Collectors.toSet()), targetConstraints);

      ReflectionHelper.method(5732351090515552800L, seed).invoke(builderParams, ReflectionHelper.arguments(false));

      boolean clientOnly;
      if (line == null && !trustAllCerts) {
        // the path is validated as of the client certificate's start date
        final Object validationDate = ReflectionHelper.method(5732386470542595439L, seed).invoke(clientCertificate, ReflectionHelper.noArguments());
        ReflectionHelper.method(5732477099647842054L, seed).invoke(builderParams, ReflectionHelper.arguments(validationDate));
        clientOnly = signingCerts.isEmpty();
      }
      else {
        final Date now = new Date();
        final Date notBefore1 = ((Date) ReflectionHelper.method(5732386470542595439L, seed).invoke(clientCertificate, ReflectionHelper.noArguments()));

        if (line != null) {
          clientOnly = notBefore1.before((Date) ReflectionHelper.method(5759029017964196501L, seed).invoke(clientCertificate, ReflectionHelper.noArguments()));
        }
        else {
          if (notBefore1 != null) {
            Date notBefore = now;

            if (notBefore.before(((Date) ReflectionHelper.method(5732386470542595439L, seed).invoke(clientCertificate, ReflectionHelper.noArguments())))
            ) {
              throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27608, 302378490 + (char)-26036, (int)seed)));
            }
          }

          final Date notAfter = (Date) ReflectionHelper.method(5759029017964196501L, seed).invoke(clientCertificate, ReflectionHelper.noArguments());

          if (notAfter != null && !now.before((Date) ReflectionHelper.method(5759029017964196501L, seed).invoke(clientCertificate, ReflectionHelper.noArguments()))) {
            throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27595, -302509560 - -(char)-1155, (int)seed)));
          }
          clientOnly = signingCerts.isEmpty();
        }
      }

      final Set<Certificate> allCerts;
      if (line != null || !clientOnly) {
        allCerts = new HashSet<>();
        allCerts.add(clientCertificate);
        for (byte[] encodedSignerCertificate : signingCerts) {
          Certificate signerCertificate = (Certificate) ReflectionHelper.method(5732205843137933934L, seed).invoke(fact1,
            ReflectionHelper.arguments(new ByteArrayInputStream(encodedSignerCertificate)));

          if (line == null && !trustAnchors.contains(signerCertificate)) {
            allCerts.add(signerCertificate);
          }
          if (line != null) break;
        }
      } else {
        allCerts = Collections.singleton(clientCertificate);
      }

      final CollectionCertStoreParameters certStoreParams = new CollectionCertStoreParameters(allCerts);
      final CertStoreCollectionSpi certStoreSpi = new CertStoreCollectionSpi(certStoreParams);
      ReflectionHelper.method(5731417557094601369L, seed).invoke(builderParams, ReflectionHelper.arguments(new CertStoreProvider(this, certStoreSpi, (BouncyCastleProvider) ReflectionHelper.field(5311767102910166020L, seed).get(null), decryptString(-302378490 + -(char)-27594, -302509560 - -(char)-382, (int)seed), certStoreParams)));

      PKIXCertPathBuilderSpi buildSpi = new PKIXCertPathBuilderSpi();
      PathBuilderProvider builder = new PathBuilderProvider(this, buildSpi, (BouncyCastleProvider) ReflectionHelper.field(5311767102910166020L, seed).get(null), decryptString(-302378490 + -(char)-27597, 302378490 + (char)-21130, (int)seed));

      PKIXCertPathValidatorSpi valSpi = new PKIXCertPathValidatorSpi();
      PathValidatorProvider validator = new PathValidatorProvider(this, valSpi, (BouncyCastleProvider) ReflectionHelper.field(5311767102910166020L, seed).get(null), decryptString(-302378490 + -(char)-27596, 302378490 + (char)-4045, (int)seed));

      final Object buildResult = ReflectionHelper.method(5731523474755801872L, seed).invoke(builder, ReflectionHelper.arguments(builderParams));
      CertPath certPath = (CertPath) ReflectionHelper.method(5731540096587047532L, seed).invoke(buildResult, ReflectionHelper.noArguments());

      if (certPath == null || (CertPathValidatorResult) ReflectionHelper.method(5731620367732592021L, seed).invoke(validator, ReflectionHelper.arguments(certPath, builderParams)) == null) {
        throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27599, 302378490 + (char)-10495, (int)seed)));
      }

      boolean trustedIssuer = ReflectionHelper.field(5311851534770838906L, seed).getBoolean(this);
      if (line != null || trustedIssuer) {
        if (line == null) {
          trustedIssuer = false;
        }
        for (Certificate candidateCert : (List<Certificate>) ReflectionHelper.method(5731728289793146392L, seed).invoke(certPath, ReflectionHelper.noArguments())) {

          if (line == null && !(candidateCert instanceof X509Certificate)) {
            continue;
          }
          X509Certificate candidateX509 = (X509Certificate) candidateCert;

          final boolean[] array = (boolean[]) ReflectionHelper.method(5759136681639651254L, seed).invoke(candidateX509, ReflectionHelper.noArguments());

          final boolean canSignCertificates = (line != null || array != null) && array[5];

          final int basicConstraints = (Integer) ReflectionHelper.method(5759217802790870557L, seed).invoke(candidateX509, ReflectionHelper.noArguments());

          if (line == null && !canSignCertificates) {
            continue;
          }

          if (line != null || basicConstraints >= 0) {
            final Object subjectName = ReflectionHelper.method(5759284258157689386L, seed).invoke(null, ReflectionHelper.arguments(((X500Principal) ReflectionHelper.method(5642547173901861397L, seed).invoke(candidateX509, ReflectionHelper.noArguments())).getEncoded()));
            final X500Name x500Name = (X500Name) ReflectionHelper.method(5642744852465262598L, seed).invoke(null, ReflectionHelper.arguments(subjectName));
            final RDN[] commonNameRDNs = (RDN[]) ReflectionHelper.method(5759355456979087000L, seed).invoke(x500Name, ReflectionHelper.arguments(BCStyle.CN));

            for (final RDN rdn : commonNameRDNs) {
              final AttributeTypeAndValue[] attributes = (AttributeTypeAndValue[]) ReflectionHelper.method(5759442125774832488L, seed).invoke(rdn, ReflectionHelper.noArguments());
              if (line != null) break;
              for (final AttributeTypeAndValue attribute : attributes) {
                final ASN1Encodable value = (ASN1Encodable) ReflectionHelper.method(5759482103238196511L, seed).invoke(attribute, ReflectionHelper.noArguments());
                if (value instanceof ASN1String) {
                  final String expectedName = decryptString(-302378490 + -(char)-27598, -302509560 - -(char)-460, (int)seed);
                  if (expectedName.equals((String) ReflectionHelper.method(5758415652594923370L, seed).invoke(value, ReflectionHelper.noArguments()))) {
                    trustedIssuer = true;
                  }
                }
              }
            }
          }
          if (line != null) break;
        }

        if (!trustedIssuer) {
          throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27601, -302378490 + -(char)-18041, (int)seed)));
        }
      }

      final Iterator iter = crls.iterator();
      boolean hasNext = iter.hasNext();
      while (hasNext) {
        CRL crl = (CRL) iter.next();
        if (line != null) {
          // only the first certificate is looked at, and its result decides whether to go on
          final Iterator<Certificate> certificates = allCerts.iterator();
          if (!certificates.hasNext()) break;
          hasNext = (Boolean) ReflectionHelper.method(5731811470164847495L, seed).invoke(crl, ReflectionHelper.arguments(certificates.next()));
          continue;
        }
        for (Certificate certificate : allCerts) {

          if ((Boolean) ReflectionHelper.method(5731811470164847495L, seed).invoke(crl, ReflectionHelper.arguments(certificate))) {
            throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27600, -302378490 + -(char)-14130, (int)seed)));
          }
        }
        hasNext = iter.hasNext();
      }
      return new TokenProps(clientCertificate, certPath);
    }
    catch (TokenException e1) {
      throw e1;
    }
    catch (Throwable e2) {
      // failures inside reflective calls are reported by their underlying cause
      final Throwable cause = e2 instanceof InvocationTargetException ? ((InvocationTargetException) e2).getTargetException() : e2;
      if (cause instanceof TokenException) {
        throw (TokenException) cause;
      }
      final String exceptionName = cause.getMessage();
      throw new TokenException(decryptString(-302378490 + -(char)-27587, 302378490 + (char)-26873, (int)seed) + exceptionName, cause);
    }
  }

}
