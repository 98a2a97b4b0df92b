/*
 * Supplies a new DOM document builder from the JDK's default factory on each get, turning a
 * configuration failure into an unchecked exception.
 */
package com.jetbrains.crypto;

import java.util.function.Supplier;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** Makes the XML document builders that {@link ResponseXmlMapper} pools. */
final class DefaultProvider implements Supplier<DocumentBuilder> {
  @Override
  public DocumentBuilder get() {
    try {
      return DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      // The wrap is needed because Supplier.get cannot throw a checked exception.
      throw new IllegalStateException(e);
    }
  }
}
