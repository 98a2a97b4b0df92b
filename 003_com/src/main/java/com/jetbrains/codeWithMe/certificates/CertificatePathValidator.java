/*
 * Validates a client certificate against trust certificates held by the instance plus optional
 * signer certificates, and returns it with its built certificate path in a TokenProps.
 * buildValidatedPath reaches most steps through ReflectionHelper handles looked up by long ids and
 * one shared seed. It takes its literal strings from decryptString, which decodes entries of two
 * parallel static tables on first use and caches them. In order, it parses CRLs, the client
 * certificate and the trust certificates with one CertificateFactory, builds
 * PKIXBuilderParameters, checks dates, and fills a collection cert store. It then builds and
 * validates the path with Bouncy Castle's PKIX builder and validator SPIs, optionally requires a
 * path certificate with a matching CN, and tests the gathered certificates against each CRL,
 * reporting every failure as a TokenException.
 */
package com.jetbrains.codeWithMe.certificates;

import com.intellij.platform.split.connection.relay.ConnectionCounter;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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

/**
 * Keeps two parallel string tables: an encoded entry and its decoded form share the same slot
 * index.
 */
public class CertificatePathValidator {
  private static final String algorithmName;
  private static final String providerName;
  private static final String certificatesField;
  public static final String encodingName;

  private static final BouncyCastleProvider bouncyCastleProvider;
  private static final String[] encodedStrings;
  /**
   * Filled lazily by decryptString and never cleared, so each slot is decoded at most once per
   * class load; concurrent first calls may both decode a slot, but they store equal interned
   * strings.
   */
  private static final String[] decodedStrings;

  static {
    // the encoded string table and the names taken from it are left out of this copy
    encodedStrings = new String[18];
    // Both tables have 18 slots, so every slot index that decryptString computes from its
    // arguments must fall in 0 to 17.
    decodedStrings = new String[18];
    bouncyCastleProvider = new BouncyCastleProvider();
    algorithmName = "";
    providerName = "";
    certificatesField = "";
    encodingName = "";
  }

