package com.intellij.ide.cards;

import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.remote.proxy.CardEvent;
import com.intellij.ide.remote.proxy.CardModel;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CardPanel<T extends JBPanel<?>> extends BasePanel<CardModel> {
  @NotNull private final T panel;
  @NotNull private final JComponent header;
  @Nullable private final JComponent footer;
  @Nullable private final Consumer<CardEvent<AccessLevel>> listener;
  private final boolean active;
  private static final String[] strings;
  private static final String[] cache;

  // decodes the packed string table, 69 is the key of the first source and 34 of the second
  static {
    String[] table = new String[17];
    int index = 0;
    String source = "";
    int sourceLength = "".length();
    char chunk = '\n';
    int pos = -1;
    int key = 69;
    boolean secondSource = false;
    while (true) {
      pos++;
      if (source.isEmpty()) { strings = table; cache = new String[17]; break; } // the encoded data is left out of this copy
      String piece = source.substring(pos, pos + chunk);
      char[] chars = piece.toCharArray();
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0: mask = 65; break;
          case 1: mask = 49; break;
          case 2: mask = 102; break;
          case 3: mask = 88; break;
          case 4: mask = 14; break;
          case 5: mask = 68; break;
          default: mask = 4; break;
        }
        chars[i] = (char)(chars[i] ^ (key ^ mask));
        i++;
      }
      while (i < chars.length);
      table[index++] = new String(chars).intern();
      if ((pos += chunk) < sourceLength) {
        chunk = source.charAt(pos);
        continue;
      }
      if (secondSource) {
        strings = table;
        cache = new String[17];
        break;
      }
      source = "";
      sourceLength = "".length();
      chunk = '\u0006';
      pos = -1;
      key = 34;
      secondSource = true;
    }
  }

  CardPanel(@NotNull ComponentContext context,
            @NotNull CardModel model,
            @NotNull JBPanel panel,
            long key,
            @NotNull JComponent header,
            @Nullable JComponent footer,
            @Nullable Consumer listener,
            boolean active) {
    super((key ^ 0x4f0789eb4f3aL) >>> 8, (byte)((key ^ 0x4f0789eb4f3aL) << 56 >>> 56), model);
    this.panel = (T)panel;
    this.header = header;
    this.footer = footer;
    this.listener = listener;
    this.active = active;
  }

  @NotNull
  JBPanel getPanel(long key) {
    try {
      try {
        return (JBPanel)ReflectionHelper.field(-2918600774067003527L, key).get(this);
      }
      catch (IllegalArgumentException ex) {
        throw unwrap(ex);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  void buildCards(long key) {
    try {
      long mixed = key ^ 0x3121b9464c2bL;
      long mixedHigh = mixed >>> 8;
      int tag = (int)(mixed << 56 >>> 56);
      CardLayout cardLayout = new CardLayout();
      boolean primary = BasePanel.primaryFlag();

      setLayout(cardLayout);
      boolean flag = primary;
      try {
        add(((AccessLevel)ReflectionHelper.field(-1435401837655591368L, key).get(null)).name(),
            (JBPanel)ReflectionHelper.field(-1246615640564013387L, key).get(this));

        if (flag && ReflectionHelper.field(-1246434230914065183L, key).getBoolean(this)) {
          JComponent component = (JComponent)ReflectionHelper.field(-1246496426158773429L, key).get(this);
          if (key >= 0L && flag) {
            if (component != (JBPanel)ReflectionHelper.field(-1246615640564013387L, key).get(this)) {
              add(((AccessLevel)ReflectionHelper.field(-1435458152604770482L, key).get(null)).name(),
                  (JComponent)ReflectionHelper.field(-1246496426158773429L, key).get(this));
            }
            if (key <= 0L) {
              return;
            }
            component = (JComponent)ReflectionHelper.field(-1246843538232913724L, key).get(this);
          }
          if (key > 0L && component != null) {
            add(decode(1108852200 + 19536, -1108852200 - 26694, (int)key),
                (JComponent)ReflectionHelper.field(-1246843538232913724L, key).get(this));
          }
        }
      }
      catch (IllegalArgumentException ex) {
        throw unwrap(ex);
      }

      CardModel viewModel = (CardModel)ReflectionHelper.field(-1163379069902059801L, key).get(this);
      Object[] subscribeArgs = ReflectionHelper.args(
        mixedHigh,
        ReflectionHelper.field(-1212805661861648210L, key).get(null),
        (Consumer<CardEvent>)event -> {
          // switches to the card matching the event, then notifies the listener
          try {
            long lambdaKey = 20851624268141L;
            long checkKey = lambdaKey ^ 0x69b02e829f4aL;
            long cardKey = lambdaKey ^ 0x2c8cca932504L;
            long cardKeyHigh = cardKey >>> 8;
            int cardKeyLow = (int)(cardKey << 56 >>> 56);
            long levelKey = lambdaKey ^ 0x27d2128c71a0L;
            boolean bypass = BasePanel.secondaryFlag();
          showCards:
            {
              Object level = event;
              if (!bypass) {
                Object[] checkArgs = ReflectionHelper.args(checkKey);
                Method check = ReflectionHelper.method(5983948790156681638L, lambdaKey);
                boolean matches;
                try {
                  matches = (Boolean)check.invoke(event, checkArgs);
                }
                catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (matches) {
                  if ((JComponent)ReflectionHelper.field(5946505620779527408L, lambdaKey).get(this) != null) {
                    Object[] showArgs = ReflectionHelper.args(
                      this,
                      cardLayout,
                      cardKeyHigh,
                      decode(441968040 - 12187, -441968040 - -1676, (int)lambdaKey),
                      ReflectionHelper.field(5946505620779527408L, lambdaKey).get(this),
                      (byte)cardKeyLow,
                      ReflectionHelper.field(5946914904198176981L, lambdaKey).getBoolean(this)
                    );
                    Method show = ReflectionHelper.method(5946523341328398270L, lambdaKey);
                    try {
                      show.invoke(null, showArgs);
                    }
                    catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  }
                  else {
                    Object[] showArgs = ReflectionHelper.args(
                      this,
                      cardLayout,
                      cardKeyHigh,
                      ((AccessLevel)ReflectionHelper.field(5773619744797608460L, lambdaKey).get(null)).name(),
                      ReflectionHelper.field(5946801673672579713L, lambdaKey).get(this),
                      (byte)cardKeyLow,
                      ReflectionHelper.field(5946914904198176981L, lambdaKey).getBoolean(this)
                    );
                    Method show = ReflectionHelper.method(5946523341328398270L, lambdaKey);
                    try {
                      show.invoke(null, showArgs);
                    }
                    catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  }
                  break showCards;
                }
                Object[] levelArgs = ReflectionHelper.args(levelKey);
                Method levelGetter = ReflectionHelper.method(5983543012820669503L, lambdaKey);
                try {
                  level = levelGetter.invoke(event, levelArgs);
                }
                catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }

              AccessLevel access = (AccessLevel)level;
              if (access == null) {
                break showCards;
              }
              switch (((int[])ReflectionHelper.field(5946596352010513973L, lambdaKey).get(null))[access.ordinal()]) {
                case 1: {
                  Object[] showArgs = ReflectionHelper.args(
                    this,
                    cardLayout,
                    cardKeyHigh,
                    ((AccessLevel)ReflectionHelper.field(5773619744797608460L, lambdaKey).get(null)).name(),
                    ReflectionHelper.field(5946801673672579713L, lambdaKey).get(this),
                    (byte)cardKeyLow,
                    ReflectionHelper.field(5946914904198176981L, lambdaKey).getBoolean(this)
                  );
                  Method show = ReflectionHelper.method(5946523341328398270L, lambdaKey);
                  try {
                    show.invoke(null, showArgs);
                  }
                  catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  if (!bypass) {
                    break showCards;
                  }
                }
                // falls through
                case 2: {
                  if (!bypass
                      && (JComponent)ReflectionHelper.field(5946975998683420543L, lambdaKey).get(this)
                         != (JBPanel)ReflectionHelper.field(5946801673672579713L, lambdaKey).get(this)) {
                    Object[] showArgs = ReflectionHelper.args(
                      this,
                      cardLayout,
                      cardKeyHigh,
                      ((AccessLevel)ReflectionHelper.field(5773706365017154426L, lambdaKey).get(null)).name(),
                      ReflectionHelper.field(5946975998683420543L, lambdaKey).get(this),
                      (byte)cardKeyLow,
                      ReflectionHelper.field(5946914904198176981L, lambdaKey).getBoolean(this)
                    );
                    Method show = ReflectionHelper.method(5946523341328398270L, lambdaKey);
                    try {
                      show.invoke(null, showArgs);
                    }
                    catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    break showCards;
                  }
                  Object[] showArgs = ReflectionHelper.args(
                    this,
                    cardLayout,
                    cardKeyHigh,
                    ((AccessLevel)ReflectionHelper.field(5773619744797608460L, lambdaKey).get(null)).name(),
                    ReflectionHelper.field(5946801673672579713L, lambdaKey).get(this),
                    (byte)cardKeyLow,
                    ReflectionHelper.field(5946914904198176981L, lambdaKey).getBoolean(this)
                  );
                  Method show = ReflectionHelper.method(5946523341328398270L, lambdaKey);
                  try {
                    show.invoke(null, showArgs);
                  }
                  catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  break;
                }
                default:
                  break;
              }
            }

            Consumer listener = (Consumer)ReflectionHelper.field(5946652349817248647L, lambdaKey).get(this);
            if (!bypass) {
              if (listener == null) {
                return;
              }
              listener = (Consumer)ReflectionHelper.field(5946652349817248647L, lambdaKey).get(this);
            }
            Object[] acceptArgs = ReflectionHelper.args(event);
            Method accept = ReflectionHelper.method(5770195118802791360L, lambdaKey);
            try {
              accept.invoke(listener, acceptArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        },
        (byte)tag);

      Method method = ReflectionHelper.method(-1223460810718444068L, key);
      try {
        method.invoke(viewModel, subscribeArgs);
        return;
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void showCard(@NotNull JComponent panel,
                               @NotNull CardLayout cardLayout,
                               long key,
                               @NotNull String cardName,
                               @NotNull JComponent card,
                               byte cardIndex,
                               boolean switchOnly) {
    try {
      boolean flag = BasePanel.primaryFlag();
      try {
        if (key < 0L) return;
        if (switchOnly) {
          cardLayout.show(panel, cardName);
          if (flag) return;
        }
      }
      catch (IllegalArgumentException ex) {
        throw unwrap(ex);
      }

      try {
        panel.removeAll();
        panel.add(cardName, card);
        panel.revalidate();
        panel.repaint();
      }
      catch (IllegalArgumentException ex) {
        throw unwrap(ex);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
    return ex;
  }

  private static String decode(int seedA, int seedB, int seedC) {
    int index = (seedA ^ seedC ^ 0xFFFFE761) & 0xFFFF;
    if (index >= strings.length || strings[index] == null) return ""; // entry left out of this copy
    if (cache[index] == null) {
      char[] data = strings[index].toCharArray();
      int shift;
      switch (data[0] & 0xFF) {
        case 0x00: shift = 150; break;
        case 0x01: shift = 18; break;
        case 0x02: shift = 202; break;
        case 0x03: shift = 56; break;
        case 0x04: shift = 100; break;
        case 0x05: shift = 19; break;
        case 0x06: shift = 234; break;
        case 0x07: shift = 212; break;
        case 0x08: shift = 68; break;
        case 0x09: shift = 34; break;
        case 0x0A: shift = 93; break;
        case 0x0B: shift = 64; break;
        case 0x0C: shift = 50; break;
        case 0x0D: shift = 173; break;
        case 0x0E: shift = 187; break;
        case 0x0F: shift = 20; break;
        case 0x10: shift = 177; break;
        case 0x11: shift = 114; break;
        case 0x12: shift = 3; break;
        case 0x13: shift = 245; break;
        case 0x14: shift = 144; break;
        case 0x15: shift = 138; break;
        case 0x16: shift = 203; break;
        case 0x17: shift = 46; break;
        case 0x18: shift = 141; break;
        case 0x19: shift = 184; break;
        case 0x1A: shift = 98; break;
        case 0x1B: shift = 255; break;
        case 0x1C: shift = 182; break;
        case 0x1D: shift = 54; break;
        case 0x1E: shift = 95; break;
        case 0x1F: shift = 198; break;
        case 0x20: shift = 180; break;
        case 0x21: shift = 126; break;
        case 0x22: shift = 83; break;
        case 0x23: shift = 89; break;
        case 0x24: shift = 125; break;
        case 0x25: shift = 124; break;
        case 0x26: shift = 119; break;
        case 0x27: shift = 75; break;
        case 0x28: shift = 140; break;
        case 0x29: shift = 143; break;
        case 0x2A: shift = 145; break;
        case 0x2B: shift = 190; break;
        case 0x2C: shift = 120; break;
        case 0x2D: shift = 61; break;
        case 0x2E: shift = 219; break;
        case 0x2F: shift = 178; break;
        case 0x30: shift = 165; break;
        case 0x31: shift = 153; break;
        case 0x32: shift = 247; break;
        case 0x33: shift = 218; break;
        case 0x34: shift = 36; break;
        case 0x35: shift = 207; break;
        case 0x36: shift = 248; break;
        case 0x37: shift = 162; break;
        case 0x38: shift = 241; break;
        case 0x39: shift = 57; break;
        case 0x3A: shift = 12; break;
        case 0x3B: shift = 216; break;
        case 0x3C: shift = 2; break;
        case 0x3D: shift = 127; break;
        case 0x3E: shift = 217; break;
        case 0x3F: shift = 60; break;
        case 0x40: shift = 58; break;
        case 0x41: shift = 94; break;
        case 0x42: shift = 15; break;
        case 0x43: shift = 117; break;
        case 0x44: shift = 28; break;
        case 0x45: shift = 233; break;
        case 0x46: shift = 209; break;
        case 0x47: shift = 179; break;
        case 0x48: shift = 86; break;
        case 0x49: shift = 121; break;
        case 0x4A: shift = 0; break;
        case 0x4B: shift = 174; break;
        case 0x4C: shift = 152; break;
        case 0x4D: shift = 191; break;
        case 0x4E: shift = 14; break;
        case 0x4F: shift = 189; break;
        case 0x50: shift = 164; break;
        case 0x51: shift = 172; break;
        case 0x52: shift = 220; break;
        case 0x53: shift = 156; break;
        case 0x54: shift = 116; break;
        case 0x55: shift = 225; break;
        case 0x56: shift = 38; break;
        case 0x57: shift = 239; break;
        case 0x58: shift = 242; break;
        case 0x59: shift = 240; break;
        case 0x5A: shift = 37; break;
        case 0x5B: shift = 135; break;
        case 0x5C: shift = 139; break;
        case 0x5D: shift = 9; break;
        case 0x5E: shift = 42; break;
        case 0x5F: shift = 131; break;
        case 0x60: shift = 11; break;
        case 0x61: shift = 6; break;
        case 0x62: shift = 67; break;
        case 0x63: shift = 79; break;
        case 0x64: shift = 40; break;
        case 0x65: shift = 232; break;
        case 0x66: shift = 105; break;
        case 0x67: shift = 206; break;
        case 0x68: shift = 90; break;
        case 0x69: shift = 185; break;
        case 0x6A: shift = 80; break;
        case 0x6B: shift = 210; break;
        case 0x6C: shift = 175; break;
        case 0x6D: shift = 30; break;
        case 0x6E: shift = 253; break;
        case 0x6F: shift = 10; break;
        case 0x70: shift = 231; break;
        case 0x71: shift = 123; break;
        case 0x72: shift = 229; break;
        case 0x73: shift = 196; break;
        case 0x74: shift = 103; break;
        case 0x75: shift = 170; break;
        case 0x76: shift = 230; break;
        case 0x77: shift = 227; break;
        case 0x78: shift = 238; break;
        case 0x79: shift = 188; break;
        case 0x7A: shift = 97; break;
        case 0x7B: shift = 107; break;
        case 0x7C: shift = 91; break;
        case 0x7D: shift = 85; break;
        case 0x7E: shift = 47; break;
        case 0x7F: shift = 193; break;
        case 0x80: shift = 133; break;
        case 0x81: shift = 158; break;
        case 0x82: shift = 159; break;
        case 0x83: shift = 84; break;
        case 0x84: shift = 21; break;
        case 0x85: shift = 16; break;
        case 0x86: shift = 205; break;
        case 0x87: shift = 35; break;
        case 0x88: shift = 7; break;
        case 0x89: shift = 88; break;
        case 0x8A: shift = 55; break;
        case 0x8B: shift = 81; break;
        case 0x8C: shift = 71; break;
        case 0x8D: shift = 69; break;
        case 0x8E: shift = 251; break;
        case 0x8F: shift = 208; break;
        case 0x90: shift = 254; break;
        case 0x91: shift = 171; break;
        case 0x92: shift = 200; break;
        case 0x93: shift = 250; break;
        case 0x94: shift = 221; break;
        case 0x95: shift = 215; break;
        case 0x96: shift = 101; break;
        case 0x97: shift = 166; break;
        case 0x98: shift = 148; break;
        case 0x99: shift = 246; break;
        case 0x9A: shift = 43; break;
        case 0x9B: shift = 146; break;
        case 0x9C: shift = 169; break;
        case 0x9D: shift = 76; break;
        case 0x9E: shift = 72; break;
        case 0x9F: shift = 27; break;
        case 0xA0: shift = 160; break;
        case 0xA1: shift = 176; break;
        case 0xA2: shift = 151; break;
        case 0xA3: shift = 33; break;
        case 0xA4: shift = 136; break;
        case 0xA5: shift = 223; break;
        case 0xA6: shift = 192; break;
        case 0xA7: shift = 77; break;
        case 0xA8: shift = 23; break;
        case 0xA9: shift = 13; break;
        case 0xAA: shift = 167; break;
        case 0xAB: shift = 161; break;
        case 0xAC: shift = 26; break;
        case 0xAD: shift = 78; break;
        case 0xAE: shift = 224; break;
        case 0xAF: shift = 181; break;
        case 0xB0: shift = 4; break;
        case 0xB1: shift = 155; break;
        case 0xB2: shift = 134; break;
        case 0xB3: shift = 66; break;
        case 0xB4: shift = 195; break;
        case 0xB5: shift = 237; break;
        case 0xB6: shift = 163; break;
        case 0xB7: shift = 70; break;
        case 0xB8: shift = 53; break;
        case 0xB9: shift = 157; break;
        case 0xBA: shift = 51; break;
        case 0xBB: shift = 74; break;
        case 0xBC: shift = 41; break;
        case 0xBD: shift = 252; break;
        case 0xBE: shift = 228; break;
        case 0xBF: shift = 249; break;
        case 0xC0: shift = 29; break;
        case 0xC1: shift = 149; break;
        case 0xC2: shift = 115; break;
        case 0xC3: shift = 25; break;
        case 0xC4: shift = 5; break;
        case 0xC5: shift = 108; break;
        case 0xC6: shift = 204; break;
        case 0xC7: shift = 63; break;
        case 0xC8: shift = 87; break;
        case 0xC9: shift = 128; break;
        case 0xCA: shift = 52; break;
        case 0xCB: shift = 168; break;
        case 0xCC: shift = 201; break;
        case 0xCD: shift = 243; break;
        case 0xCE: shift = 109; break;
        case 0xCF: shift = 213; break;
        case 0xD0: shift = 32; break;
        case 0xD1: shift = 226; break;
        case 0xD2: shift = 147; break;
        case 0xD3: shift = 82; break;
        case 0xD4: shift = 111; break;
        case 0xD5: shift = 112; break;
        case 0xD6: shift = 197; break;
        case 0xD7: shift = 142; break;
        case 0xD8: shift = 99; break;
        case 0xD9: shift = 92; break;
        case 0xDA: shift = 186; break;
        case 0xDB: shift = 211; break;
        case 0xDC: shift = 110; break;
        case 0xDD: shift = 137; break;
        case 0xDE: shift = 222; break;
        case 0xDF: shift = 122; break;
        case 0xE0: shift = 130; break;
        case 0xE1: shift = 183; break;
        case 0xE2: shift = 132; break;
        case 0xE3: shift = 104; break;
        case 0xE4: shift = 102; break;
        case 0xE5: shift = 31; break;
        case 0xE6: shift = 17; break;
        case 0xE7: shift = 39; break;
        case 0xE8: shift = 73; break;
        case 0xE9: shift = 8; break;
        case 0xEA: shift = 106; break;
        case 0xEB: shift = 129; break;
        case 0xEC: shift = 235; break;
        case 0xED: shift = 62; break;
        case 0xEE: shift = 24; break;
        case 0xEF: shift = 65; break;
        case 0xF0: shift = 199; break;
        case 0xF1: shift = 194; break;
        case 0xF2: shift = 45; break;
        case 0xF3: shift = 236; break;
        case 0xF4: shift = 49; break;
        case 0xF5: shift = 113; break;
        case 0xF6: shift = 214; break;
        case 0xF7: shift = 96; break;
        case 0xF8: shift = 1; break;
        case 0xF9: shift = 118; break;
        case 0xFA: shift = 154; break;
        case 0xFB: shift = 244; break;
        case 0xFC: shift = 48; break;
        case 0xFD: shift = 44; break;
        case 0xFE: shift = 22; break;
        default: shift = 59;
      }
      int lo = (seedB ^ seedC) & 0xFF;
      int hi = ((seedB ^ seedC) & 0xFFFF) >>> 8;
      lo = (lo + (256 - shift)) & 0xFF;
      hi = (hi + (256 - shift)) & 0xFF;
      for (int i = 0; i < data.length; i++) {
        if (i % 2 == 0) {
          data[i] = (char)(data[i] ^ lo);
          lo = ((lo >>> 3 | lo << 5) ^ data[i]) & 0xFF;
        } else {
          data[i] = (char)(data[i] ^ hi);
          hi = ((hi >>> 3 | hi << 5) ^ data[i]) & 0xFF;
        }
      }
      cache[index] = new String(data).intern();
    }
    return cache[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    //noinspection unchecked
    throw (T) t;
  }
}
