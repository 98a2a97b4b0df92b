package com.intellij.ide.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.intellij.account.internal.errors.ReflectionFailure;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.Nullable;

class PropertyStore implements JsonHandler {
  private int count;
  final Session[] properties;
  private boolean initialized;
  final Session productCode;
  private final Object[] values;
  private int depth;
  private static final String[] strings;
  private static final String[] stringCache;

  static {
    String[] decoded = new String[3];
    int index = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u0004';
    int offset = -1;
    while (true) {
      offset++;
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      // each character is masked with 62 and a key repeating every seven positions
      do {
        int key;
        switch (position % 7) {
          case 0:
            key = 5;
            break;
          case 1:
            key = 50;
            break;
          case 2:
            key = 47;
            break;
          case 3:
            key = 77;
            break;
          case 4:
            key = 63;
            break;
          case 5:
            key = 13;
            break;
          default:
            key = 68;
            break;
        }
        chars[position] = (char) (chars[position] ^ (62 ^ key));
        position++;
      } while (position < chars.length);
      decoded[index++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    strings = decoded;
    stringCache = new String[3];
  }

  PropertyStore(long id, Session[] properties, Session productCode) {
    try {
      this.properties = properties;
      this.productCode = productCode;
      values = new Object[((Session[]) ReflectionHelper.field(-1775300405300951539L, id).get(this)).length];
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  Object getValues(long id) {
    try {
      String marker = Marker.current();
      int flag;
      try {
        flag = ReflectionHelper.field(1930043963069237579L, id).getBoolean(this) ? 1 : 0;
        if (id > 0L && marker != null) {
          if (flag == 0) {
            return null;
          }
          flag = ((Object[]) ReflectionHelper.field(1929549431581135291L, id).get(this)).length;
        }
        if (flag == 1) {
          return ((Object[]) ReflectionHelper.field(1929549431581135291L, id).get(this))[0];
        }
      } catch (ReflectionFailure failure) {
        throw passThrough(failure);
      }
      return (Object[]) ReflectionHelper.field(1929549431581135291L, id).get(this);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean callMethod(String name, long id, String value) {
    try {
      String marker = Marker.current();
      try {
        int state = ReflectionHelper.field(-3365858690616555598L, id).getInt(this);
        if (marker == null) {
          return (state & 1) != 0;
        }
        if (state != 1 || name == null) {
          return true;
        }
        state = ReflectionHelper.field(-3365597269497852078L, id).getInt(this);
        if (state != 2) {
          return true;
        }
        if (name.equals(decodeString(-794546340 + -(char) -9162, -794677410 - -(char) -6007, (int) id))) {
          Object target = ReflectionHelper.field(-3365672380834501655L, id).get(this);
          Object[] arguments = ReflectionHelper.arguments(value);
          Method method = ReflectionHelper.method(-3015532091417212767L, id);
          boolean accepted;
          try {
            accepted = ((Boolean) method.invoke(target, arguments)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (accepted) {
            ReflectionHelper.field(-3367079166998363450L, id).setBoolean(this, true);
          }
        }
        for (int i = 0; i < ((Session[]) ReflectionHelper.field(-3367068674342834156L, id).get(this)).length; i++) {
          Object[] target = (Session[]) ReflectionHelper.field(-3367068674342834156L, id).get(this);
          Object stored = marker;
          if (id >= 0L) {
            Session property = (Session) target[i];
            Object[] arguments = ReflectionHelper.arguments(name);
            Method method = ReflectionHelper.method(-3015532091417212767L, id);
            boolean matches;
            try {
              matches = ((Boolean) method.invoke(property, arguments)).booleanValue();
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!matches) {
              continue;
            }
            target = (Object[]) ReflectionHelper.field(-3365739883759691210L, id).get(this);
            stored = value;
          }
          target[i] = stored;
        }
        return true;
      } catch (ReflectionFailure failure) {
        throw passThrough(failure);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean incrementCount(long id, String method) {
    try {
      String marker = Marker.current();
      try {
        boolean equals = decodeString(784978230 - 28418, -784978230 - -25771, (int) id).equals(method);
        if (marker == null) {
          return equals;
        }
        if (!equals) {
          return false;
        }
        int updated = ReflectionHelper.field(-2280696072805697887L, id).getInt(this) + 1;
        ReflectionHelper.field(-2280696072805697887L, id).setInt(this, updated);
        return true;
      } catch (ReflectionFailure failure) {
        throw passThrough(failure);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean decrementCount(String method, long id) {
    try {
      String marker = Marker.current();
      try {
        boolean equals = decodeString(327543930 + (char) -325, -327543930 + -(char) -19592, (int) id).equals(method);
        if (marker == null) {
          return equals;
        }
        if (!equals) {
          return true;
        }
        int updated = ReflectionHelper.field(7591738001622187939L, id).getInt(this) - 1;
        ReflectionHelper.field(7591738001622187939L, id).setInt(this, updated);
        return true;
      } catch (ReflectionFailure failure) {
        throw passThrough(failure);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean isNotBusy(long id, String method) {
    try {
      String marker = Marker.current();
      try {
        if (id > 0L && marker != null) {
          int updated = ReflectionHelper.field(-7047702544230842327L, id).getInt(this) + 1;
          ReflectionHelper.field(-7047702544230842327L, id).setInt(this, updated);
          if (method != null) {
            return false;
          }
        }
        int current = ReflectionHelper.field(-7047735772863215415L, id).getInt(this);
        int limit = 1;
        if (marker != null) {
          if (current > limit) {
            return false;
          }
          current = ReflectionHelper.field(-7047702544230842327L, id).getInt(this);
          limit = 2;
        }
        return current <= limit;
      } catch (ReflectionFailure failure) {
        throw passThrough(failure);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean reset(@Nullable long id, @Nullable String method) {
    try {
      String marker = Marker.current();
      boolean result;
      try {
        result = true;
        if (method == null) {
          int state = ReflectionHelper.field(-9029075629205892022L, id).getInt(this);
          if (marker == null) {
            result = (state & 1) != 0;
          } else if (state == 1 && ReflectionHelper.field(-9028967616598369110L, id).getInt(this) == 2) {
            if (ReflectionHelper.field(-9025796938081398466L, id).getBoolean(this)) {
              result = false;
            } else {
              for (int i = 0; i < ((Object[]) ReflectionHelper.field(-9029106202435663410L, id).get(this)).length; i++) {
                ((Object[]) ReflectionHelper.field(-9029106202435663410L, id).get(this))[i] = null;
              }
            }
          }
        }
      } catch (Throwable e) {
        int remaining = ReflectionHelper.field(-9028967616598369110L, id).getInt(this) - 1;
        ReflectionHelper.field(-9028967616598369110L, id).setInt(this, remaining);
        throw e;
      }
      int remaining = ReflectionHelper.field(-9028967616598369110L, id).getInt(this) - 1;
      ReflectionHelper.field(-9028967616598369110L, id).setInt(this, remaining);
      return result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static ReflectionFailure passThrough(ReflectionFailure failure) {
    return failure;
  }

  // Decodes one of the packed string constants and caches the result
  private static String decodeString(int first, int second, int key) {
    int index = (first ^ key ^ 0xffff8634) & 0xffff;
    if (index >= strings.length || strings[index] == null) return ""; // entry left out of this copy
    if (stringCache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 195; break;
        case 1: seed = 207; break;
        case 2: seed = 6; break;
        case 3: seed = 57; break;
        case 4: seed = 109; break;
        case 5: seed = 115; break;
        case 6: seed = 187; break;
        case 7: seed = 93; break;
        case 8: seed = 215; break;
        case 9: seed = 42; break;
        case 10: seed = 117; break;
        case 11: seed = 127; break;
        case 12: seed = 201; break;
        case 13: seed = 137; break;
        case 14: seed = 136; break;
        case 15: seed = 144; break;
        case 16: seed = 246; break;
        case 17: seed = 148; break;
        case 18: seed = 141; break;
        case 19: seed = 194; break;
        case 20: seed = 92; break;
        case 21: seed = 180; break;
        case 22: seed = 49; break;
        case 23: seed = 209; break;
        case 24: seed = 99; break;
        case 25: seed = 178; break;
        case 26: seed = 222; break;
        case 27: seed = 28; break;
        case 28: seed = 97; break;
        case 29: seed = 151; break;
        case 30: seed = 23; break;
        case 31: seed = 61; break;
        case 32: seed = 88; break;
        case 33: seed = 193; break;
        case 34: seed = 122; break;
        case 35: seed = 19; break;
        case 36: seed = 66; break;
        case 37: seed = 21; break;
        case 38: seed = 202; break;
        case 39: seed = 152; break;
        case 40: seed = 186; break;
        case 41: seed = 62; break;
        case 42: seed = 30; break;
        case 43: seed = 17; break;
        case 44: seed = 211; break;
        case 45: seed = 164; break;
        case 46: seed = 163; break;
        case 47: seed = 85; break;
        case 48: seed = 12; break;
        case 49: seed = 116; break;
        case 50: seed = 221; break;
        case 51: seed = 105; break;
        case 52: seed = 1; break;
        case 53: seed = 112; break;
        case 54: seed = 196; break;
        case 55: seed = 48; break;
        case 56: seed = 149; break;
        case 57: seed = 38; break;
        case 58: seed = 90; break;
        case 59: seed = 179; break;
        case 60: seed = 146; break;
        case 61: seed = 36; break;
        case 62: seed = 41; break;
        case 63: seed = 197; break;
        case 64: seed = 170; break;
        case 65: seed = 76; break;
        case 66: seed = 50; break;
        case 67: seed = 60; break;
        case 68: seed = 203; break;
        case 69: seed = 134; break;
        case 70: seed = 125; break;
        case 71: seed = 55; break;
        case 72: seed = 2; break;
        case 73: seed = 121; break;
        case 74: seed = 26; break;
        case 75: seed = 13; break;
        case 76: seed = 51; break;
        case 77: seed = 86; break;
        case 78: seed = 0; break;
        case 79: seed = 102; break;
        case 80: seed = 200; break;
        case 81: seed = 156; break;
        case 82: seed = 34; break;
        case 83: seed = 71; break;
        case 84: seed = 228; break;
        case 85: seed = 214; break;
        case 86: seed = 227; break;
        case 87: seed = 155; break;
        case 88: seed = 183; break;
        case 89: seed = 119; break;
        case 90: seed = 165; break;
        case 91: seed = 89; break;
        case 92: seed = 78; break;
        case 93: seed = 108; break;
        case 94: seed = 128; break;
        case 95: seed = 65; break;
        case 96: seed = 126; break;
        case 97: seed = 39; break;
        case 98: seed = 219; break;
        case 99: seed = 169; break;
        case 100: seed = 208; break;
        case 101: seed = 242; break;
        case 102: seed = 145; break;
        case 103: seed = 14; break;
        case 104: seed = 175; break;
        case 105: seed = 185; break;
        case 106: seed = 67; break;
        case 107: seed = 231; break;
        case 108: seed = 237; break;
        case 109: seed = 104; break;
        case 110: seed = 132; break;
        case 111: seed = 27; break;
        case 112: seed = 59; break;
        case 113: seed = 15; break;
        case 114: seed = 87; break;
        case 115: seed = 223; break;
        case 116: seed = 230; break;
        case 117: seed = 204; break;
        case 118: seed = 238; break;
        case 119: seed = 143; break;
        case 120: seed = 234; break;
        case 121: seed = 98; break;
        case 122: seed = 7; break;
        case 123: seed = 241; break;
        case 124: seed = 11; break;
        case 125: seed = 10; break;
        case 126: seed = 160; break;
        case 127: seed = 235; break;
        case 128: seed = 210; break;
        case 129: seed = 131; break;
        case 130: seed = 216; break;
        case 131: seed = 199; break;
        case 132: seed = 72; break;
        case 133: seed = 16; break;
        case 134: seed = 95; break;
        case 135: seed = 159; break;
        case 136: seed = 33; break;
        case 137: seed = 64; break;
        case 138: seed = 84; break;
        case 139: seed = 206; break;
        case 140: seed = 43; break;
        case 141: seed = 220; break;
        case 142: seed = 91; break;
        case 143: seed = 22; break;
        case 144: seed = 190; break;
        case 145: seed = 123; break;
        case 146: seed = 80; break;
        case 147: seed = 239; break;
        case 148: seed = 75; break;
        case 149: seed = 120; break;
        case 150: seed = 245; break;
        case 151: seed = 243; break;
        case 152: seed = 147; break;
        case 153: seed = 153; break;
        case 154: seed = 24; break;
        case 155: seed = 53; break;
        case 156: seed = 70; break;
        case 157: seed = 138; break;
        case 158: seed = 83; break;
        case 159: seed = 177; break;
        case 160: seed = 205; break;
        case 161: seed = 5; break;
        case 162: seed = 166; break;
        case 163: seed = 217; break;
        case 164: seed = 254; break;
        case 165: seed = 212; break;
        case 166: seed = 225; break;
        case 167: seed = 142; break;
        case 168: seed = 174; break;
        case 169: seed = 56; break;
        case 170: seed = 130; break;
        case 171: seed = 188; break;
        case 172: seed = 236; break;
        case 173: seed = 54; break;
        case 174: seed = 96; break;
        case 175: seed = 252; break;
        case 176: seed = 158; break;
        case 177: seed = 31; break;
        case 178: seed = 154; break;
        case 179: seed = 82; break;
        case 180: seed = 73; break;
        case 181: seed = 101; break;
        case 182: seed = 226; break;
        case 183: seed = 250; break;
        case 184: seed = 77; break;
        case 185: seed = 52; break;
        case 186: seed = 40; break;
        case 187: seed = 74; break;
        case 188: seed = 161; break;
        case 189: seed = 63; break;
        case 190: seed = 140; break;
        case 191: seed = 192; break;
        case 192: seed = 240; break;
        case 193: seed = 150; break;
        case 194: seed = 255; break;
        case 195: seed = 224; break;
        case 196: seed = 135; break;
        case 197: seed = 244; break;
        case 198: seed = 249; break;
        case 199: seed = 118; break;
        case 200: seed = 218; break;
        case 201: seed = 184; break;
        case 202: seed = 45; break;
        case 203: seed = 129; break;
        case 204: seed = 81; break;
        case 205: seed = 253; break;
        case 206: seed = 213; break;
        case 207: seed = 47; break;
        case 208: seed = 172; break;
        case 209: seed = 124; break;
        case 210: seed = 9; break;
        case 211: seed = 171; break;
        case 212: seed = 176; break;
        case 213: seed = 229; break;
        case 214: seed = 139; break;
        case 215: seed = 69; break;
        case 216: seed = 114; break;
        case 217: seed = 29; break;
        case 218: seed = 110; break;
        case 219: seed = 162; break;
        case 220: seed = 198; break;
        case 221: seed = 106; break;
        case 222: seed = 18; break;
        case 223: seed = 168; break;
        case 224: seed = 191; break;
        case 225: seed = 46; break;
        case 226: seed = 100; break;
        case 227: seed = 3; break;
        case 228: seed = 232; break;
        case 229: seed = 25; break;
        case 230: seed = 133; break;
        case 231: seed = 107; break;
        case 232: seed = 113; break;
        case 233: seed = 111; break;
        case 234: seed = 68; break;
        case 235: seed = 248; break;
        case 236: seed = 20; break;
        case 237: seed = 182; break;
        case 238: seed = 157; break;
        case 239: seed = 37; break;
        case 240: seed = 8; break;
        case 241: seed = 32; break;
        case 242: seed = 247; break;
        case 243: seed = 173; break;
        case 244: seed = 233; break;
        case 245: seed = 4; break;
        case 246: seed = 181; break;
        case 247: seed = 251; break;
        case 248: seed = 35; break;
        case 249: seed = 79; break;
        case 250: seed = 58; break;
        case 251: seed = 44; break;
        case 252: seed = 189; break;
        case 253: seed = 103; break;
        case 254: seed = 94; break;
        default: seed = 167; break;
      }
      int mixed = second ^ key;
      int evenMask = (mixed & 0xff) - seed;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - seed;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (current ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
