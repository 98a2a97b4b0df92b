package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class HtmlEscaper {
  private static final String[][] callTable;
  private static final String[][] callTableSmall;
  public static final HtmlEscaper INSTANCE;
  EscapeRules rules;
  private static final String[] strings;
  private static final String[] internCache;

  static {
    try {
      long key = 71763821790472L;
      long argKey = key ^ 0x251fe901358aL;
      String[] decoded = new String[11];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char chunkLength = '\u0002';
      int pos = -1;
      int blobKey = 32;
      boolean lastBlob = false;
      while (true) {
        pos++;
        if (blob.isEmpty()) break; // the encoded data is left out of this copy
        char[] chunk = blob.substring(pos, pos + chunkLength).toCharArray();
        int j = 0;
        // a chunk is decoded at least once, even when it is empty
        do {
          int mask;
          switch (j % 7) {
            case 0 : mask = 12; break;
            case 1 : mask = 27; break;
            case 2 : mask = 66; break;
            case 3 : mask = 9; break;
            case 4 : mask = 125; break;
            case 5 : mask = 15; break;
            default : mask = 64; break;
          }
          chunk[j] = (char) (chunk[j] ^ (blobKey ^ mask));
          j++;
        } while (j < chunk.length);
        decoded[count++] = new String(chunk).intern();
        if ((pos += chunkLength) < blobLength) {
          chunkLength = blob.charAt(pos);
          continue;
        }
        if (lastBlob) {
          break;
        }
        blob = "";
        blobLength = "".length();
        chunkLength = '\u0004';
        pos = -1;
        blobKey = 67;
        lastBlob = true;
      }
      strings = decoded;
      internCache = new String[11];
      callTable = new String[][] {
        {HtmlEscaper.decode(786682140 + (char) -2259, -786682140 + -(char) -9417, (int) key),
          HtmlEscaper.decode(786682140 + (char) -2258, 786682140 + (char) -19979, (int) key)},
        {HtmlEscaper.decode(786682140 + (char) -2257, -786682140 + -(char) -13165, (int) key),
          HtmlEscaper.decode(786682140 + (char) -2256, -786682140 + -(char) -5835, (int) key)},
        {HtmlEscaper.decode(786682140 + (char) -2255, 786682140 + (char) -18532, (int) key),
          HtmlEscaper.decode(786682140 + (char) -2254, -786813210 - -(char) -4646, (int) key)},
        {HtmlEscaper.decode(786682140 + (char) -2253, 786813210 - (char) -11730, (int) key),
          HtmlEscaper.decode(786682140 + (char) -2268, 786682140 + (char) -6121, (int) key)}
      };
      callTableSmall = new String[][] {
        {HtmlEscaper.decode(786682140 + (char) -2267, 786682140 + (char) -16731, (int) key),
          HtmlEscaper.decode(786682140 + (char) -2266, -786813210 - -(char) -5071, (int) key)}
      };
      INSTANCE = new HtmlEscaper();
      Object firstTarget = ReflectionHelper.field(76699306519058806L, key).get(null);
      Object[] firstArgs = ReflectionHelper.packArgs((String[][]) ReflectionHelper.field(12095787095727050L, key).get(null), argKey);
      Method firstMethod = ReflectionHelper.method(12004744078735061L, key);
      try {
        firstMethod.invoke(firstTarget, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondTarget = ReflectionHelper.field(76699306519058806L, key).get(null);
      Object[] secondArgs = ReflectionHelper.packArgs((String[][]) ReflectionHelper.field(12197430249098249L, key).get(null), argKey);
      Method secondMethod = ReflectionHelper.method(12004744078735061L, key);
      try {
        secondMethod.invoke(secondTarget, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  HtmlEscaper() {
    try {
      long key = 68084911670013L;
      DefaultEscapeRules defaultRules = new DefaultEscapeRules();
      ReflectionHelper.field(-8656693827003823829L, key).set(this, defaultRules);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void invokeAll(String[][] entries, final long $key) {
    try {
      long argKey = $key ^ 0x3e6b08b7c357L;
      int length = entries.length;
      int i = 0;
      while (i < length) {
        String[] entry = entries[i];
        Object[] args = ReflectionHelper.packArgs(argKey, entry[0], Integer.parseInt(entry[1]));
        Method method = ReflectionHelper.method(3865050015830324288L, $key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        i++;
        if ($key <= 0L) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void putEntry(final long $key, String name, int id) {
    try {
      long argKey = $key ^ 0x37d93f0e858aL;
      Object target = ReflectionHelper.field(-651516679514572797L, $key).get(this);
      Object[] args = ReflectionHelper.packArgs(name, id, argKey);
      Method method = ReflectionHelper.method(-651550267811592894L, $key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public String lookupName(final long $key, int codePoint) {
    try {
      long argKey = $key ^ 0x708a2c9e7e22L;
      Object target = ReflectionHelper.field(-3758154880592870098L, $key).get(this);
      Object[] args = ReflectionHelper.packArgs(argKey, codePoint);
      Method method = ReflectionHelper.method(-3758016949357691633L, $key);
      try {
        return (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public int lookupCode(final long $key, String name) {
    try {
      long argKey = $key ^ 0x4bc0de7eb80fL;
      Object target = ReflectionHelper.field(-9125667062182588499L, $key).get(this);
      Object[] args = ReflectionHelper.packArgs(argKey, name);
      Method method = ReflectionHelper.method(-9125419939398736172L, $key);
      try {
        return (Integer) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public String escape(final long $key, String text, byte keyLow) {
    try {
      long fullKey = $key << 8 | (long) keyLow << 56 >>> 56;
      long argKey = fullKey ^ 0x603fa6be4f5aL;
      Object[] bufferArgs = ReflectionHelper.packArgs(text);
      Method bufferMethod = ReflectionHelper.method(-6229309495833623944L, fullKey);
      StringWriter sw;
      try {
        sw = (StringWriter) bufferMethod.invoke(this, bufferArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] escapeArgs = ReflectionHelper.packArgs(sw, text, argKey);
        Method escapeMethod = ReflectionHelper.method(-6229094280785246641L, fullKey);
        try {
          escapeMethod.invoke(this, escapeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        // ignored
      }
      return sw.toString();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void escapeTo(Writer out, String text, final long $key) throws IOException {
    try {
      long argKey = $key ^ 0x6cb24a712d0eL;
      int[] flags = FlowFlags.get();
      int len = text.length();
      int i = 0;
      // the key and the flags also steer the control flow
      while (i < len) {
        char ch = text.charAt(i);
        Object[] args = ReflectionHelper.packArgs(argKey, (int) ch);
        Method method = ReflectionHelper.method(-1813772120327104725L, $key);
        String name;
        try {
          name = (String) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags == null) {
          out.write(59);
          break;
        }
        if (name != null) {
          out.write(38);
          out.write(name);
          out.write(59);
          i++;
        } else if ($key >= 0L) {
          if (ch > '\u007f') {
            out.write(HtmlEscaper.decode(-1640734260 - -(char) -13078, 1640734260 - (char) -24575, (int) $key));
            out.write(Integer.toString(ch, 10));
            out.write(59);
            i++;
          } else {
            out.write(ch);
            if ($key > 0L) {
              i++;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public String unescape(final long $key, byte keyLow, String s) {
    try {
      long fullKey = $key << 8 | (long) keyLow << 56 >>> 56;
      long argKey = fullKey ^ 0x5e10e442e4c8L;
      int idx = s.indexOf(38);
      if (idx < 0) {
        return s;
      }
      Object[] bufferArgs = ReflectionHelper.packArgs(s);
      Method bufferMethod = ReflectionHelper.method(439792812526022127L, fullKey);
      StringWriter sw;
      try {
        sw = (StringWriter) bufferMethod.invoke(this, bufferArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] unescapeArgs = ReflectionHelper.packArgs(sw, argKey, s, idx);
        Method unescapeMethod = ReflectionHelper.method(439942236268318622L, fullKey);
        try {
          unescapeMethod.invoke(this, unescapeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        // ignored
      }
      return sw.toString();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private StringWriter newBuffer(String s) {
    return new StringWriter((int) (s.length() + s.length() * 0.1));
  }

  private void unescapeTo(Writer out, final long $key, String s, int amp) throws IOException {
    try {
      long argKey = $key ^ 0x6f8612726388L;
      out.write(s, 0, amp);
      int len = s.length();
      int[] flags = FlowFlags.get();
      int i = amp;
      // the key and the flags also steer the control flow
      while (i < len) {
        char c = s.charAt(i);
        int start;
        if ($key < 0L) {
          start = c;
        } else if (flags == null) {
          start = c + 38;
        } else if (c == 38) {
          start = i + 1;
        } else {
          out.write(c);
          i++;
          continue;
        }
        int endMarker = s.indexOf(59, start);
        int nextAmp;
        if (flags == null) {
          nextAmp = endMarker;
        } else if (endMarker == -1) {
          out.write(c);
          if ($key >= 0L) {
            i++;
          }
          continue;
        } else {
          nextAmp = s.indexOf(38, i + 1);
        }
        if ($key >= 0L && flags != null && nextAmp != -1 && nextAmp < endMarker) {
          out.write(c);
          if ($key > 0L) {
            i++;
          }
          continue;
        }
        String name = s.substring(start, endMarker);
        int charValue = -1;
        int digits = name.length();
        if (flags != null && digits > 0) {
          int c1 = name.charAt(0);
          if ($key <= 0L) {
            charValue = c1;
          } else if (c1 == 35) {
            if (digits > 1) {
              char c2 = name.charAt(1);
              try {
                if (c2 == 88 || c2 == 120) {
                  charValue = Integer.parseInt(name.substring(2), 16);
                } else {
                  charValue = Integer.parseInt(name.substring(1), 10);
                }
                if (charValue > 65535) {
                  charValue = -1;
                }
              } catch (NumberFormatException e) {
                charValue = -1;
              }
            }
          } else {
            Object[] args = ReflectionHelper.packArgs(argKey, name);
            Method method = ReflectionHelper.method(-2102889357300043423L, $key);
            try {
              charValue = (Integer) method.invoke(this, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        int found = flags == null ? digits : charValue;
        if (found == -1) {
          out.write(38);
          out.write(name);
          out.write(59);
          if ($key < 0L) {
            continue;
          }
        } else {
          out.write(charValue);
        }
        i = endMarker;
        if ($key >= 0L) {
          if (flags == null) {
            out.write(c);
          }
          i++;
        }
        if (flags == null) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Exception unwrap(Exception e) {
    return e;
  }

  private static String decode(int id, int len, int key) {
    int index = (id ^ key ^ 0xffffcd40) & 0xffff;
    if (index >= strings.length || strings[index] == null) return ""; // entry left out of this copy
    if (HtmlEscaper.internCache[index] == null) {
      char[] ciphertext = strings[index].toCharArray();
      int seed;
      switch (ciphertext[0] & 0xff) {
        case 0 : seed = 38; break;
        case 1 : seed = 8; break;
        case 2 : seed = 155; break;
        case 3 : seed = 23; break;
        case 4 : seed = 118; break;
        case 5 : seed = 29; break;
        case 6 : seed = 244; break;
        case 7 : seed = 26; break;
        case 8 : seed = 197; break;
        case 9 : seed = 194; break;
        case 10 : seed = 41; break;
        case 11 : seed = 156; break;
        case 12 : seed = 104; break;
        case 13 : seed = 114; break;
        case 14 : seed = 166; break;
        case 15 : seed = 6; break;
        case 16 : seed = 193; break;
        case 17 : seed = 151; break;
        case 18 : seed = 51; break;
        case 19 : seed = 14; break;
        case 20 : seed = 253; break;
        case 21 : seed = 179; break;
        case 22 : seed = 235; break;
        case 23 : seed = 220; break;
        case 24 : seed = 16; break;
        case 25 : seed = 150; break;
        case 26 : seed = 190; break;
        case 27 : seed = 159; break;
        case 28 : seed = 203; break;
        case 29 : seed = 72; break;
        case 30 : seed = 130; break;
        case 31 : seed = 129; break;
        case 32 : seed = 167; break;
        case 33 : seed = 128; break;
        case 34 : seed = 24; break;
        case 35 : seed = 246; break;
        case 36 : seed = 191; break;
        case 37 : seed = 133; break;
        case 38 : seed = 96; break;
        case 39 : seed = 134; break;
        case 40 : seed = 226; break;
        case 41 : seed = 144; break;
        case 42 : seed = 237; break;
        case 43 : seed = 3; break;
        case 44 : seed = 137; break;
        case 45 : seed = 70; break;
        case 46 : seed = 52; break;
        case 47 : seed = 209; break;
        case 48 : seed = 146; break;
        case 49 : seed = 254; break;
        case 50 : seed = 107; break;
        case 51 : seed = 207; break;
        case 52 : seed = 0; break;
        case 53 : seed = 234; break;
        case 54 : seed = 75; break;
        case 55 : seed = 170; break;
        case 56 : seed = 238; break;
        case 57 : seed = 105; break;
        case 58 : seed = 90; break;
        case 59 : seed = 81; break;
        case 60 : seed = 71; break;
        case 61 : seed = 28; break;
        case 62 : seed = 11; break;
        case 63 : seed = 124; break;
        case 64 : seed = 47; break;
        case 65 : seed = 1; break;
        case 66 : seed = 245; break;
        case 67 : seed = 108; break;
        case 68 : seed = 148; break;
        case 69 : seed = 164; break;
        case 70 : seed = 99; break;
        case 71 : seed = 48; break;
        case 72 : seed = 113; break;
        case 73 : seed = 116; break;
        case 74 : seed = 131; break;
        case 75 : seed = 78; break;
        case 76 : seed = 57; break;
        case 77 : seed = 187; break;
        case 78 : seed = 182; break;
        case 79 : seed = 7; break;
        case 80 : seed = 240; break;
        case 81 : seed = 64; break;
        case 82 : seed = 147; break;
        case 83 : seed = 248; break;
        case 84 : seed = 31; break;
        case 85 : seed = 198; break;
        case 86 : seed = 233; break;
        case 87 : seed = 177; break;
        case 88 : seed = 219; break;
        case 89 : seed = 79; break;
        case 90 : seed = 117; break;
        case 91 : seed = 10; break;
        case 92 : seed = 43; break;
        case 93 : seed = 77; break;
        case 94 : seed = 145; break;
        case 95 : seed = 227; break;
        case 96 : seed = 95; break;
        case 97 : seed = 138; break;
        case 98 : seed = 2; break;
        case 99 : seed = 171; break;
        case 100 : seed = 205; break;
        case 101 : seed = 18; break;
        case 102 : seed = 40; break;
        case 103 : seed = 17; break;
        case 104 : seed = 141; break;
        case 105 : seed = 178; break;
        case 106 : seed = 65; break;
        case 107 : seed = 84; break;
        case 108 : seed = 231; break;
        case 109 : seed = 32; break;
        case 110 : seed = 25; break;
        case 111 : seed = 91; break;
        case 112 : seed = 121; break;
        case 113 : seed = 86; break;
        case 114 : seed = 127; break;
        case 115 : seed = 112; break;
        case 116 : seed = 30; break;
        case 117 : seed = 140; break;
        case 118 : seed = 83; break;
        case 119 : seed = 202; break;
        case 120 : seed = 154; break;
        case 121 : seed = 27; break;
        case 122 : seed = 153; break;
        case 123 : seed = 110; break;
        case 124 : seed = 103; break;
        case 125 : seed = 5; break;
        case 126 : seed = 243; break;
        case 127 : seed = 192; break;
        case 128 : seed = 211; break;
        case 129 : seed = 250; break;
        case 130 : seed = 139; break;
        case 131 : seed = 80; break;
        case 132 : seed = 242; break;
        case 133 : seed = 247; break;
        case 134 : seed = 66; break;
        case 135 : seed = 4; break;
        case 136 : seed = 106; break;
        case 137 : seed = 136; break;
        case 138 : seed = 143; break;
        case 139 : seed = 111; break;
        case 140 : seed = 54; break;
        case 141 : seed = 98; break;
        case 142 : seed = 213; break;
        case 143 : seed = 115; break;
        case 144 : seed = 37; break;
        case 145 : seed = 180; break;
        case 146 : seed = 102; break;
        case 147 : seed = 208; break;
        case 148 : seed = 173; break;
        case 149 : seed = 20; break;
        case 150 : seed = 73; break;
        case 151 : seed = 225; break;
        case 152 : seed = 97; break;
        case 153 : seed = 169; break;
        case 154 : seed = 15; break;
        case 155 : seed = 189; break;
        case 156 : seed = 168; break;
        case 157 : seed = 152; break;
        case 158 : seed = 184; break;
        case 159 : seed = 119; break;
        case 160 : seed = 214; break;
        case 161 : seed = 34; break;
        case 162 : seed = 162; break;
        case 163 : seed = 196; break;
        case 164 : seed = 135; break;
        case 165 : seed = 82; break;
        case 166 : seed = 239; break;
        case 167 : seed = 176; break;
        case 168 : seed = 185; break;
        case 169 : seed = 183; break;
        case 170 : seed = 172; break;
        case 171 : seed = 255; break;
        case 172 : seed = 229; break;
        case 173 : seed = 85; break;
        case 174 : seed = 92; break;
        case 175 : seed = 44; break;
        case 176 : seed = 61; break;
        case 177 : seed = 22; break;
        case 178 : seed = 49; break;
        case 179 : seed = 67; break;
        case 180 : seed = 206; break;
        case 181 : seed = 204; break;
        case 182 : seed = 199; break;
        case 183 : seed = 201; break;
        case 184 : seed = 158; break;
        case 185 : seed = 232; break;
        case 186 : seed = 230; break;
        case 187 : seed = 216; break;
        case 188 : seed = 200; break;
        case 189 : seed = 212; break;
        case 190 : seed = 222; break;
        case 191 : seed = 120; break;
        case 192 : seed = 228; break;
        case 193 : seed = 74; break;
        case 194 : seed = 62; break;
        case 195 : seed = 195; break;
        case 196 : seed = 39; break;
        case 197 : seed = 165; break;
        case 198 : seed = 149; break;
        case 199 : seed = 175; break;
        case 200 : seed = 241; break;
        case 201 : seed = 251; break;
        case 202 : seed = 55; break;
        case 203 : seed = 101; break;
        case 204 : seed = 174; break;
        case 205 : seed = 163; break;
        case 206 : seed = 60; break;
        case 207 : seed = 33; break;
        case 208 : seed = 224; break;
        case 209 : seed = 58; break;
        case 210 : seed = 56; break;
        case 211 : seed = 63; break;
        case 212 : seed = 35; break;
        case 213 : seed = 160; break;
        case 214 : seed = 125; break;
        case 215 : seed = 46; break;
        case 216 : seed = 161; break;
        case 217 : seed = 50; break;
        case 218 : seed = 100; break;
        case 219 : seed = 19; break;
        case 220 : seed = 126; break;
        case 221 : seed = 157; break;
        case 222 : seed = 53; break;
        case 223 : seed = 252; break;
        case 224 : seed = 88; break;
        case 225 : seed = 87; break;
        case 226 : seed = 218; break;
        case 227 : seed = 59; break;
        case 228 : seed = 215; break;
        case 229 : seed = 76; break;
        case 230 : seed = 236; break;
        case 231 : seed = 94; break;
        case 232 : seed = 9; break;
        case 233 : seed = 132; break;
        case 234 : seed = 45; break;
        case 235 : seed = 109; break;
        case 236 : seed = 13; break;
        case 237 : seed = 210; break;
        case 238 : seed = 21; break;
        case 239 : seed = 223; break;
        case 240 : seed = 89; break;
        case 241 : seed = 36; break;
        case 242 : seed = 93; break;
        case 243 : seed = 221; break;
        case 244 : seed = 142; break;
        case 245 : seed = 181; break;
        case 246 : seed = 249; break;
        case 247 : seed = 68; break;
        case 248 : seed = 186; break;
        case 249 : seed = 217; break;
        case 250 : seed = 42; break;
        case 251 : seed = 123; break;
        case 252 : seed = 12; break;
        case 253 : seed = 69; break;
        case 254 : seed = 122; break;
        default : seed = 188; break;
      }
      int mixed;
      int lowerKey = ((mixed = len ^ key) & 0xff) - seed;
      if (lowerKey < 0) {
        lowerKey += 256;
      }
      int upperKey = ((mixed & 0xffff) >>> 8) - seed;
      if (upperKey < 0) {
        upperKey += 256;
      }
      for (int i = 0; i < ciphertext.length; i++) {
        char ch = ciphertext[i];
        if (i % 2 == 0) {
          ciphertext[i] = (char) (ch ^ lowerKey);
          lowerKey = ((lowerKey >>> 3 | lowerKey << 5) ^ ciphertext[i]) & 0xff;
        } else {
          ciphertext[i] = (char) (ch ^ upperKey);
          upperKey = ((upperKey >>> 3 | upperKey << 5) ^ ciphertext[i]) & 0xff;
        }
      }
      HtmlEscaper.internCache[index] = new String(ciphertext).intern();
    }
    return HtmlEscaper.internCache[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
