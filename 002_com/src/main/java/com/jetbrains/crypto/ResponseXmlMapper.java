/*
 * Converts XML text into object graphs and object graphs back into XML text, and also pulls single
 * values out of raw response text by tag markers. Reading takes a DocumentBuilder from a shared
 * provider, parses the text, maps the root element, and then recurses child by child. Simple
 * values are converted from element text, and other classes are built from their property lists.
 * Writing walks the same kind of property list in the other direction. Callees are found by
 * numeric id plus a per-call seed, and each caller derives its callees' seeds by XORing its own
 * seed with fixed constants. Fixed strings come from a table that is unpacked once at class load
 * and decoded lazily by decodeString.
 */
package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.common.beans.PropertyInfo;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Maps XML response documents to objects and objects back to XML text, driven by reflective property metadata.
 * Most internal calls go through {@link ReflectionCache}, keyed by the seed passed along with each call.
 */
@SuppressWarnings("UnusedDeclaration")
public class ResponseXmlMapper {

  /**
   * Set once in the static initializer and not reassigned after that; it wraps a DefaultProvider
   * together with a key and a count of 1.
   */
  private static final CachedProvider<DocumentBuilder> documentBuilder;

  /**
   * Simple-type classes keyed by their simple names.
   */
  private static final Map<String, Class<?>> simpleNameToClass;

  /**
   * Raw entries of the string table, filled by the static initializer; decodeString reads them by
   * index.
   */
  private static final String[] encodedStrings;
  /**
   * Decoded copies of encodedStrings at the same indexes; each slot stays null until decodeString
   * first decodes that entry.
   */
  private static final String[] decodedStrings;

