/*
 * Turns a list of DOM nodes into an immutable server configuration made of four text values and a
 * list of ConfigEntry objects. parse walks the top-level elements, matches each tag name
 * case-insensitively against strings produced by decodeString, and fills each field through a
 * method that ReflectionHelper resolves and invokes. decodeString draws on a string table built
 * once in the static initializer and keeps each decoded result in a lazily filled cache. Every
 * getter and every reflective call needs the caller's long key, and all failures surface through
 * sneakyThrow as the original throwable.
 */
package com.jetbrains.crypto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Every field is final and the entry list is wrapped unmodifiable, so an instance cannot change
 * after parse returns it.
 */
public class ServerConfig {
   private final String name;
   private final String version;
   private final String path;
   private final String token;
   private final List<ConfigEntry> entries;
   /**
    * Holds the intermediate strings produced by the static initializer; decodeString indexes it
    * and runs a second decoding pass before any value is used.
    */
   private static final String[] stringTable;
   /**
    * Per-index cache of decodeString results, the same length as stringTable; a null slot means
    * that index has not yet been decoded.
    */
   private static final String[] stringCache;

   // Decodes the encrypted string table, read as length-prefixed chunks from two blocks
   static {
      // The table has fixed room for 15 strings, so a block holding more chunks than that would
      // overflow this array with an ArrayIndexOutOfBoundsException.
      String[] decoded = new String[15];
      int count = 0;
      String data = "";
      int dataLength = ""
            .length();
      // The first chunk of the first block uses this length ('\b' is 8); every later chunk takes
      // its length from the character that precedes it.
      char chunkLength = '\b';
      int position = -1;
      // Per-block base value that is combined with the cyclic salt; the second block switches it
      // to 99.
      int key = 91;
      boolean lastBlock = false;
      while (true) {
         // Position starts at -1 and a length character sits between chunks, so this increment
         // either moves to index 0 or steps past that length character to the first character of
         // the next chunk.
         position++;
         if (data.isEmpty()) break; // the encoded data is left out of this copy
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int salt;
            // Salts repeat with period 7 by character index within the chunk, so the eighth
            // character of a chunk reuses the salt of the first.
            switch (index % 7) {
               case 0:
                  salt = 20;
                  break;
               case 1:
                  salt = 3;
                  break;
               case 2:
                  salt = 85;
                  break;
               case 3:
                  salt = 92;
                  break;
               case 4:
                  salt = 45;
                  break;
               case 5:
                  salt = 68;
                  break;
               default:
                  salt = 87;
                  break;
            }
            // Each character is XORed with key XOR salt; with key 91 and index 0 the mask is 91 ^
            // 20 = 79, and applying the same mask again restores the input.
            chars[index] = (char)(chars[index] ^ (key ^ salt));
            index++;
         } while (index < chars.length);
         // Chunks are stored in the order they are read across both blocks, so table indexes
         // continue from the first block into the second.
         decoded[count++] = new String(chars).intern();
         // Example: with a length of 8 and a chunk starting at 0, position becomes 8, that
         // character becomes the next length, and the next chunk then starts at 9 after the
         // increment at the top of the loop.
         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }
         // Reaching the end of the second block ends the loop; reaching the end of the first block
         // falls through to set up the second block.
         if (lastBlock) {
            break;
         }
         data = "";
         dataLength = ""
               .length();
         // The second block restarts with its own first-chunk length ('%' is 37), its position
         // reset to -1 and a different key, and lastBlock ensures it is the final one.
         chunkLength = '%';
         position = -1;
         key = 99;
         lastBlock = true;
      }
      stringTable = decoded;
      // The cache starts empty; decodeString fills one slot the first time that index is
      // requested.
      stringCache = new String[15];
   }

   /**
    * Private, so parse is the only way to build an instance, after all five values have been
    * checked for null.
    */
   private ServerConfig(String name, String version, String path, String token, List<ConfigEntry> entries) {
      this.name = name;
      this.version = version;
      this.path = path;
      this.token = token;
      // Collections.unmodifiableList returns a read-only view, so callers of getEntries cannot add
      // or remove entries through it.
      this.entries = Collections.unmodifiableList(entries);
   }

   /**
    * Builds one ConfigEntry for each matching child element whose flag allows it; the result is a
    * new mutable ArrayList that parse later passes to the constructor, and an input with no
    * matches gives an empty list rather than null.
    */
   private static List<ConfigEntry> parseEntries(NodeList nodeList, long dynamic) {
      List<ConfigEntry> result = new ArrayList<>();

      for (int i = 0; i < nodeList.getLength(); i++) {
         Node node = nodeList.item(i);
         if (node instanceof Element) {
            Element element = (Element)node;
            // Elements with any other tag name, and non-element nodes such as text or comments,
            // are skipped without error.
            if (decodeString(-1493409690, 1493404587, (int)dynamic).equalsIgnoreCase(element.getTagName())) {
               String flag = element.getAttribute(decodeString(-1493409689, -1493427551, (int)dynamic));
               // a missing or empty flag counts as set
               if (flag == null || flag.isEmpty() || Boolean.parseBoolean(flag)) {
                  String key = element.getAttribute(decodeString(-1493409692, 1493410105, (int)dynamic));
                  String extra = element.getAttribute(decodeString(-1493409691, -1493415274, (int)dynamic));
                  // The entry is added only when both the key and extra attribute reads return a
                  // non-null value.
                  if (key != null && extra != null) {
                     // The constructor receives the key first, then two further attributes read
                     // here, then extra last, which matches its parameter order.
                     result.add(new ConfigEntry(key, element.getAttribute(decodeString(-1493409694, 1493423001, (int)dynamic)), element.getAttribute(decodeString(-1493409693, 1493403015, (int)dynamic)), extra));
                  }
               }
            }
         }
      }

      return result;
   }

   /**
    * Walks only the direct children given in nodeList and never descends into deeper levels. If a
    * tag appears more than once, the later element overwrites the earlier value. Any missing field
    * makes the call fail with an Exception.
    */
   public static ServerConfig parse(NodeList nodeList, long dynamic) throws Exception {
      // Both derived keys come from the caller's key through a fixed XOR, so one key passed to
      // parse drives the text reads, the entry reads and the string lookups.
      long textKey = dynamic ^ 0x5f951f53112L;
      long entriesKey = dynamic ^ 0x5fbabda7226bL;
      String name = null;
      String version = null;
      String path = null;
      String token = null;
      List<ConfigEntry> entries = null;

      // The int casts passed to decodeString keep only the low 32 bits of dynamic.
      for (int i = 0; i < nodeList.getLength(); i++) {
         Node node = nodeList.item(i);
         if (node instanceof Element) {
            Element element = (Element)node;
            String elementName = element.getTagName();
            // child values are read through reflective calls to readText and parseEntries
            if (decodeString(458965515, -458950572, (int)dynamic).equalsIgnoreCase(elementName)) {
               // Text-field branches pass the element itself with textKey, while the entries
               // branch passes the element's child nodes with entriesKey.
               Object[] args = ReflectionHelper.packArguments(element, textKey);
               // All four text branches resolve the same method id, so name, version, path and
               // token are read by one reader and differ only in which element it receives.
               Method method = ReflectionHelper.resolveMethod(5735197513085693811L, dynamic);
               try {
                  name = (String)method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  // Unwrapping InvocationTargetException means callers see the reader's own
                  // exception rather than the reflection wrapper; writing throw before sneakyThrow
                  // tells the compiler this branch ends, so the assignment analysis still holds.
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(458965514, -458949907, (int)dynamic).equalsIgnoreCase(elementName)) {
               Object[] args = ReflectionHelper.packArguments(element, textKey);
               Method method = ReflectionHelper.resolveMethod(5735197513085693811L, dynamic);
               try {
                  version = (String)method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(458965509, -458951532, (int)dynamic).equalsIgnoreCase(elementName)) {
               Object[] args = ReflectionHelper.packArguments(element, textKey);
               Method method = ReflectionHelper.resolveMethod(5735197513085693811L, dynamic);
               try {
                  path = (String)method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(458965508, 458973816, (int)dynamic).equalsIgnoreCase(elementName)) {
               Object[] args = ReflectionHelper.packArguments(element, textKey);
               Method method = ReflectionHelper.resolveMethod(5735197513085693811L, dynamic);
               try {
                  token = (String)method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(458965511, -458951808, (int)dynamic).equalsIgnoreCase(elementName)) {
               // getChildNodes hands the reader every child node, including whitespace text nodes,
               // which the entry reader must skip.
               Object[] args = ReflectionHelper.packArguments(element.getChildNodes(), entriesKey);
               // A second method id is resolved here, and its result is cast to the entry list.
               Method method = ReflectionHelper.resolveMethod(5734853760431316621L, dynamic);
               try {
                  // The cast is unchecked; a result of any other List type would only fail later,
                  // when elements are read as ConfigEntry.
                  entries = (List<ConfigEntry>)method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            }
         }
      }

      // The checks run in field order, so when several values are missing only the first one is
      // reported, for example a missing name even if the token is absent too.
      if (name == null) {
         throw new Exception(decodeString(458965510, 458963896, (int)dynamic));
      } else if (version == null) {
         throw new Exception(decodeString(458965505, -458981310, (int)dynamic));
      } else if (path == null) {
         throw new Exception(decodeString(458965504, -458979826, (int)dynamic));
      } else if (token == null) {
         throw new Exception(decodeString(458965507, 458966771, (int)dynamic));
      } else if (entries == null) {
         // Only a null list is rejected here; an entries element with no matching children gives
         // an empty list, which passes.
         throw new Exception("The server config has no entries");
      } else {
         // All five values are non-null at this point, which the constructor relies on.
         return new ServerConfig(name, version, path, token, entries);
      }
   }

   /**
    * Reads only the element's first child node, so for <x>ab<!--c-->cd</x> the result is "ab".
    */
   private static String readText(Element element, long dynamic) {
      Node node = element.getFirstChild();
      // When the first child is itself an element, its DOM node value is null, so the method
      // returns null and parse then reports that field as missing.
      String text = node != null ? node.getNodeValue() : null;
      // Leading and trailing whitespace is removed, so a value written across indented lines is
      // returned without the padding; text that is only whitespace becomes an empty string, which
      // parse accepts.
      return text != null ? text.trim() : null;
   }

   /**
    * Reads the name field through a Field resolved by ReflectionHelper from a fixed id and the
    * caller's key, then Field.get(this) on this instance.
    */
   public String getName(long dynamic) {
      try {
         return (String)ReflectionHelper.resolveField(-1424519075429457393L, dynamic).get(this);
      } catch (Throwable thrown) {
         // Any failure, including one raised inside resolveField, is rethrown unchanged and
         // undeclared.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Unlike the other getters, the lookup key here is built from two arguments: dynamic shifted
    * left eight bits, with the salt byte placed in the low eight bits.
    */
   public String getVersion(long dynamic, byte salt) {
      try {
         // The << 56 >>> 56 pair keeps only the low 8 bits of the byte without sign extension; for
         // example dynamic 2 and salt -1 give 512 | 255 = 767.
         return (String)ReflectionHelper.resolveField(1263784609137825708L, dynamic << 8 | (long)salt << 56 >>> 56).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getPath(long dynamic) {
      try {
         return (String)ReflectionHelper.resolveField(8458867671929090793L, dynamic).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getToken(long dynamic) {
      try {
         return (String)ReflectionHelper.resolveField(-5130891361184469845L, dynamic).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The value returned is the unmodifiable view created in the constructor.
    */
   public List<ConfigEntry> getEntries(long dynamic) {
      try {
         return (List<ConfigEntry>)ReflectionHelper.resolveField(3505283693985357535L, dynamic).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Looks up a table entry by an index derived from the first and third arguments, decodes it
    * once with a key derived from the second and third, and returns the cached, interned result on
    * every later call with the same index.
    */
   private static String decodeString(int integer, int second, int dynamic) {
      // The index is taken from the low 16 bits, so callers must pass values whose combination
      // lands within the 15 table slots.
      int key = (integer ^ dynamic ^ 2230) & 65535;
      if (key >= stringTable.length || stringTable[key] == null) return ""; // entry left out of this copy
      // Decoding depends on second only the first time an index is requested; later calls return
      // the cached string whatever second is.
      if (stringCache[key] == null) {
         char[] chars = stringTable[key].toCharArray();
         int keyPart1;
         // The low byte of the still-encoded first character selects a value through a fixed
         // 256-entry substitution; because of the & 255 the default branch only handles 255. An
         // empty table entry would make chars[0] throw ArrayIndexOutOfBoundsException.
         switch (chars[0] & 255) {
            case 0:
               keyPart1 = 189;
               break;
            case 1:
               keyPart1 = 15;
               break;
            case 2:
               keyPart1 = 77;
               break;
            case 3:
               keyPart1 = 178;
               break;
            case 4:
               keyPart1 = 152;
               break;
            case 5:
               keyPart1 = 216;
               break;
            case 6:
               keyPart1 = 73;
               break;
            case 7:
               keyPart1 = 196;
               break;
            case 8:
               keyPart1 = 185;
               break;
            case 9:
               keyPart1 = 250;
               break;
            case 10:
               keyPart1 = 101;
               break;
            case 11:
               keyPart1 = 165;
               break;
            case 12:
               keyPart1 = 135;
               break;
            case 13:
               keyPart1 = 83;
               break;
            case 14:
               keyPart1 = 161;
               break;
            case 15:
               keyPart1 = 6;
               break;
            case 16:
               keyPart1 = 51;
               break;
            case 17:
               keyPart1 = 129;
               break;
            case 18:
               keyPart1 = 160;
               break;
            case 19:
               keyPart1 = 10;
               break;
            case 20:
               keyPart1 = 115;
               break;
            case 21:
               keyPart1 = 85;
               break;
            case 22:
               keyPart1 = 71;
               break;
            case 23:
               keyPart1 = 114;
               break;
            case 24:
               keyPart1 = 155;
               break;
            case 25:
               keyPart1 = 220;
               break;
            case 26:
               keyPart1 = 17;
               break;
            case 27:
               keyPart1 = 153;
               break;
            case 28:
               keyPart1 = 108;
               break;
            case 29:
               keyPart1 = 105;
               break;
            case 30:
               keyPart1 = 241;
               break;
            case 31:
               keyPart1 = 19;
               break;
            case 32:
               keyPart1 = 95;
               break;
            case 33:
               keyPart1 = 140;
               break;
            case 34:
               keyPart1 = 37;
               break;
            case 35:
               keyPart1 = 112;
               break;
            case 36:
               keyPart1 = 116;
               break;
            case 37:
               keyPart1 = 103;
               break;
            case 38:
               keyPart1 = 27;
               break;
            case 39:
               keyPart1 = 180;
               break;
            case 40:
               keyPart1 = 192;
               break;
            case 41:
               keyPart1 = 122;
               break;
            case 42:
               keyPart1 = 136;
               break;
            case 43:
               keyPart1 = 233;
               break;
            case 44:
               keyPart1 = 58;
               break;
            case 45:
               keyPart1 = 13;
               break;
            case 46:
               keyPart1 = 102;
               break;
            case 47:
               keyPart1 = 5;
               break;
            case 48:
               keyPart1 = 29;
               break;
            case 49:
               keyPart1 = 212;
               break;
            case 50:
               keyPart1 = 62;
               break;
            case 51:
               keyPart1 = 67;
               break;
            case 52:
               keyPart1 = 194;
               break;
            case 53:
               keyPart1 = 239;
               break;
            case 54:
               keyPart1 = 8;
               break;
            case 55:
               keyPart1 = 236;
               break;
            case 56:
               keyPart1 = 237;
               break;
            case 57:
               keyPart1 = 221;
               break;
            case 58:
               keyPart1 = 91;
               break;
            case 59:
               keyPart1 = 217;
               break;
            case 60:
               keyPart1 = 171;
               break;
            case 61:
               keyPart1 = 125;
               break;
            case 62:
               keyPart1 = 154;
               break;
            case 63:
               keyPart1 = 199;
               break;
            case 64:
               keyPart1 = 96;
               break;
            case 65:
               keyPart1 = 235;
               break;
            case 66:
               keyPart1 = 75;
               break;
            case 67:
               keyPart1 = 76;
               break;
            case 68:
               keyPart1 = 34;
               break;
            case 69:
               keyPart1 = 53;
               break;
            case 70:
               keyPart1 = 163;
               break;
            case 71:
               keyPart1 = 209;
               break;
            case 72:
               keyPart1 = 198;
               break;
            case 73:
               keyPart1 = 82;
               break;
            case 74:
               keyPart1 = 66;
               break;
            case 75:
               keyPart1 = 169;
               break;
            case 76:
               keyPart1 = 142;
               break;
            case 77:
               keyPart1 = 134;
               break;
            case 78:
               keyPart1 = 234;
               break;
            case 79:
               keyPart1 = 252;
               break;
            case 80:
               keyPart1 = 174;
               break;
            case 81:
               keyPart1 = 218;
               break;
            case 82:
               keyPart1 = 16;
               break;
            case 83:
               keyPart1 = 24;
               break;
            case 84:
               keyPart1 = 139;
               break;
            case 85:
               keyPart1 = 150;
               break;
            case 86:
               keyPart1 = 227;
               break;
            case 87:
               keyPart1 = 127;
               break;
            case 88:
               keyPart1 = 138;
               break;
            case 89:
               keyPart1 = 131;
               break;
            case 90:
               keyPart1 = 64;
               break;
            case 91:
               keyPart1 = 149;
               break;
            case 92:
               keyPart1 = 230;
               break;
            case 93:
               keyPart1 = 3;
               break;
            case 94:
               keyPart1 = 158;
               break;
            case 95:
               keyPart1 = 205;
               break;
            case 96:
               keyPart1 = 162;
               break;
            case 97:
               keyPart1 = 176;
               break;
            case 98:
               keyPart1 = 229;
               break;
            case 99:
               keyPart1 = 7;
               break;
            case 100:
               keyPart1 = 87;
               break;
            case 101:
               keyPart1 = 213;
               break;
            case 102:
               keyPart1 = 113;
               break;
            case 103:
               keyPart1 = 156;
               break;
            case 104:
               keyPart1 = 59;
               break;
            case 105:
               keyPart1 = 242;
               break;
            case 106:
               keyPart1 = 119;
               break;
            case 107:
               keyPart1 = 123;
               break;
            case 108:
               keyPart1 = 44;
               break;
            case 109:
               keyPart1 = 244;
               break;
            case 110:
               keyPart1 = 12;
               break;
            case 111:
               keyPart1 = 208;
               break;
            case 112:
               keyPart1 = 181;
               break;
            case 113:
               keyPart1 = 206;
               break;
            case 114:
               keyPart1 = 247;
               break;
            case 115:
               keyPart1 = 93;
               break;
            case 116:
               keyPart1 = 97;
               break;
            case 117:
               keyPart1 = 126;
               break;
            case 118:
               keyPart1 = 21;
               break;
            case 119:
               keyPart1 = 11;
               break;
            case 120:
               keyPart1 = 231;
               break;
            case 121:
               keyPart1 = 111;
               break;
            case 122:
               keyPart1 = 107;
               break;
            case 123:
               keyPart1 = 224;
               break;
            case 124:
               keyPart1 = 255;
               break;
            case 125:
               keyPart1 = 167;
               break;
            case 126:
               keyPart1 = 222;
               break;
            case 127:
               keyPart1 = 55;
               break;
            case 128:
               keyPart1 = 201;
               break;
            case 129:
               keyPart1 = 33;
               break;
            case 130:
               keyPart1 = 74;
               break;
            case 131:
               keyPart1 = 157;
               break;
            case 132:
               keyPart1 = 219;
               break;
            case 133:
               keyPart1 = 20;
               break;
            case 134:
               keyPart1 = 207;
               break;
            case 135:
               keyPart1 = 38;
               break;
            case 136:
               keyPart1 = 41;
               break;
            case 137:
               keyPart1 = 173;
               break;
            case 138:
               keyPart1 = 232;
               break;
            case 139:
               keyPart1 = 4;
               break;
            case 140:
               keyPart1 = 202;
               break;
            case 141:
               keyPart1 = 183;
               break;
            case 142:
               keyPart1 = 211;
               break;
            case 143:
               keyPart1 = 145;
               break;
            case 144:
               keyPart1 = 47;
               break;
            case 145:
               keyPart1 = 18;
               break;
            case 146:
               keyPart1 = 60;
               break;
            case 147:
               keyPart1 = 117;
               break;
            case 148:
               keyPart1 = 245;
               break;
            case 149:
               keyPart1 = 226;
               break;
            case 150:
               keyPart1 = 110;
               break;
            case 151:
               keyPart1 = 80;
               break;
            case 152:
               keyPart1 = 137;
               break;
            case 153:
               keyPart1 = 40;
               break;
            case 154:
               keyPart1 = 179;
               break;
            case 155:
               keyPart1 = 193;
               break;
            case 156:
               keyPart1 = 89;
               break;
            case 157:
               keyPart1 = 94;
               break;
            case 158:
               keyPart1 = 50;
               break;
            case 159:
               keyPart1 = 45;
               break;
            case 160:
               keyPart1 = 36;
               break;
            case 161:
               keyPart1 = 9;
               break;
            case 162:
               keyPart1 = 46;
               break;
            case 163:
               keyPart1 = 130;
               break;
            case 164:
               keyPart1 = 210;
               break;
            case 165:
               keyPart1 = 184;
               break;
            case 166:
               keyPart1 = 42;
               break;
            case 167:
               keyPart1 = 203;
               break;
            case 168:
               keyPart1 = 106;
               break;
            case 169:
               keyPart1 = 69;
               break;
            case 170:
               keyPart1 = 172;
               break;
            case 171:
               keyPart1 = 182;
               break;
            case 172:
               keyPart1 = 120;
               break;
            case 173:
               keyPart1 = 159;
               break;
            case 174:
               keyPart1 = 78;
               break;
            case 175:
               keyPart1 = 168;
               break;
            case 176:
               keyPart1 = 248;
               break;
            case 177:
               keyPart1 = 57;
               break;
            case 178:
               keyPart1 = 86;
               break;
            case 179:
               keyPart1 = 175;
               break;
            case 180:
               keyPart1 = 65;
               break;
            case 181:
               keyPart1 = 144;
               break;
            case 182:
               keyPart1 = 43;
               break;
            case 183:
               keyPart1 = 2;
               break;
            case 184:
               keyPart1 = 147;
               break;
            case 185:
               keyPart1 = 190;
               break;
            case 186:
               keyPart1 = 132;
               break;
            case 187:
               keyPart1 = 214;
               break;
            case 188:
               keyPart1 = 88;
               break;
            case 189:
               keyPart1 = 32;
               break;
            case 190:
               keyPart1 = 61;
               break;
            case 191:
               keyPart1 = 246;
               break;
            case 192:
               keyPart1 = 52;
               break;
            case 193:
               keyPart1 = 188;
               break;
            case 194:
               keyPart1 = 251;
               break;
            case 195:
               keyPart1 = 25;
               break;
            case 196:
               keyPart1 = 30;
               break;
            case 197:
               keyPart1 = 238;
               break;
            case 198:
               keyPart1 = 109;
               break;
            case 199:
               keyPart1 = 146;
               break;
            case 200:
               keyPart1 = 225;
               break;
            case 201:
               keyPart1 = 49;
               break;
            case 202:
               keyPart1 = 0;
               break;
            case 203:
               keyPart1 = 98;
               break;
            case 204:
               keyPart1 = 191;
               break;
            case 205:
               keyPart1 = 215;
               break;
            case 206:
               keyPart1 = 1;
               break;
            case 207:
               keyPart1 = 121;
               break;
            case 208:
               keyPart1 = 166;
               break;
            case 209:
               keyPart1 = 90;
               break;
            case 210:
               keyPart1 = 22;
               break;
            case 211:
               keyPart1 = 187;
               break;
            case 212:
               keyPart1 = 81;
               break;
            case 213:
               keyPart1 = 35;
               break;
            case 214:
               keyPart1 = 243;
               break;
            case 215:
               keyPart1 = 254;
               break;
            case 216:
               keyPart1 = 100;
               break;
            case 217:
               keyPart1 = 197;
               break;
            case 218:
               keyPart1 = 143;
               break;
            case 219:
               keyPart1 = 68;
               break;
            case 220:
               keyPart1 = 104;
               break;
            case 221:
               keyPart1 = 72;
               break;
            case 222:
               keyPart1 = 124;
               break;
            case 223:
               keyPart1 = 118;
               break;
            case 224:
               keyPart1 = 23;
               break;
            case 225:
               keyPart1 = 28;
               break;
            case 226:
               keyPart1 = 240;
               break;
            case 227:
               keyPart1 = 84;
               break;
            case 228:
               keyPart1 = 63;
               break;
            case 229:
               keyPart1 = 151;
               break;
            case 230:
               keyPart1 = 164;
               break;
            case 231:
               keyPart1 = 170;
               break;
            case 232:
               keyPart1 = 56;
               break;
            case 233:
               keyPart1 = 249;
               break;
            case 234:
               keyPart1 = 26;
               break;
            case 235:
               keyPart1 = 92;
               break;
            case 236:
               keyPart1 = 128;
               break;
            case 237:
               keyPart1 = 14;
               break;
            case 238:
               keyPart1 = 70;
               break;
            case 239:
               keyPart1 = 177;
               break;
            case 240:
               keyPart1 = 79;
               break;
            case 241:
               keyPart1 = 141;
               break;
            case 242:
               keyPart1 = 195;
               break;
            case 243:
               keyPart1 = 133;
               break;
            case 244:
               keyPart1 = 204;
               break;
            case 245:
               keyPart1 = 200;
               break;
            case 246:
               keyPart1 = 223;
               break;
            case 247:
               keyPart1 = 48;
               break;
            case 248:
               keyPart1 = 31;
               break;
            case 249:
               keyPart1 = 99;
               break;
            case 250:
               keyPart1 = 39;
               break;
            case 251:
               keyPart1 = 253;
               break;
            case 252:
               keyPart1 = 186;
               break;
            case 253:
               keyPart1 = 228;
               break;
            case 254:
               keyPart1 = 54;
               break;
            default:
               keyPart1 = 148;
         }

         // Only the low 16 bits are used: the low byte seeds the even-index stream and the high
         // byte seeds the odd-index stream.
         int offset = (second ^ dynamic) & 65535;
         // Subtraction wraps modulo 256; for example, a low byte of 52 with keyPart1 100 gives
         // -48, which becomes 208.
         int adjust0 = (offset & 255) - keyPart1;
         if (adjust0 < 0) {
            adjust0 += 256;
         }
         // With offset 0x1234 the high byte is 18, and with keyPart1 100 this gives -82, which
         // becomes 174.
         int adjust1 = (offset >>> 8) - keyPart1;
         if (adjust1 < 0) {
            adjust1 += 256;
         }

         // Characters at even and odd positions are handled by two separate running keys, so each
         // stream depends only on its own earlier characters.
         for (int idx = 0; idx < chars.length; idx++) {
            if (idx % 2 == 0) {
               chars[idx] = (char)(chars[idx] ^ adjust0);
               // The key is rotated right by 3 within 8 bits and mixed with the character just
               // decoded; for example, 208 rotates to 26, which is then XORed with that character.
               adjust0 = (adjust0 >>> 3 | adjust0 << 5) ^ chars[idx];
               adjust0 &= 255;
            } else {
               chars[idx] = (char)(chars[idx] ^ adjust1);
               adjust1 = (adjust1 >>> 3 | adjust1 << 5) ^ chars[idx];
               adjust1 &= 255;
            }
         }

         // Interning means every caller gets the same String instance for a given index.
         stringCache[key] = new String(chars).intern();
      }

      // The value comes from the cache on both the first and later calls, so the decoding above
      // runs only once per index.
      return stringCache[key];
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E)thrown;
   }
}
