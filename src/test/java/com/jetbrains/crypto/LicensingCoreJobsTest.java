/*
 * Runs jobs from several classes on sample input and checks where each one fails. Three tests use
 * stopsAtHiddenMember, which requires a MemberResolver frame on the stack of the innermost cause.
 * The config parse is checked by its empty message, and the Miller-Rabin check by an error during
 * its class initialization. stopsAt names the caller of that lookup, for tests that want the place
 * where a job stopped.
 */
package com.jetbrains.crypto;

import static org.junit.jupiter.api.Assertions.*;

import com.jetbrains.certvalidation.CertChainValidator;
import com.jetbrains.codeWithMe.model.MemberResolver;
import com.jetbrains.crypto2.MillerRabin;
import com.jetbrains.licensing.keys.KeyMaterial;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.w3c.dom.NodeList;

/** The codec, crypto and certificate jobs run up to the hidden member tables (README: "What stays limited"). */
public class LicensingCoreJobsTest {

  /** The job fails, and the failure comes from a member lookup that only the hidden tables could answer. */
  public static void stopsAtHiddenMember(Executable job) {
    Throwable cause = assertThrows(Throwable.class, job);
    while (cause.getCause() != null) cause = cause.getCause();
    // Copied into an effectively final local so that the lambda building the message can use it.
    Throwable thrown = cause;
    assertTrue(Arrays.stream(thrown.getStackTrace()).anyMatch(e -> e.getClassName().equals(MemberResolver.class.getName())),
               () -> "expected to stop at a hidden member, got " + thrown);
  }

  /** The frame that called into the hidden member lookup: where a job stops in this copy. */
  public static String stopsAt(Throwable thrown) {
    // Scans frames from the innermost outward: once a MemberResolver frame in the model package
    // has been seen, the first frame outside that package is the caller; for frames
    // MemberResolver, model.Other, crypto.Foo it returns crypto.Foo and its method.
    boolean resolving = false;
    for (StackTraceElement frame : thrown.getStackTrace()) {
      String name = frame.getClassName();
      if (name.startsWith("com.jetbrains.codeWithMe.model.")) {
        resolving |= name.endsWith("MemberResolver");
      } else if (resolving) {
        return name + "." + frame.getMethodName();
      }
    }
    // Reaching here means no model-package MemberResolver frame was followed by an outside frame;
    // the trace goes into the message and the throwable becomes the cause.
    throw new AssertionError(Arrays.toString(thrown.getStackTrace()), thrown);
  }

  @Test
  void serverConfigParsingRecognizesNoElementUnderItsHiddenTagNames() throws Exception {
    String xml = "<config><name>relay</name><entry key='a' extra='b'/></config>";
    NodeList nodes = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement().getChildNodes();
    Exception refused = assertThrows(Exception.class, () -> ServerConfig.parse(nodes, 7L));
    assertEquals("", refused.getMessage()); // "no name", a hidden string
  }

  @Test
  void responseXmlMapperStopsAtHiddenMember() {
    stopsAtHiddenMember(() -> ResponseXmlMapper.parseXmlValue(7L, "<response><code>OK</code></response>", "code"));
    assertNull(ResponseXmlMapper.findResponseCode("<code>OK</code>", 7L)); // its errors give no code
  }

  @Test
  void htmlEscapingStopsWhileLoading() {
    stopsAtHiddenMember(() -> HtmlEscaper.INSTANCE.escape(7L, "<a & b>", (byte) 1));
  }

  @Test
  void certificateChainValidationStopsAtHiddenMember() {
    CertChainValidator validator = new CertChainValidator(new KeyMaterial(new byte[0], new byte[0]));
    stopsAtHiddenMember(() -> validator.validateChain(new byte[] {1, 2, 3}, List.of(), 7L, true));
  }

  @Test
  void millerRabinStopsOnItsEmptyTableWhileLoading() {
    Throwable thrown = assertThrows(Throwable.class,
        () -> MillerRabin.isProbablePrime(BigInteger.valueOf(97), new SecureRandom(), 7L, 8));
    // The failure happens during static initialization, so the first call sees
    // ExceptionInInitializerError, with the index error as its direct cause.
    assertInstanceOf(ExceptionInInitializerError.class, thrown);
    assertInstanceOf(StringIndexOutOfBoundsException.class, thrown.getCause());
  }
}