  /**
   * signingCerts may be empty, in which case only the client certificate goes into the cert store.
   * trustAllCerts moves the date checks from the path parameters to explicit comparisons with the
   * current time.
   */
  public final @NotNull TokenProps buildValidatedPath(final byte[] encodedClientCertificate,
                                                      final Collection<byte[]> signingCerts,
                                                      boolean trustAllCerts) throws TokenException {
    // The same seed goes to every ReflectionHelper lookup and is the key for each decryptString
    // call, so every resolved member and decoded string depends on it.
    final long seed = 4818650877110L;
    // line steers every later branch: when it is non-null, the loops over trust certificates,
    // signer certificates, path certificates and RDNs each stop during their first pass, and the
    // date and issuer checks take their alternative branches.
    final String line = TokenProps.debugFlag();
    try {
      // This one factory parses the CRLs and all certificates below; it comes from a static
      // reflective call with a decoded string argument.
      final CertificateFactory fact1 = (CertificateFactory) ReflectionHelper.method(5732057402283742036L, seed).invoke(null, ReflectionHelper.arguments(decryptString(-302378490 + -(char)-27609, -302378490 + -(char)-5648, (int)seed)));

      // The CRLs are read from a byte array held in an instance field as one stream; an empty
      // collection means the revocation loop at the end does nothing.
      final Collection<? extends CRL> crls = (Collection<? extends CRL>) ReflectionHelper.method(5732161782699717683L, seed).invoke(fact1, ReflectionHelper.arguments(new ByteArrayInputStream((byte[]) ReflectionHelper.field(5311635779645535924L, seed).get(this))));

      // Malformed client bytes make the reflective call throw, and the final catch turns that into
      // a TokenException with the cause's message.
      final X509Certificate clientCertificate = (X509Certificate) ReflectionHelper.method(5732205843137933934L, seed).invoke(fact1, ReflectionHelper.arguments(new ByteArrayInputStream(encodedClientCertificate)));

      // The HashSet drops trust certificates that compare equal, and the set is used twice: as the
      // source of trust anchors and to keep already trusted signers out of the cert store.
      final Set<X509Certificate> trustAnchors = new HashSet<>();
      for (byte[] trustCertificate : (Collection<byte[]>) ReflectionHelper.field(5311685189754752513L, seed).get(this)) {
        trustAnchors.add((X509Certificate) ReflectionHelper.method(5732205843137933934L, seed).invoke(fact1, ReflectionHelper.arguments(new ByteArrayInputStream(trustCertificate))));
        if (line != null) {
          // The counter is read and written back one higher, and the break then stops after that
          // first trust certificate.
          int anInt = ConnectionCounter.get();
          ConnectionCounter.set(++anInt);
          break;
        }
      }
      // The builder parameters take this selector as their target constraints, and it is given the
      // client certificate before the parameters are built.
      X509CertSelector targetConstraints = new X509CertSelector();
      ReflectionHelper.method(5732283138875367112L, seed).invoke(targetConstraints, ReflectionHelper.arguments(clientCertificate));
      // Each trust certificate becomes a TrustAnchor with null name constraints. An empty anchor
      // set makes this constructor throw, which ends as a TokenException through the final catch.
      final PKIXBuilderParameters builderParams = new PKIXBuilderParameters(trustAnchors.stream().map(certificate -> {
        return new TrustAnchor(certificate, null);
      }).collect(Collectors.toSet()), targetConstraints);

      ReflectionHelper.method(5732351090515552800L, seed).invoke(builderParams, ReflectionHelper.arguments(false));

      // clientOnly true means the cert store will hold only the client certificate.
      boolean clientOnly;
      // In this branch a date from the certificate is set on the parameters and the validator
      // judges validity; in the other branch no date is set here, so the parameters keep their
      // default of the current time.
      if (line == null && !trustAllCerts) {
        // the path is validated as of the client certificate's start date
        final Object validationDate = ReflectionHelper.method(5732386470542595439L, seed).invoke(clientCertificate, ReflectionHelper.noArguments());
        ReflectionHelper.method(5732477099647842054L, seed).invoke(builderParams, ReflectionHelper.arguments(validationDate));
        clientOnly = signingCerts.isEmpty();
      }
      else {
        // now is taken once, so both date checks below compare against the same instant.
        final Date now = new Date();
        // notBefore1 serves both sub-branches: the line-set branch compares it with a second date,
        // and the other branch only checks it for null before reading the date again.
        final Date notBefore1 = ((Date) ReflectionHelper.method(5732386470542595439L, seed).invoke(clientCertificate, ReflectionHelper.noArguments()));

        if (line != null) {
          // With line set, clientOnly is the result of this date comparison instead of whether
          // signingCerts is empty.
          clientOnly = notBefore1.before((Date) ReflectionHelper.method(5759029017964196501L, seed).invoke(clientCertificate, ReflectionHelper.noArguments()));
        }
        else {
          if (notBefore1 != null) {
            Date notBefore = now;

            // Throws when the current time precedes the date read by the same reflective call as
            // notBefore1; this is skipped when that date is null.
            if (notBefore.before(((Date) ReflectionHelper.method(5732386470542595439L, seed).invoke(clientCertificate, ReflectionHelper.noArguments())))
            ) {
              throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27608, 302378490 + (char)-26036, (int)seed)));
            }
          }

          final Date notAfter = (Date) ReflectionHelper.method(5759029017964196501L, seed).invoke(clientCertificate, ReflectionHelper.noArguments());

          // !now.before(x) holds when now is at or after x, so an end time equal to now is
          // rejected too: with an end of 1000 ms and now at 1000 ms, before is false and the
          // method throws.
          if (notAfter != null && !now.before((Date) ReflectionHelper.method(5759029017964196501L, seed).invoke(clientCertificate, ReflectionHelper.noArguments()))) {
            throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27595, -302509560 - -(char)-1155, (int)seed)));
          }
          // With line null, clientOnly again depends only on whether signingCerts is empty, as in
          // the first branch.
          clientOnly = signingCerts.isEmpty();
        }
      }

      final Set<Certificate> allCerts;
      // The store holds the client certificate plus each signer not already among the trust
      // anchors; the set merges duplicates.
      if (line != null || !clientOnly) {
        allCerts = new HashSet<>();
        allCerts.add(clientCertificate);
        for (byte[] encodedSignerCertificate : signingCerts) {
          Certificate signerCertificate = (Certificate) ReflectionHelper.method(5732205843137933934L, seed).invoke(fact1,
            ReflectionHelper.arguments(new ByteArrayInputStream(encodedSignerCertificate)));

          // contains uses certificate equality, so a signer whose encoding equals a trust
          // certificate is left out, because anchors are supplied separately.
          if (line == null && !trustAnchors.contains(signerCertificate)) {
            allCerts.add(signerCertificate);
          }
          if (line != null) break;
        }
      } else {
        // The singleton set cannot be modified, and later steps only iterate it.
        allCerts = Collections.singleton(clientCertificate);
      }

      final CollectionCertStoreParameters certStoreParams = new CollectionCertStoreParameters(allCerts);
      final CertStoreCollectionSpi certStoreSpi = new CertStoreCollectionSpi(certStoreParams);
      // A collection cert store over allCerts, wrapped with the provider read from a static field
      // and a decoded string, is handed to the builder parameters so path building can find the
      // client and signer certificates there.
      ReflectionHelper.method(5731417557094601369L, seed).invoke(builderParams, ReflectionHelper.arguments(new CertStoreProvider(this, certStoreSpi, (BouncyCastleProvider) ReflectionHelper.field(5311767102910166020L, seed).get(null), decryptString(-302378490 + -(char)-27594, -302509560 - -(char)-382, (int)seed), certStoreParams)));

      // A new builder and a new validator are made on each call, each wrapping a fresh SPI with
      // the same provider and its own decoded string.
      PKIXCertPathBuilderSpi buildSpi = new PKIXCertPathBuilderSpi();
      PathBuilderProvider builder = new PathBuilderProvider(this, buildSpi, (BouncyCastleProvider) ReflectionHelper.field(5311767102910166020L, seed).get(null), decryptString(-302378490 + -(char)-27597, 302378490 + (char)-21130, (int)seed));

      PKIXCertPathValidatorSpi valSpi = new PKIXCertPathValidatorSpi();
      PathValidatorProvider validator = new PathValidatorProvider(this, valSpi, (BouncyCastleProvider) ReflectionHelper.field(5311767102910166020L, seed).get(null), decryptString(-302378490 + -(char)-27596, 302378490 + (char)-4045, (int)seed));

      // A failed build throws from the reflective call and reaches the final catch; on success the
      // path is taken from the result.
      final Object buildResult = ReflectionHelper.method(5731523474755801872L, seed).invoke(builder, ReflectionHelper.arguments(builderParams));
      CertPath certPath = (CertPath) ReflectionHelper.method(5731540096587047532L, seed).invoke(buildResult, ReflectionHelper.noArguments());

      // A null path and a null validation result both give the same TokenException, and a
      // validation that throws goes through the final catch instead.
      if (certPath == null || (CertPathValidatorResult) ReflectionHelper.method(5731620367732592021L, seed).invoke(validator, ReflectionHelper.arguments(certPath, builderParams)) == null) {
        throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27599, 302378490 + (char)-10495, (int)seed)));
      }

      // An instance boolean decides whether the issuer check runs at all; when it is set,
      // trustedIssuer is reset to false and only a matching certificate sets it back.
      boolean trustedIssuer = ReflectionHelper.field(5311851534770838906L, seed).getBoolean(this);
      if (line != null || trustedIssuer) {
        if (line == null) {
          trustedIssuer = false;
        }
        for (Certificate candidateCert : (List<Certificate>) ReflectionHelper.method(5731728289793146392L, seed).invoke(certPath, ReflectionHelper.noArguments())) {

          // Non-X509 entries are skipped, so the cast below only sees X509Certificate when line is
          // null.
          if (line == null && !(candidateCert instanceof X509Certificate)) {
            continue;
          }
          X509Certificate candidateX509 = (X509Certificate) candidateCert;

          final boolean[] array = (boolean[]) ReflectionHelper.method(5759136681639651254L, seed).invoke(candidateX509, ReflectionHelper.noArguments());

          // Index 5 of the returned flag array must be true; when line is null, a null array
          // counts as false and the certificate is skipped.
          final boolean canSignCertificates = (line != null || array != null) && array[5];

          // A negative value from this call makes the check below skip the certificate; zero and
          // above let it through.
          final int basicConstraints = (Integer) ReflectionHelper.method(5759217802790870557L, seed).invoke(candidateX509, ReflectionHelper.noArguments());

          if (line == null && !canSignCertificates) {
            continue;
          }

          if (line != null || basicConstraints >= 0) {
            // The subject principal's encoded bytes pass through two static calls to become an
            // X500Name, from which only the CN RDNs are taken.
            final Object subjectName = ReflectionHelper.method(5759284258157689386L, seed).invoke(null, ReflectionHelper.arguments(((X500Principal) ReflectionHelper.method(5642547173901861397L, seed).invoke(candidateX509, ReflectionHelper.noArguments())).getEncoded()));
            final X500Name x500Name = (X500Name) ReflectionHelper.method(5642744852465262598L, seed).invoke(null, ReflectionHelper.arguments(subjectName));
            final RDN[] commonNameRDNs = (RDN[]) ReflectionHelper.method(5759355456979087000L, seed).invoke(x500Name, ReflectionHelper.arguments(BCStyle.CN));

            // A match in any RDN or attribute sets trustedIssuer, and no later non-match clears
            // it, so one matching CN anywhere in the path is enough.
            for (final RDN rdn : commonNameRDNs) {
              final AttributeTypeAndValue[] attributes = (AttributeTypeAndValue[]) ReflectionHelper.method(5759442125774832488L, seed).invoke(rdn, ReflectionHelper.noArguments());
              if (line != null) break;
              for (final AttributeTypeAndValue attribute : attributes) {
                final ASN1Encodable value = (ASN1Encodable) ReflectionHelper.method(5759482103238196511L, seed).invoke(attribute, ReflectionHelper.noArguments());
                // Values that are not ASN1String are ignored, and the match uses String.equals, so
                // it is exact and case-sensitive.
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

        // Reached only when the issuer check ran and no path certificate passed all three tests:
        // flag bit, non-negative constraint value and CN match.
        if (!trustedIssuer) {
          throw wrapException(new TokenException(decryptString(-302378490 + -(char)-27601, -302378490 + -(char)-18041, (int)seed)));
        }
      }

      // Each CRL is tested against every certificate in allCerts, so trust certificates kept out
      // of the store are not tested; the first true result throws.
      final Iterator iter = crls.iterator();
      boolean hasNext = iter.hasNext();
      // hasNext is refreshed at the end of each pass, so the loop stops after the last CRL.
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
      // The returned TokenProps pairs the parsed client certificate with the validated path.
      return new TokenProps(clientCertificate, certPath);
    }
    catch (TokenException e1) {
      // TokenExceptions raised by the checks above pass through without another prefix.
      throw e1;
    }
    catch (Throwable e2) {
      // failures inside reflective calls are reported by their underlying cause
      final Throwable cause = e2 instanceof InvocationTargetException ? ((InvocationTargetException) e2).getTargetException() : e2;
      if (cause instanceof TokenException) {
        throw (TokenException) cause;
      }
      // A cause with no message is joined as the text null after the decoded prefix.
      final String exceptionName = cause.getMessage();
      // The cause is kept on the new exception, so the original stack trace stays reachable.
      throw new TokenException(decryptString(-302378490 + -(char)-27587, 302378490 + (char)-26873, (int)seed) + exceptionName, cause);
    }
  }

  // Concatenates all chunks and appends a fixed encoded suffix.
  private static byte[] joinChunks(Collection<byte[]> chunks) {
    try {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // Chunks are written in collection order, and the fixed suffix always comes after the last
      // chunk.
      for (byte[] chunk : chunks) stream.write(chunk);
      stream.write(decryptString(1344516060 - (char) -10247, 1344516060 - (char) -9955, (int) 6714378348189L).getBytes(
          StandardCharsets.UTF_8));
      // An empty chunk collection yields only the suffix bytes.
      return stream.toByteArray();
    } catch (IOException e) {
      // ByteArrayOutputStream.write(byte[]) inherits a checked IOException from OutputStream, so
      // it is rethrown unchecked to keep the signature free of it.
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns its argument unchanged.
   */
  private static Exception wrapException(Exception e) {
    // Callers throw the returned value inside buildValidatedPath's try block, where its runtime
    // type TokenException selects the first catch clause and is rethrown unchanged.
    return e;
  }

  // Decodes an entry of the encoded string table once and caches the interned result.
  private static String decryptString(int y, int t, int k) {
    // Only the low 16 bits of y ^ k ^ 0x316f are kept, so the slot is 0 to 65535 and must lie
    // within both tables.
    int i = ((y ^ k) ^ 0x316f) & 0xffff;
    // A null slot means the entry has not been decoded yet. Later calls return the cached string
    // without decoding again.
    if (encodedStrings[i] == null) return ""; // entry left out of this copy
    if (decodedStrings[i] == null) {
      // An empty encoded entry would fail at chars[0], so every entry needs at least one char.
      char[] chars = encodedStrings[i].toCharArray();
      int seed;
      // The low byte of the first char selects a seed from this 256-case table. That first char is
      // decoded by the loop like every other char.
      switch (chars[0] & 0xFF) {
        case 0 -> seed = 75;
        case 1 -> seed = 171;
        case 2 -> seed = 78;
        case 3 -> seed = 119;
        case 4 -> seed = 17;
        case 5 -> seed = 18;
        case 6 -> seed = 140;
        case 7 -> seed = 202;
        case 8 -> seed = 53;
        case 9 -> seed = 170;
        case 10 -> seed = 39;
        case 11 -> seed = 58;
        case 12 -> seed = 100;
        case 13 -> seed = 85;
        case 14 -> seed = 57;
        case 15 -> seed = 84;
        case 16 -> seed = 186;
        case 17 -> seed = 40;
        case 18 -> seed = 148;
        case 19 -> seed = 125;
        case 20 -> seed = 239;
        case 21 -> seed = 164;
        case 22 -> seed = 77;
        case 23 -> seed = 11;
        case 24 -> seed = 149;
        case 25 -> seed = 169;
        case 26 -> seed = 0;
        case 27 -> seed = 55;
        case 28 -> seed = 122;
        case 29 -> seed = 216;
        case 30 -> seed = 124;
        case 31 -> seed = 154;
        case 32 -> seed = 173;
        case 33 -> seed = 168;
        case 34 -> seed = 41;
        case 35 -> seed = 92;
        case 36 -> seed = 102;
        case 37 -> seed = 195;
        case 38 -> seed = 16;
        case 39 -> seed = 181;
        case 40 -> seed = 86;
        case 41 -> seed = 118;
        case 42 -> seed = 93;
        case 43 -> seed = 60;
        case 44 -> seed = 132;
        case 45 -> seed = 218;
        case 46 -> seed = 114;
        case 47 -> seed = 253;
        case 48 -> seed = 192;
        case 49 -> seed = 83;
        case 50 -> seed = 246;
        case 51 -> seed = 103;
        case 52 -> seed = 54;
        case 53 -> seed = 163;
        case 54 -> seed = 110;
        case 55 -> seed = 160;
        case 56 -> seed = 65;
        case 57 -> seed = 172;
        case 58 -> seed = 221;
        case 59 -> seed = 81;
        case 60 -> seed = 199;
        case 61 -> seed = 182;
        case 62 -> seed = 146;
        case 63 -> seed = 193;
        case 64 -> seed = 33;
        case 65 -> seed = 5;
        case 66 -> seed = 61;
        case 67 -> seed = 197;
        case 68 -> seed = 101;
        case 69 -> seed = 183;
        case 70 -> seed = 145;
        case 71 -> seed = 64;
        case 72 -> seed = 180;
        case 73 -> seed = 142;
        case 74 -> seed = 109;
        case 75 -> seed = 229;
        case 76 -> seed = 95;
        case 77 -> seed = 113;
        case 78 -> seed = 191;
        case 79 -> seed = 232;
        case 80 -> seed = 207;
        case 81 -> seed = 237;
        case 82 -> seed = 36;
        case 83 -> seed = 6;
        case 84 -> seed = 34;
        case 85 -> seed = 112;
        case 86 -> seed = 219;
        case 87 -> seed = 204;
        case 88 -> seed = 156;
        case 89 -> seed = 158;
        case 90 -> seed = 162;
        case 91 -> seed = 194;
        case 92 -> seed = 67;
        case 93 -> seed = 116;
        case 94 -> seed = 188;
        case 95 -> seed = 127;
        case 96 -> seed = 151;
        case 97 -> seed = 222;
        case 98 -> seed = 252;
        case 99 -> seed = 74;
        case 100 -> seed = 19;
        case 101 -> seed = 147;
        case 102 -> seed = 12;
        case 103 -> seed = 59;
        case 104 -> seed = 99;
        case 105 -> seed = 201;
        case 106 -> seed = 225;
        case 107 -> seed = 97;
        case 108 -> seed = 139;
        case 109 -> seed = 159;
        case 110 -> seed = 166;
        case 111 -> seed = 106;
        case 112 -> seed = 248;
        case 113 -> seed = 243;
        case 114 -> seed = 200;
        case 115 -> seed = 8;
        case 116 -> seed = 230;
        case 117 -> seed = 80;
        case 118 -> seed = 88;
        case 119 -> seed = 175;
        case 120 -> seed = 213;
        case 121 -> seed = 235;
        case 122 -> seed = 214;
        case 123 -> seed = 108;
        case 124 -> seed = 94;
        case 125 -> seed = 52;
        case 126 -> seed = 205;
        case 127 -> seed = 121;
        case 128 -> seed = 236;
        case 129 -> seed = 176;
        case 130 -> seed = 130;
        case 131 -> seed = 46;
        case 132 -> seed = 91;
        case 133 -> seed = 234;
        case 134 -> seed = 15;
        case 135 -> seed = 240;
        case 136 -> seed = 241;
        case 137 -> seed = 144;
        case 138 -> seed = 242;
        case 139 -> seed = 29;
        case 140 -> seed = 79;
        case 141 -> seed = 25;
        case 142 -> seed = 196;
        case 143 -> seed = 1;
        case 144 -> seed = 228;
        case 145 -> seed = 143;
        case 146 -> seed = 2;
        case 147 -> seed = 135;
        case 148 -> seed = 42;
        case 149 -> seed = 9;
        case 150 -> seed = 44;
        case 151 -> seed = 141;
        case 152 -> seed = 10;
        case 153 -> seed = 233;
        case 154 -> seed = 250;
        case 155 -> seed = 177;
        case 156 -> seed = 76;
        case 157 -> seed = 71;
        case 158 -> seed = 178;
        case 159 -> seed = 4;
        case 160 -> seed = 50;
        case 161 -> seed = 215;
        case 162 -> seed = 227;
        case 163 -> seed = 104;
        case 164 -> seed = 20;
        case 165 -> seed = 73;
        case 166 -> seed = 244;
        case 167 -> seed = 167;
        case 168 -> seed = 189;
        case 169 -> seed = 223;
        case 170 -> seed = 224;
        case 171 -> seed = 217;
        case 172 -> seed = 203;
        case 173 -> seed = 238;
        case 174 -> seed = 120;
        case 175 -> seed = 134;
        case 176 -> seed = 32;
        case 177 -> seed = 48;
        case 178 -> seed = 150;
        case 179 -> seed = 152;
        case 180 -> seed = 62;
        case 181 -> seed = 190;
        case 182 -> seed = 136;
        case 183 -> seed = 89;
        case 184 -> seed = 211;
        case 185 -> seed = 206;
        case 186 -> seed = 27;
        case 187 -> seed = 161;
        case 188 -> seed = 249;
        case 189 -> seed = 96;
        case 190 -> seed = 82;
        case 191 -> seed = 208;
        case 192 -> seed = 37;
        case 193 -> seed = 21;
        case 194 -> seed = 28;
        case 195 -> seed = 3;
        case 196 -> seed = 117;
        case 197 -> seed = 87;
        case 198 -> seed = 179;
        case 199 -> seed = 7;
        case 200 -> seed = 251;
        case 201 -> seed = 38;
        case 202 -> seed = 220;
        case 203 -> seed = 14;
        case 204 -> seed = 174;
        case 205 -> seed = 157;
        case 206 -> seed = 254;
        case 207 -> seed = 22;
        case 208 -> seed = 115;
        case 209 -> seed = 187;
        case 210 -> seed = 247;
        case 211 -> seed = 43;
        case 212 -> seed = 165;
        case 213 -> seed = 198;
        case 214 -> seed = 26;
        case 215 -> seed = 13;
        case 216 -> seed = 47;
        case 217 -> seed = 105;
        case 218 -> seed = 35;
        case 219 -> seed = 123;
        case 220 -> seed = 153;
        case 221 -> seed = 131;
        case 222 -> seed = 133;
        case 223 -> seed = 90;
        case 224 -> seed = 245;
        case 225 -> seed = 129;
        case 226 -> seed = 31;
        case 227 -> seed = 69;
        case 228 -> seed = 231;
        case 229 -> seed = 63;
        case 230 -> seed = 30;
        case 231 -> seed = 126;
        case 232 -> seed = 68;
        case 233 -> seed = 107;
        case 234 -> seed = 255;
        case 235 -> seed = 226;
        case 236 -> seed = 66;
        case 237 -> seed = 98;
        case 238 -> seed = 72;
        case 239 -> seed = 155;
        case 240 -> seed = 212;
        case 241 -> seed = 49;
        case 242 -> seed = 24;
        case 243 -> seed = 23;
        case 244 -> seed = 51;
        case 245 -> seed = 184;
        case 246 -> seed = 111;
        case 247 -> seed = 70;
        case 248 -> seed = 137;
        case 249 -> seed = 138;
        case 250 -> seed = 185;
        case 251 -> seed = 45;
        case 252 -> seed = 128;
        case 253 -> seed = 56;
        case 254 -> seed = 210;
        // chars[0] & 0xFF lies in 0 to 255, so the default case is reached only by 255.
        default -> seed = 209;
      }
      int magic1 = seed;
      int o;
      // The low byte of t ^ k and the byte above it each become a starting key after subtracting
      // the seed. Each key wraps into 0 to 255. For example, a low byte of 10 with seed 75 gives
      // 10 - 75 = -65, and adding 256 gives 191.
      t = t ^ k;
      // o is the low byte: for t ^ k = 0x1234 this gives 0x34, which is 52, and the step below
      // gives 0x12, which is 18.
      o = t & 0xFF;
      int a = o - magic1;
      if (a < 0) a += 256;
      // Masking with 0xFFFF before the shift keeps only bits 8 to 15, so any higher bits of t ^ k
      // do not affect the keys.
      o = (t & 0xFFFF) >>> 8;
      int n = o - magic1;
      if (n < 0) n += 256;
      // Even positions use key a and odd positions use key n. After each char, its key is rotated
      // and the decoded char is mixed in. Every char therefore depends on all earlier chars of the
      // same parity, so the loop must run front to back.
      for (int idx = 0; idx < chars.length; idx++) {
        if (idx % 2 == 0) {
          // Keys stay within 0 to 255, so only the low byte of each char changes and the high byte
          // passes through.
          chars[idx] = (char) (chars[idx] ^ a);
          // This rotates right by 3 within 8 bits: 0x01 becomes 0x20 and 0x08 becomes 0x01. The
          // mask below drops the bits shifted above bit 7.
          a = ((a << (8 - 3)) | (a >>> 3)) ^ chars[idx];
          a = a & 0xFF;
        } else {
          chars[idx] = (char) (chars[idx] ^ n);
          // Odd positions follow the same rotate-and-mix rule as even ones, but with their own key
          // n.
          n = ((n << (8 - 3)) | (n >>> 3)) ^ chars[idx];
          n = n & 0xFF;
        }
      }
      // Interning means repeated lookups of one slot, and equal strings from different slots,
      // share a single instance.
      decodedStrings[i] = new String(chars).intern();
    }
    return decodedStrings[i];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so a checked throwable leaves without a throws clause.
    // The RuntimeException return type lets a caller write throw rethrow$(x), though the method
    // never returns normally.
    throw (T) thrown;
  }
}