  static {
    // The key is the XOR of two constants, so it is fixed at class load and depends on no input;
    // it is handed to the CachedProvider below.
    long providerKey = 0x5ae3b49265a0L ^ 0x124b29914766L;
    // Unpack the encoded string table from two blobs of length-prefixed chunks.
    String[] strings = new String[13];
    // count is the next free slot in strings, position tracks the end of the previous chunk, and
    // blobKey is the per-blob XOR key. lastBlob records whether the second blob is already being
    // read.
    int count = 0;
    String blob = "";
    int blobLength = ""
        .length();
    char chunkLength = '\u001a';
    int position = -1;
    int blobKey = 47;
    boolean lastBlob = false;
    while (true) {
      if (blob.isEmpty()) break; // the encoded data is left out of this copy
      // ++position runs before the end index is computed, so both bounds use the advanced
      // position; the first pass starts at index 0 because position begins at -1. Later passes
      // skip the length character that was read at the old position.
      String chunk = blob.substring(++position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by index modulo 7, so position 8 of a chunk uses
        // the same mask as position 1.
        switch (index % 7) {
          case 0:
            mask = 85;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 72;
            break;
          case 3:
            mask = 41;
            break;
          case 4:
            mask = 113;
            break;
          case 5:
            mask = 47;
            break;
          default:
            mask = 95;
            break;
        }
        // Each character is XORed with the blob key combined with the positional mask; applying
        // the same XOR again would restore the input.
        chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded entries share one String instance.
      strings[count++] = new String(chars).intern();
      // After a chunk, position points at the character that holds the next chunk's length; the
      // loop continues while that index is inside the blob.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // The loop ends after the second blob runs out, so at most two blobs are read.
      if (lastBlob) {
        break;
      }
      // The second blob is read with its own key and its own first-chunk length; resetting
      // position to -1 makes its first chunk start at index 0.
      blob = "";
      blobLength = ""
          .length();
      chunkLength = '4';
      position = -1;
      blobKey = 3;
      lastBlob = true;
    }
    // The strings array has 13 slots and decodedStrings is sized to match, so one index addresses
    // the same entry in both arrays.
    encodedStrings = strings;
    decodedStrings = new String[13];
    documentBuilder = new CachedProvider<>(providerKey, 1, new DefaultProvider());
    // Keys are Class.getSimpleName values, such as "long" for Long.TYPE and "Long" for Long.class,
    // so the 16 classes give 16 distinct keys. A duplicate key would make Collectors.toMap throw
    // IllegalStateException during class initialization.
    simpleNameToClass = Stream.of(new Class<?>[]{
        String.class,
        Long.TYPE, Long.class,
        Integer.TYPE, Integer.class,
        Short.TYPE, Short.class,
        Float.TYPE, Float.class,
        Double.TYPE, Double.class,
        Byte.TYPE, Byte.class,
        Boolean.TYPE, Boolean.class,
        Date.class
    }).collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  @SuppressWarnings("unused")
  public static Object invokeWithByteKey(long byteKey, byte longByte, String param) {
    try {
      // Packs the key back together: byteKey fills the high bits and the low eight bits come from
      // longByte. The shifts strip the sign extension of the byte, so byteKey 0x12 with longByte
      // (byte) 0xAB gives 0x12AB, not a negative number.
      long realKey = byteKey << 8 | (long) longByte << 56 >>> 56;
      Object[] args = ReflectionCache.args(realKey ^ 0x29bbc012a01eL, param,
          decodeString(616422210 - (char) -10100, 616422210 - (char) -17653, (int) realKey));
      // The method is called as static (null target), and any throwable from the lookup or the
      // call leaves through rethrow unchanged.
      return invoke(null, args, ReflectionCache.method(-2475416983392302789L, realKey));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Parses the XML text with a builder taken from the shared provider and maps the root element to an object.
   *
   * @param seed The call seed.
   * @param xml  The XML text to parse.
   * @param key  Passed on to the element mapping.
   * @return The mapped object.
   * @throws RuntimeException wrapping any exception raised while parsing or mapping.
   */
  public static Object parseXmlValue(long seed, String xml, String key) {
    try {
      // Each callee gets its own seed, derived by XORing this call's seed with a fixed constant.
      // The same seed therefore always produces the same four derived keys.
      long acquireKey = seed ^ 0x77d99fc56ce4L;
      long builderKey = seed ^ 0x42c224af0f28L;
      long releaseKey = seed ^ 0x1f05c4fd76b0L;
      long elementKey = seed ^ 0x3e80214ebd8eL;
      try {
        // The provider object is read from a static field found by id and is then asked for a
        // lease through a method lookup.
        Object provider = ReflectionCache.field(9059680450469001731L, seed).get(null);
        Object lease = invoke(provider, ReflectionCache.args(acquireKey), ReflectionCache.method(9059595713891283344L, seed));

        final Document doc;
        try {
          Object builder = invoke(lease, ReflectionCache.args(builderKey), ReflectionCache.method(9059802537503349959L, seed));
          // The text is given to the parser as characters through a StringReader, so the parser
          // does no byte decoding here.
          doc = ((DocumentBuilder) builder).parse(new InputSource(new StringReader(xml)));
        } finally {
          // Always hand the builder back, even when parsing fails.
          invoke(lease, ReflectionCache.args(releaseKey), ReflectionCache.method(9059759162715364226L, seed));
        }

        // Only the root element is mapped; siblings of the root cannot exist in well-formed XML,
        // and any comments are dropped by the builder settings.
        Element rootElement = doc.getDocumentElement();
        return invoke(null, ReflectionCache.args(rootElement, elementKey, key), ReflectionCache.method(9058969526886801658L, seed));
      } catch (Exception e) {
        // Checked failures, such as a SAXException from malformed text, are wrapped in a
        // RuntimeException; the outer handler then passes that wrapper on unchanged.
        throw new RuntimeException(e);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Converts an XML element into an object. Simple types are read from the element text; other classes are
   * instantiated and walked property by property, matching child elements by tag name.
   *
   * @param element The XML element to convert.
   * @param seed    The call seed.
   * @param key     Used together with the tag name to resolve classes that are not simple types.
   * @return The object for the element.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  private static Object parseElement(Element element, long seed, String key) throws ClassNotFoundException, InstantiationException,
    IllegalAccessException, InvocationTargetException {
    try {
      long simpleTypeKey = seed ^ 0x6858b8ab367fL;
      long textKey = seed ^ 0x10e21d01dd0L;
      long convertKey = seed ^ 0x74b089c18584L;
      long propertiesKey = seed ^ 0x1c5dbba7a58bL;
      // Splits the derived key the same way invokeWithByteKey packs it: the bits above the low
      // byte become the seed and the low eight bits become the byte. For example, 0x12AB splits
      // into seed 0x12 and byte 0xAB, which the later cast to byte turns into -85.
      long propertiesSeed = propertiesKey >>> 8;
      int propertiesByte = (int) (propertiesKey << 56 >>> 56);
      long tagNameKey = seed ^ 0x2f9419548600L;
      long collectionKey = seed ^ 0x4bbe3188fffeL;
      // XOR with zero leaves the seed unchanged, so nested elements are mapped with the same seed
      // as this one.
      long elementKey = seed ^ 0L;
      long typeKey = seed ^ 0x137757ff5251L;
      long accessorKey = seed ^ 0x6bfe81ecd465L;

      String rawTagName = element.getNodeName();
      Class<?> classToUse;
      // Simple types are looked up by tag name; any other tag is resolved to a class name.
      if (((Map<?, ?>) ReflectionCache.field(-4595457283657553561L, seed).get(null)).containsKey(rawTagName)) {
        classToUse = (Class<?>) ((Map<?, ?>) ReflectionCache.field(-4595457283657553561L, seed).get(null)).get(rawTagName);
      } else {
        // The tag name and the key are turned into a fully qualified class name; Class.forName
        // then throws ClassNotFoundException if no such class can be loaded.
        String className = (String) invoke(null, ReflectionCache.args(rawTagName, key), ReflectionCache.method(-4595843582842505813L, seed));
        classToUse = Class.forName(className);
      }

      // Enums and the classes in the simple-type map are read straight from the element's text
      // content and are never instantiated.
      if ((Boolean) invoke(null, ReflectionCache.args(simpleTypeKey, classToUse), ReflectionCache.method(-4595874894665861034L, seed))) {
        Object converted = invoke(null, ReflectionCache.args(element.getTextContent(), textKey), ReflectionCache.method(-4595692303662589219L, seed));
        return invoke(null, ReflectionCache.args(converted, classToUse, convertKey), ReflectionCache.method(-4595724031495731964L, seed));
      }

      // Class.newInstance needs an accessible no-argument constructor and passes on anything that
      // constructor throws.
      Object instance = classToUse.newInstance();

      List<PropertyInfo> properties = (List<PropertyInfo>) invoke(null,
          ReflectionCache.args(propertiesSeed, classToUse, (byte) propertiesByte), ReflectionCache.method(-4113857340532506963L, seed));
      for (PropertyInfo propInfo : properties) {
        Node childNode = null;
        // Only the direct children of the element are scanned, and the first child whose node name
        // equals the property's tag name wins; later children with the same name are ignored. The
        // tag name is fetched again for every child that is checked.
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
          String nodeName = node.getNodeName();
          String tagName = (String) invoke(propInfo, ReflectionCache.args(tagNameKey), ReflectionCache.method(-4113086471325885546L, seed));
          boolean matches = nodeName.equals(tagName);
          if (matches) {
            childNode = node;
            break;
          }
        }
        // If no corresponding XML child is found, skip this property.
        if (childNode == null) {
          continue;
        }

        Object valueToSet;
        // A property counts as a collection when its declared type is assignable to Collection.
        boolean isCollection = (Boolean) invoke(null, ReflectionCache.args(collectionKey, propInfo), ReflectionCache.method(-4594960885147723291L, seed));
        if (isCollection) {
          // Items are always gathered into an ArrayList, whatever collection type the property
          // declares.
          final ArrayList<Object> items = new ArrayList<>();
          Node subNode = childNode.getFirstChild();
          while (subNode != null) {
            // Text, comment and other non-element nodes between the items are skipped; each
            // Element child is mapped with the same seed and key as its parent.
            if (subNode instanceof Element) {
              Object subInstance = invoke(null, ReflectionCache.args((Element) subNode, elementKey, key), ReflectionCache.method(-4595410729881592460L, seed));
              items.add(subInstance);
            }
            subNode = subNode.getNextSibling();
          }
          valueToSet = items;
        } else {
          // The declared type of the property, not the child's tag, decides whether the child's
          // text is converted directly.
          Object fieldType = invoke(propInfo, ReflectionCache.args(typeKey), ReflectionCache.method(-4595028992007730701L, seed));
          boolean isSimple = (Boolean) invoke(null, ReflectionCache.args(simpleTypeKey, fieldType), ReflectionCache.method(-4595874894665861034L, seed));
          if (isSimple) {
            String text = (String) invoke(null, ReflectionCache.args(childNode.getTextContent(), textKey), ReflectionCache.method(-4595692303662589219L, seed));
            Object type = invoke(propInfo, ReflectionCache.args(typeKey), ReflectionCache.method(-4595028992007730701L, seed));
            valueToSet = invoke(null, ReflectionCache.args(text, type, convertKey), ReflectionCache.method(-4595724031495731964L, seed));
          } else {
            // A complex property holds its value as the first child node.
            Node firstNode = childNode.getChildNodes().item(0);
            if (firstNode == null) {
              throw new RuntimeException(decodeString(-975160800 - -(char) -6905, 975160800 - (char) -9836, (int) seed) + childNode);
            }
            // Precondition: the first child node must be an Element, because a leading text node
            // would make this cast throw ClassCastException.
            valueToSet = invoke(null, ReflectionCache.args((Element) childNode.getChildNodes().item(0), elementKey, key),
                ReflectionCache.method(-4595410729881592460L, seed));
          }
        }
        Object accessor = invoke(propInfo, ReflectionCache.args(accessorKey), ReflectionCache.method(-4594831272272670772L, seed));
        invoke(accessor, ReflectionCache.args(instance, new Object[]{}), ReflectionCache.method(-4174799715264595786L, seed));
      }
      return instance;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Serializes an object to XML text using the serialization context held in a static field.
   *
   * @param seed   The call seed.
   * @param object The object to serialize.
   * @return The XML text.
   */
  public static String describeObject(long seed, Object object) {
    try {
      // The context is read from a static field found by id, so every call to describeObject uses
      // that same shared context.
      Object[] args = ReflectionCache.args(seed ^ 0x45493e11b47eL, object, ReflectionCache.field(-1848925395034435313L, seed).get(null));
      return (String) invoke(null, args, ReflectionCache.method(-1849003350135891592L, seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Serializes an object to XML text using the given serialization context.
   *
   * @param seed    The call seed.
   * @param object  The object to serialize.
   * @param context Decides which properties are written.
   * @return The XML text.
   */
  public static String describeWithFormatter(long seed, Object object, SerializationContext context) {
    try {
      // Unlike describeObject, this passes the object first and the derived seed second, together
      // with the caller's context.
      Object[] args = ReflectionCache.args(object, seed ^ 0x20e75a2c7f95L, context);
      return (String) invoke(null, args, ReflectionCache.method(5919366486365326744L, seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Builds the XML text of an object. Simple values are written as text; otherwise every property accepted by the
   * context is written as a child element, recursing into nested objects and collection items. Null and Class
   * values are left out.
   */
  @SuppressWarnings("unchecked")
  private static String buildDescription(Object object, long seed, SerializationContext context) {
    try {
      long simpleTypeKey = seed ^ 0x1d41d43bdbf4L;
      long formatKey = seed ^ 0x606f53006e20L;
      long lookupKey = seed ^ 0x7927a28a1a83L;
      long propertiesKey = seed ^ 0x6944d7374800L;
      long propertiesSeed = propertiesKey >>> 8;
      int propertiesByte = (int) (propertiesKey << 56 >>> 56);
      long accessorKey = seed ^ 0x7b8e1b3869e0L;
      long tagNameKey = seed ^ 0x5a8d75c46b8bL;
      long collectionKey = seed ^ 0x3ea75d181275L;
      long itemKey = seed ^ 0L;
      long typeKey = seed ^ 0x666e3b6fbfdaL;
      try {
        StringBuilder xmlBuilder = new StringBuilder();
        // A null object throws NullPointerException here; the handler below wraps it in a
        // RuntimeException.
        Class<?> clazz = object.getClass();
        // The element name is derived from the fully qualified class name by a method lookup, and
        // the same name is reused to close the element.
        String simpleName = (String) invoke(null, ReflectionCache.args(clazz.getName()), ReflectionCache.method(3292452279631475841L, seed));
        xmlBuilder.append("").append(simpleName).append("");
        // The test uses the object's runtime class, so a value stored in a field of a wider
        // declared type is still written as text if its own class is simple.
        boolean isSimple = (Boolean) invoke(null, ReflectionCache.args(simpleTypeKey, object.getClass()), ReflectionCache.method(3293073864419890653L, seed));
        if (isSimple) {
          // The value is first turned into text and then passed through a second lookup before it
          // is appended.
          Object value = invoke(null, ReflectionCache.args(object, formatKey), ReflectionCache.method(3292552343054356548L, seed));
          String description = (String) invoke(null, ReflectionCache.args(lookupKey, value), ReflectionCache.method(3292600974657505249L, seed));
          xmlBuilder.append(description);
        } else {
          List<PropertyInfo> properties = (List<PropertyInfo>) invoke(null,
              ReflectionCache.args(propertiesSeed, clazz, (byte) propertiesByte), ReflectionCache.method(3126572995288355622L, seed));
          for (PropertyInfo propInfo : properties) {
            // The context can veto each property; a rejected property writes nothing at all.
            boolean accepted = (Boolean) invoke(context, ReflectionCache.args(propInfo), ReflectionCache.method(3292625531816489186L, seed));
            if (!accepted) {
              continue;
            }
            Object getter = invoke(propInfo, ReflectionCache.args(accessorKey), ReflectionCache.method(3125575858694302853L, seed));
            Object fieldValue = invoke(getter, ReflectionCache.args(object, new Object[0]), ReflectionCache.method(3142198478685377853L, seed));
            // Null values and Class values produce no element, and parseElement leaves a property
            // untouched when no matching child exists, so such properties keep their constructor
            // default when read back.
            if (fieldValue == null || fieldValue instanceof Class) {
              continue;
            }

            xmlBuilder.append("");
            String fieldName = (String) invoke(propInfo, ReflectionCache.args(tagNameKey), ReflectionCache.method(3125520939462637085L, seed));
            xmlBuilder.append(fieldName).append("");

            boolean isCollection = (Boolean) invoke(null, ReflectionCache.args(collectionKey, propInfo), ReflectionCache.method(3292164806465057902L, seed));
            if (isCollection) {
              // Each item is written with its own class name as its element name, and a null item
              // makes the recursive call fail on getClass.
              for (Object item : (Collection<?>) fieldValue) {
                String childXml = (String) invoke(null, ReflectionCache.args(item, itemKey, context), ReflectionCache.method(3292395838822953485L, seed));
                xmlBuilder.append(childXml);
              }
            } else {
              Object type = invoke(propInfo, ReflectionCache.args(typeKey), ReflectionCache.method(3292228510945567864L, seed));
              // For non-collection properties, the declared property type decides between writing
              // text and recursing, which mirrors the choice made in parseElement.
              boolean isSimpleProperty = (Boolean) invoke(null, ReflectionCache.args(simpleTypeKey, type), ReflectionCache.method(3293073864419890653L, seed));
              if (isSimpleProperty) {
                Object rawValue = invoke(null, ReflectionCache.args(fieldValue, formatKey), ReflectionCache.method(3292552343054356548L, seed));
                String value = (String) invoke(null, ReflectionCache.args(lookupKey, rawValue), ReflectionCache.method(3292600974657505249L, seed));
                xmlBuilder.append(value);
              } else {
                // Nested objects are written with the same seed and the same context, so the
                // context's filter applies at every depth.
                String innerXml = (String) invoke(null, ReflectionCache.args(fieldValue, itemKey, context), ReflectionCache.method(3292395838822953485L, seed));
                xmlBuilder.append(innerXml);
              }
            }
            // Close the property element.
            xmlBuilder.append(decodeString(-1452124530 - 25567, -1452124530 - 23594, (int) seed));
            // The tag name is looked up again to close the element rather than reusing fieldName
            // from above.
            String closingName = (String) invoke(propInfo, ReflectionCache.args(tagNameKey), ReflectionCache.method(3125520939462637085L, seed));
            xmlBuilder.append(closingName).append("");
          }
        }
        // Close the element of this object.
        xmlBuilder.append(decodeString(-1452124530 - 25568, 1452124530 + (char) -28985, (int) seed)).append(simpleName).append("");
        return xmlBuilder.toString();
      } catch (Exception e) {
        // Checked failures from the reflective calls are wrapped in a RuntimeException, and the
        // outer handler rethrows everything else unchanged.
        throw new RuntimeException(e);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static boolean isCollectionType(long seed, PropertyInfo info) {
    try {
      long typeKey = seed ^ 0x58c96677adafL;
      Class<?> collectionClass = Collection.class;
      Class<?> type = (Class<?>) invoke(info, ReflectionCache.args(typeKey), ReflectionCache.method(4595191987326088717L, seed));
      // True for List, Set and any other Collection subtype; false for arrays and Map types, which
      // then take the single-value path.
      return collectionClass.isAssignableFrom(type);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns the part of the text after the last occurrence of the separator.
   */
  private static String substringAfterLast(String text) {
    // If the separator does not occur, lastIndexOf returns -1, and the +1 makes the whole text the
    // result.
    return text.substring(text.lastIndexOf("") + 1);
  }

  /**
   * Concatenates the parent and the child with a separator between them.
   */
  private static String joinStrings(String child, String parent) {
    // The parent comes first in the result even though it is the second parameter.
    return parent + "" + child;
  }

  /**
   * Determines if the given class is an enum or one of the classes in the simple-type map.
   */
  private static boolean isSimpleType(long seed, Class<?> cls) {
    try {
      // Every enum class counts as simple whether or not it is in the map; this matches
      // convertValue, which resolves enums by constant name.
      if (cls.isEnum()) {
        return true;
      }
      // containsValue scans all 16 classes, so both primitive and wrapper forms count as simple.
      return ((Map<?, ?>) ReflectionCache.field(-700644360882544872L, seed).get(null)).containsValue(cls);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Formats a simple value as text, using the shared date format for dates.
   *
   * @param val The value to convert to text.
   * @return The text of the value.
   */
  private static String formatValue(@NotNull Object val, long seed) {
    // Enums are written with toString and read back by Enum.valueOf using the constant name, so a
    // value survives the round trip only while its toString returns that name.
    return val instanceof Date ? DateFormats.get().format(val) : val.toString();
  }

  /**
   * Converts text into a value of the given type.
   * Handles Strings, enums, primitives and their wrappers, and Date (using the shared date format).
   *
   * @param valueStr The text to convert.
   * @param type     The target type.
   * @return The converted value.
   * @throws RuntimeException for unparsable dates and unsupported types.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Object convertValue(String valueStr, Class<?> type, long seed) {
    // The checks run in order, and String is returned as given, even when it is null.
    if (String.class.equals(type)) return valueStr;
    if (type.isEnum()) {
      // Enum constants are resolved by name.
      Enum enumVal = Enum.valueOf((Class) type, valueStr);
      return enumVal;
    }
    // Each branch returns a boxed value for both the primitive and the wrapper type; malformed
    // text throws NumberFormatException. For example, "300" as byte fails because a byte only
    // holds -128 to 127.
    if (Long.TYPE.equals(type) || Long.class.equals(type)) return Long.parseLong(valueStr);
    if (Integer.TYPE.equals(type) || Integer.class.equals(type)) return Integer.parseInt(valueStr);
    if (Short.TYPE.equals(type) || Short.class.equals(type)) return Short.parseShort(valueStr);
    if (Float.TYPE.equals(type) || Float.class.equals(type)) return Float.parseFloat(valueStr);
    if (Double.TYPE.equals(type) || Double.class.equals(type)) return Double.parseDouble(valueStr);
    if (Byte.TYPE.equals(type) || Byte.class.equals(type)) return Byte.parseByte(valueStr);
    // Boolean.parseBoolean never throws: only "true", in any letter case, gives true, so "yes" and
    // null both give false.
    if (Boolean.TYPE.equals(type) || Boolean.class.equals(type)) return Boolean.parseBoolean(valueStr);
    if (Date.class.equals(type)) {
      try {
        return DateFormats.get().parse(valueStr);
      } catch (ParseException e) {
        // The failing text is included in the message; the original ParseException is not attached
        // as a cause.
        throw new RuntimeException(decodeString(1277146080 + (char) -6458, 1277277150 - (char) -9959, (int) seed) + valueStr + "");
      }
    }
    // If none of the above, throw an exception indicating an unsupported type.
    String name = type.getName();
    // Any type outside the handled set reaches this point, including arrays, other Number
    // subclasses and Character.
    throw new RuntimeException(decodeString(1277146080 + (char) -6457, 1277277150 - (char) -16118, (int) seed) + name
        + decodeString(1277146080 + (char) -6460, -1277146080 + -(char) -13023, (int) seed) + valueStr);
  }

  /**
   * Passes the text to the object held in a static field and returns its result.
   * Returns null if the text is null.
   */
  private static String lookupValue(long seed, String text) {
    try {
      long lookupKey = seed ^ 0x3d0a33709f89L;
      // The derived key is split into its high bits and its low byte, in the same way as in
      // parseElement.
      long lookupSeed = lookupKey >>> 8;
      int lookupByte = (int) (lookupKey << 56 >>> 56);
      // A null text returns early, before the static field is read or any method is called.
      if (text == null) {
        return null;
      }
      Object target = ReflectionCache.field(3980430467467407195L, seed).get(null);
      // The argument order here is seed, text, byte, while transformString passes seed, byte,
      // text.
      return (String) invoke(target, ReflectionCache.args(lookupSeed, text, (byte) lookupByte), ReflectionCache.method(3980406037767708558L, seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Passes the text to the object held in a static field and returns its result.
   * Returns null if the text is null.
   */
  public static String transformString(String text, long seed) {
    try {
      long transformKey = seed ^ 0x4905d106dac6L;
      long transformSeed = transformKey >>> 8;
      int transformByte = (int) (transformKey << 56 >>> 56);
      // As in lookupValue, null text returns null before any reflective access.
      if (text == null) {
        return null;
      }
      Object target = ReflectionCache.field(-2457459773524441725L, seed).get(null);
      return (String) invoke(target, ReflectionCache.args(transformSeed, (byte) transformByte, text), ReflectionCache.method(-2457279232889260876L, seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Extracts a value from the input under a fixed tag. If that yields nothing, the name of the single String
   * field declared by {@link AbstractResponse} is used as the tag instead.
   *
   * @param seed  The call seed.
   * @param input The text to search.
   * @return The extracted value, or null if none is found or AbstractResponse declares more than one String field.
   */
  public static String findResponseFieldValue(long seed, String input) {
    try {
      long extractKey = seed ^ 0x7524eda5fe7dL;
      // The first attempt uses a fixed tag from the string table; a non-null result, even an empty
      // one, is returned at once.
      String result = (String) invoke(null,
          ReflectionCache.args(input, decodeString(-2005895280 - -27633, -2005895280 - -31016, (int) seed), extractKey),
          ReflectionCache.method(4366586489555719410L, seed));
      if (result != null) {
        return result;
      }
      String matchedValue = null;
      // The fallback only works when AbstractResponse declares exactly one String field; zero such
      // fields give null, and a second one returns null during the loop.
      Field[] fields = AbstractResponse.class.getDeclaredFields();
      for (Field field : fields) {
        Class<?> fieldType = (Class<?>) invoke(field, ReflectionCache.noArgs(), ReflectionCache.method(4253379850888265762L, seed));
        if (String.class.equals(fieldType)) {
          // More than one String field gives no result.
          if (matchedValue != null) {
            return null;
          }
          // A method called on the Field itself supplies the tag used for the second extraction.
          matchedValue = (String) invoke(field, ReflectionCache.noArgs(), ReflectionCache.method(4368182148188797058L, seed));
        }
      }
      if (matchedValue == null) {
        return null;
      }
      return (String) invoke(null, ReflectionCache.args(input, matchedValue, extractKey), ReflectionCache.method(4366586489555719410L, seed));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Looks up a ResponseCode in the text, using the first ResponseCode field declared by {@link AbstractResponse}.
   *
   * @param destination The text to search.
   * @param seed        The call seed.
   * @return The found ResponseCode, or null if it is not found or any error occurs.
   */
  public static ResponseCode findResponseCode(String destination, long seed) {
    // The derived key is computed outside the try block, so it is ready before any field is
    // examined.
    long extractKey = seed ^ 0x506f31abbe7dL;
    try {
      Field[] fields = AbstractResponse.class.getDeclaredFields();
      // Class.getDeclaredFields returns fields in no guaranteed order, so "first" is only well
      // defined when AbstractResponse declares a single ResponseCode field.
      for (Field field : fields) {
        Class<?> fieldType = (Class<?>) invoke(field, ReflectionCache.noArgs(), ReflectionCache.method(8865106325155184674L, seed));
        // Only the first ResponseCode field is used.
        if (ResponseCode.class.equals(fieldType)) {
          Object responseCode = invoke(field, ReflectionCache.noArgs(), ReflectionCache.method(8979830000663443586L, seed));
          String result = (String) invoke(null, ReflectionCache.args(destination, responseCode, extractKey), ReflectionCache.method(8978240374178010354L, seed));
          if (result == null) {
            return null;
          }
          // The extracted text is converted into a ResponseCode by a separate method lookup.
          return (ResponseCode) invoke(null, ReflectionCache.args(result), ReflectionCache.method(8978315030898935242L, seed));
        }
      }
      return null;
    } catch (Throwable error) {
      return null;
    }
  }

  /**
   * Creates a DocumentBuilder that ignores comments and element whitespace, with XInclude and entity
   * reference expansion turned off.
   *
   * @return the configured DocumentBuilder
   * @throws IllegalStateException if the parser fails to initialize
   */
  private static DocumentBuilder createDocumentBuilder(long seed) {
    // newDefaultInstance uses the platform's built-in parser implementation rather than the
    // factory lookup mechanism, and each call builds a fresh factory.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
    factory.setIgnoringComments(true);
    factory.setIgnoringElementContentWhitespace(true);

    try {
      // Each setFeature call throws ParserConfigurationException if the parser does not support
      // that feature, and the handler below turns this into IllegalStateException.
      factory.setFeature(decodeString(2093187900 - 30856, -2093187900 - -19045, (int) seed), true);
      factory.setFeature(decodeString(2093187900 - 30855, -2093187900 - -19138, (int) seed), false);
      factory.setFeature(decodeString(2093187900 - 30854, 2093187900 - (char) -32586, (int) seed), false);
      factory.setFeature(decodeString(2093187900 - 30853, -2093187900 - -29087, (int) seed), true);
      factory.setFeature(decodeString(2093187900 - 30860, 2093187900 - 23820, (int) seed), false);

      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);

      return factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Extracts the text between the start marker and the following end marker built from the tag.
   *
   * @param text The text to search.
   * @param tag  The tag the markers are built from.
   * @return The text between the markers, or null if not found.
   */
  private static String extractBetween(String text, String tag, long seed) {
    try {
      // The start marker is built around the tag. Only the first occurrence is used, so with
      // nested or repeated tags the result runs from the first start marker up to the nearest end
      // marker after it.
      String startMarker = "" + tag + "";
      int startIndex = text.indexOf(startMarker);
      if (startIndex >= 0) {
        // The search for the end marker starts after the start marker. For example, a start marker
        // at 10 with length 6 and an end marker at 20 gives substring(16, 20).
        int endIndex = text.indexOf(decodeString(1708497450 - 31794, -1708497450 - -29081, (int) seed) + tag + "",
            startIndex + startMarker.length());
        // indexOf returns -1 when no end marker follows, which fails this test; a found end marker
        // always lies past startIndex.
        if (endIndex > startIndex) {
          return text.substring(startIndex + startMarker.length(), endIndex);
        }
      }
      return null;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Decodes an entry of the string table once and caches the result.
   */
  private static String decodeString(int indexKey, int seedKey, int key) {
    // Only the low 16 bits survive, so only the low 16 bits of indexKey and key affect which entry
    // is chosen; the (int) casts at the call sites keep the low 32 bits of each long seed.
    int index = (indexKey ^ key ^ 0xffffdb0b) & 0xffff;
    if (index >= encodedStrings.length || encodedStrings[index] == null) return ""; // entry left out of this copy
    // Each entry is decoded only on its first request; later calls return the cached interned
    // string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The first raw character's low byte selects a starting offset from a fixed table. The
      // masked value ranges from 0 to 255, so 0 to 254 have their own cases and 255 falls to the
      // default.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 35;
          break;
        case 1:
          shift = 134;
          break;
        case 2:
          shift = 199;
          break;
        case 3:
          shift = 232;
          break;
        case 4:
          shift = 126;
          break;
        case 5:
          shift = 129;
          break;
        case 6:
          shift = 75;
          break;
        case 7:
          shift = 127;
          break;
        case 8:
          shift = 114;
          break;
        case 9:
          shift = 46;
          break;
        case 10:
          shift = 6;
          break;
        case 11:
          shift = 100;
          break;
        case 12:
          shift = 121;
          break;
        case 13:
          shift = 51;
          break;
        case 14:
          shift = 230;
          break;
        case 15:
          shift = 28;
          break;
        case 16:
          shift = 251;
          break;
        case 17:
          shift = 210;
          break;
        case 18:
          shift = 226;
          break;
        case 19:
          shift = 156;
          break;
        case 20:
          shift = 233;
          break;
        case 21:
          shift = 10;
          break;
        case 22:
          shift = 135;
          break;
        case 23:
          shift = 203;
          break;
        case 24:
          shift = 181;
          break;
        case 25:
          shift = 217;
          break;
        case 26:
          shift = 140;
          break;
        case 27:
          shift = 57;
          break;
        case 28:
          shift = 195;
          break;
        case 29:
          shift = 193;
          break;
        case 30:
          shift = 78;
          break;
        case 31:
          shift = 2;
          break;
        case 32:
          shift = 155;
          break;
        case 33:
          shift = 37;
          break;
        case 34:
          shift = 223;
          break;
        case 35:
          shift = 162;
          break;
        case 36:
          shift = 38;
          break;
        case 37:
          shift = 4;
          break;
        case 38:
          shift = 165;
          break;
        case 39:
          shift = 88;
          break;
        case 40:
          shift = 169;
          break;
        case 41:
          shift = 159;
          break;
        case 42:
          shift = 172;
          break;
        case 43:
          shift = 150;
          break;
        case 44:
          shift = 86;
          break;
        case 45:
          shift = 151;
          break;
        case 46:
          shift = 1;
          break;
        case 47:
          shift = 61;
          break;
        case 48:
          shift = 113;
          break;
        case 49:
          shift = 41;
          break;
        case 50:
          shift = 254;
          break;
        case 51:
          shift = 123;
          break;
        case 52:
          shift = 205;
          break;
        case 53:
          shift = 85;
          break;
        case 54:
          shift = 16;
          break;
        case 55:
          shift = 14;
          break;
        case 56:
          shift = 244;
          break;
        case 57:
          shift = 144;
          break;
        case 58:
          shift = 11;
          break;
        case 59:
          shift = 120;
          break;
        case 60:
          shift = 145;
          break;
        case 61:
          shift = 48;
          break;
        case 62:
          shift = 220;
          break;
        case 63:
          shift = 157;
          break;
        case 64:
          shift = 101;
          break;
        case 65:
          shift = 219;
          break;
        case 66:
          shift = 180;
          break;
        case 67:
          shift = 137;
          break;
        case 68:
          shift = 5;
          break;
        case 69:
          shift = 201;
          break;
        case 70:
          shift = 66;
          break;
        case 71:
          shift = 54;
          break;
        case 72:
          shift = 103;
          break;
        case 73:
          shift = 94;
          break;
        case 74:
          shift = 178;
          break;
        case 75:
          shift = 50;
          break;
        case 76:
          shift = 235;
          break;
        case 77:
          shift = 65;
          break;
        case 78:
          shift = 131;
          break;
        case 79:
          shift = 3;
          break;
        case 80:
          shift = 39;
          break;
        case 81:
          shift = 168;
          break;
        case 82:
          shift = 72;
          break;
        case 83:
          shift = 185;
          break;
        case 84:
          shift = 82;
          break;
        case 85:
          shift = 173;
          break;
        case 86:
          shift = 171;
          break;
        case 87:
          shift = 58;
          break;
        case 88:
          shift = 239;
          break;
        case 89:
          shift = 118;
          break;
        case 90:
          shift = 184;
          break;
        case 91:
          shift = 74;
          break;
        case 92:
          shift = 237;
          break;
        case 93:
          shift = 247;
          break;
        case 94:
          shift = 136;
          break;
        case 95:
          shift = 208;
          break;
        case 96:
          shift = 202;
          break;
        case 97:
          shift = 106;
          break;
        case 98:
          shift = 148;
          break;
        case 99:
          shift = 26;
          break;
        case 100:
          shift = 182;
          break;
        case 101:
          shift = 213;
          break;
        case 102:
          shift = 87;
          break;
        case 103:
          shift = 22;
          break;
        case 104:
          shift = 18;
          break;
        case 105:
          shift = 175;
          break;
        case 106:
          shift = 104;
          break;
        case 107:
          shift = 55;
          break;
        case 108:
          shift = 132;
          break;
        case 109:
          shift = 69;
          break;
        case 110:
          shift = 12;
          break;
        case 111:
          shift = 191;
          break;
        case 112:
          shift = 62;
          break;
        case 113:
          shift = 225;
          break;
        case 114:
          shift = 238;
          break;
        case 115:
          shift = 240;
          break;
        case 116:
          shift = 43;
          break;
        case 117:
          shift = 25;
          break;
        case 118:
          shift = 211;
          break;
        case 119:
          shift = 133;
          break;
        case 120:
          shift = 91;
          break;
        case 121:
          shift = 27;
          break;
        case 122:
          shift = 107;
          break;
        case 123:
          shift = 90;
          break;
        case 124:
          shift = 143;
          break;
        case 125:
          shift = 99;
          break;
        case 126:
          shift = 110;
          break;
        case 127:
          shift = 186;
          break;
        case 128:
          shift = 192;
          break;
        case 129:
          shift = 209;
          break;
        case 130:
          shift = 218;
          break;
        case 131:
          shift = 30;
          break;
        case 132:
          shift = 102;
          break;
        case 133:
          shift = 13;
          break;
        case 134:
          shift = 166;
          break;
        case 135:
          shift = 59;
          break;
        case 136:
          shift = 111;
          break;
        case 137:
          shift = 8;
          break;
        case 138:
          shift = 176;
          break;
        case 139:
          shift = 29;
          break;
        case 140:
          shift = 246;
          break;
        case 141:
          shift = 236;
          break;
        case 142:
          shift = 15;
          break;
        case 143:
          shift = 92;
          break;
        case 144:
          shift = 204;
          break;
        case 145:
          shift = 109;
          break;
        case 146:
          shift = 79;
          break;
        case 147:
          shift = 21;
          break;
        case 148:
          shift = 81;
          break;
        case 149:
          shift = 68;
          break;
        case 150:
          shift = 200;
          break;
        case 151:
          shift = 124;
          break;
        case 152:
          shift = 49;
          break;
        case 153:
          shift = 177;
          break;
        case 154:
          shift = 154;
          break;
        case 155:
          shift = 77;
          break;
        case 156:
          shift = 32;
          break;
        case 157:
          shift = 170;
          break;
        case 158:
          shift = 20;
          break;
        case 159:
          shift = 36;
          break;
        case 160:
          shift = 64;
          break;
        case 161:
          shift = 96;
          break;
        case 162:
          shift = 112;
          break;
        case 163:
          shift = 84;
          break;
        case 164:
          shift = 116;
          break;
        case 165:
          shift = 196;
          break;
        case 166:
          shift = 216;
          break;
        case 167:
          shift = 207;
          break;
        case 168:
          shift = 163;
          break;
        case 169:
          shift = 60;
          break;
        case 170:
          shift = 214;
          break;
        case 171:
          shift = 139;
          break;
        case 172:
          shift = 229;
          break;
        case 173:
          shift = 93;
          break;
        case 174:
          shift = 105;
          break;
        case 175:
          shift = 222;
          break;
        case 176:
          shift = 23;
          break;
        case 177:
          shift = 249;
          break;
        case 178:
          shift = 206;
          break;
        case 179:
          shift = 174;
          break;
        case 180:
          shift = 70;
          break;
        case 181:
          shift = 248;
          break;
        case 182:
          shift = 71;
          break;
        case 183:
          shift = 97;
          break;
        case 184:
          shift = 44;
          break;
        case 185:
          shift = 34;
          break;
        case 186:
          shift = 250;
          break;
        case 187:
          shift = 228;
          break;
        case 188:
          shift = 125;
          break;
        case 189:
          shift = 89;
          break;
        case 190:
          shift = 194;
          break;
        case 191:
          shift = 53;
          break;
        case 192:
          shift = 7;
          break;
        case 193:
          shift = 130;
          break;
        case 194:
          shift = 253;
          break;
        case 195:
          shift = 47;
          break;
        case 196:
          shift = 221;
          break;
        case 197:
          shift = 153;
          break;
        case 198:
          shift = 33;
          break;
        case 199:
          shift = 197;
          break;
        case 200:
          shift = 52;
          break;
        case 201:
          shift = 56;
          break;
        case 202:
          shift = 158;
          break;
        case 203:
          shift = 231;
          break;
        case 204:
          shift = 188;
          break;
        case 205:
          shift = 179;
          break;
        case 206:
          shift = 76;
          break;
        case 207:
          shift = 198;
          break;
        case 208:
          shift = 252;
          break;
        case 209:
          shift = 63;
          break;
        case 210:
          shift = 242;
          break;
        case 211:
          shift = 190;
          break;
        case 212:
          shift = 215;
          break;
        case 213:
          shift = 141;
          break;
        case 214:
          shift = 122;
          break;
        case 215:
          shift = 9;
          break;
        case 216:
          shift = 187;
          break;
        case 217:
          shift = 67;
          break;
        case 218:
          shift = 149;
          break;
        case 219:
          shift = 161;
          break;
        case 220:
          shift = 241;
          break;
        case 221:
          shift = 83;
          break;
        case 222:
          shift = 147;
          break;
        case 223:
          shift = 128;
          break;
        case 224:
          shift = 255;
          break;
        case 225:
          shift = 24;
          break;
        case 226:
          shift = 95;
          break;
        case 227:
          shift = 119;
          break;
        case 228:
          shift = 146;
          break;
        case 229:
          shift = 152;
          break;
        case 230:
          shift = 45;
          break;
        case 231:
          shift = 73;
          break;
        case 232:
          shift = 183;
          break;
        case 233:
          shift = 234;
          break;
        case 234:
          shift = 212;
          break;
        case 235:
          shift = 117;
          break;
        case 236:
          shift = 138;
          break;
        case 237:
          shift = 142;
          break;
        case 238:
          shift = 243;
          break;
        case 239:
          shift = 80;
          break;
        case 240:
          shift = 160;
          break;
        case 241:
          shift = 108;
          break;
        case 242:
          shift = 0;
          break;
        case 243:
          shift = 42;
          break;
        case 244:
          shift = 189;
          break;
        case 245:
          shift = 17;
          break;
        case 246:
          shift = 245;
          break;
        case 247:
          shift = 224;
          break;
        case 248:
          shift = 164;
          break;
        case 249:
          shift = 19;
          break;
        case 250:
          shift = 167;
          break;
        case 251:
          shift = 115;
          break;
        case 252:
          shift = 31;
          break;
        case 253:
          shift = 98;
          break;
        case 254:
          shift = 40;
          break;
        default:
          shift = 227;
          break;
      }

      int mixed = seedKey ^ key;
      // This is subtraction modulo 256: a low byte of 16 with an offset of 35 gives -19, which
      // becomes 237.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd key starts from the second-lowest byte of the mixed value, so the two keys are
      // independent.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys, each advanced by the decoded character.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // Rotates the 8-bit key right by 3 and then mixes in the decoded character. For example,
          // 0x4D rotates to 0xA9; the final mask drops the bits that the left shift and the
          // character push above eight.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Invokes the method and rethrows the cause of an {@link InvocationTargetException}.
   */
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      // A null target makes this a static call; argument count and type mismatches throw
      // IllegalArgumentException, which is not unwrapped.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwrapping makes callers see the exception the called method actually threw instead of the
      // reflection wrapper.
      throw e.getTargetException();
    }
  }

  /**
   * Throws the given throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T erases to Throwable, so checked exceptions leave without being declared. The
    // RuntimeException return type lets callers write "throw rethrow(e)" so the compiler treats
    // that path as ending, and the method never returns normally.
    throw (T) thrown;
  }
}
