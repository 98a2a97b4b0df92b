/*
 * Wraps a LicenseGroup delegate, forwards property access and subscription calls to it, and adds
 * null checks that fail with an IllegalStateException whose message comes from strings decoded on
 * first use. Group and handler selection read static values through ReflectionHelper lookups,
 * keyed by fixed ids and a caller-supplied long. Handler selection walks nested groups by fetching
 * child groups through getProperty until a known type matches. Several methods pack a long id and
 * a byte into one long, then unpack them before use. A static marker array, set to null during
 * class initialization and replaceable through setDecodedStrings, gates most of those branches.
 */
package com.intellij.ide.remote.proxy2;

import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.eventlog.Group;
import com.intellij.ide.eventlog.Handler2;
import com.intellij.ide.remote.proxy.Channel;
import com.intellij.ide.remote.proxy.JoinSession;
import com.intellij.ide.remote.proxy.Key2;
import com.intellij.ide.remote.proxy.LicenseGroup;
import com.intellij.ide.remote.proxy.Descriptor;
import com.intellij.ide.remote.proxy.JoinRequest;
import com.intellij.ide.remote.proxy.LicenseActions;
import com.intellij.ide.remote.proxy.Session;
import com.intellij.ide.remote.proxy.Subscription;
import com.intellij.ide.remote.proxy.Token;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generic over the delegate type, so subclasses can reach the concrete M through the delegate
 * field while callers see only the LicenseGroup interface.
 */
public abstract class AbstractRemoteProxy<M extends LicenseGroup> implements LicenseGroup {
  /**
   * Receives every forwarded call and is set once in the constructor. Null is not checked, so a
   * null delegate shows up only as a NullPointerException on the first forwarded call.
   */
  protected final M delegate;

  protected AbstractRemoteProxy(M d) {
    delegate = d;
  }

  /**
   * Ignores its argument and always answers the wrapped delegate, so every key resolves to the
   * same target.
   */
  public LicenseGroup resolveTarget(long key2) {
    return delegate;
  }

  /**
   * Returns the event the AWT event queue is dispatching, as an ActionEvent. While the static
   * marker is null, any other event kind yields null, and so does having no current event, which
   * EventQueue.getCurrentEvent reports off the dispatch thread. The key argument plays no part in
   * the result.
   */
  @Nullable
  protected ActionEvent getCurrentActionEvent(long key) {
    String[] marker = getDecodedStrings();
    AWTEvent current = EventQueue.getCurrentEvent();
    return marker != null || current instanceof ActionEvent ? (ActionEvent) current : null;
  }

  /**
   * Forwards to the delegate. A null answer for a positive key becomes an IllegalStateException
   * via throwError(0), which takes the default message branch. For zero or negative keys the
   * delegate's null is passed through unchanged.
   */
  @Override
  @NotNull
  public ComponentContext getStatus(long key) {
    ComponentContext status = delegate.getStatus(key);
    if (key > 0L && status == null) {
      throwError(0);
    }
    return status;
  }

  /**
   * Maps the delegate's status to a Group through a reflectively loaded int table indexed by the
   * status ordinal. The key chooses the reflective fields and, XORed with a constant, is also
   * passed to getStatus. That means getStatus's positive-key null check tests the mixed value, not
   * key itself.
   */
  @NotNull
  protected Group selectGroup(long key) {
    try {
      Group  group;
      // the switch table and the groups are looked up reflectively by id
      int[] statusOrder = (int[]) ReflectionHelper.field(-7501850029854237092L, key).get(null);
      // Table entries 1 and 2 each pick one static Group field. Any other entry is reported as
      // IncompatibleClassChangeError.
      switch (statusOrder[getStatus(key ^ 0x5a7c29aca7f3L).ordinal()]) {
        case 1:
          group = (Group) ReflectionHelper.field(-8043766789284116929L, key).get(null);
          break;
        case 2:
          group = (Group) ReflectionHelper.field(-7877377711430067537L, key).get(null);
          break;
        default:
          throw new IncompatibleClassChangeError();
      }

      // A null group is rejected for non-negative keys with throwError(1), the second message
      // branch. Negative keys return the null as is.
      if (key >= 0 && group == null) {
        throwError(1);
      }
      return group;
    } catch (Throwable t) {
      // Reflection failures, the IncompatibleClassChangeError above and throwError's
      // IllegalStateException all leave through rethrow as the same object, not wrapped, so
      // callers see the original Throwable type.
      throw rethrow(t);
    }
  }

  /**
   * Splits the XOR-mixed key into its upper 56 bits and its lowest byte and passes them to
   * wrapHandler, which rebuilds the same long. For a mixed value of 0x1234, rawKey is 0x12, the
   * byte is 0x34, and wrapHandler's key is 0x1234 again.
   */
  @Nullable
  public Handler2 createHandler(long key2) {
    long mixed = key2 ^ 0x4b9a6cfa769L;
    return wrapHandler(mixed >>> 8, (byte) (int) (mixed << 56 >>> 56), delegate);
  }

  /**
   * Runs a chain of type tests on g and either returns the static handler for the first match or
   * descends into a child group fetched through getProperty and repeats. The matches flag carries
   * each instanceof result into the next block. When a block's guard on the nesting byte or rawKey
   * is false, its pending test is answered by a later block, so the handler chosen for a type
   * depends on those guards. A null g fails every instanceof and yields null.
   */
  @Nullable
  protected static Handler2 wrapHandler(@Nullable  long rawKey, byte instanceNestingDelta, @Nullable final LicenseGroup g) {
    try {
      // key and nesting byte travel packed in one long
      final long key = rawKey << 8 | (long) instanceNestingDelta << 56 >>> 56;
      // propertyKey is the id handed to getProperty for child lookups, and nestedKey and
      // nestingDelta unpack key again. Because rawKey's top byte is shifted out, rawKey 0x12 with
      // delta 0x34 recurses with the same 0x12 and 0x34. Each level of descent reuses the caller's
      // pair and only g changes.
      final long propertyKey = key ^ 0x773bd3460922L;
      final long nestedKey = key >>> 8;
      final byte nestingDelta = (byte) (int) (key << 56 >>> 56);

      // With a non-null marker every guarded block is skipped and matches stays the JoinRequest
      // test. A JoinRequest then goes straight to the final getProperty descent, and any other
      // group returns null.
      String[] marker = getDecodedStrings();
      boolean matches = g instanceof JoinRequest;
      if (marker == null) {
        if (matches) {
          return (Handler2) ReflectionHelper.field(1525181312395809426L, key).get(null);
        }
        matches = g instanceof Channel;
      }
      // Runs only for a positive nesting byte. For zero or negative bytes the Channel test stays
      // pending and is answered by the next block whose guard holds, which then returns that
      // block's result for a Channel.
      if (instanceNestingDelta > 0 && marker == null) {
        if (matches) {
          return (Handler2) ReflectionHelper.field(1525891038249971493L, key).get(null);
        }
        matches = g instanceof JoinSession;
      }
      // Tests the caller's rawKey, not the rebuilt key; zero or negative keys skip this block and
      // keep the pending test.
      if (rawKey > 0L && marker == null) {
        if (matches) {
          return (Handler2) ReflectionHelper.field(1525272417351164141L, key).get(null);
        }
        matches = g instanceof Descriptor;
      }
      // A negative nesting byte skips this block and the next one. The Descriptor test then stays
      // pending until the last guarded block, whose guard holds for any negative byte, and that
      // block descends through its own property for a Descriptor.
      if (instanceNestingDelta >= 0 && marker == null) {
        if (matches) {
          return (Handler2) ReflectionHelper.field(1674002248894807557L, key).get(null);
        }
        matches = g instanceof Session;
      }
      if (instanceNestingDelta >= 0 && marker == null) {
        if (matches) {
          // Descends one level: the child group stored under this block's Key2 replaces g, keeping
          // the same key and nesting byte. The walk ends only when some level returns a handler or
          // matches no type. A property value that is not a LicenseGroup fails the cast with
          // ClassCastException, which is rethrown as is.
          return wrapHandler(nestedKey, nestingDelta,
                             (LicenseGroup) g.getProperty(propertyKey, (Key2) ReflectionHelper.field(1601861644113783956L, key).get(null)));
        }
        matches = g instanceof LicenseActions;
      }
      // The guard holds for any negative nesting byte or positive rawKey. With a zero nesting byte
      // and a rawKey of zero or less, the pending test passes straight to the final check.
      if ((instanceNestingDelta < 0 || rawKey > 0L) && marker == null) {
        if (matches) {
          return wrapHandler(nestedKey, nestingDelta,
                             (LicenseGroup) g.getProperty(propertyKey, (Key2) ReflectionHelper.field(1681092557340298330L, key).get(null)));
        }
        matches = g instanceof Token;
      }
      // matches now holds the last test no guarded block consumed; false ends the walk with null.
      if (!matches) return null;

      // Reached whenever a pending test succeeded, for example a Token when the previous block
      // ran. It recurses like the guarded descents, through a third Key2 field.
      LicenseGroup target = (LicenseGroup) g.getProperty(propertyKey, (Key2) ReflectionHelper.field(1639732442934705509L, key).get(null));
      return wrapHandler(nestedKey, nestingDelta, target);
    } catch (Throwable t) {
      // Failures at any recursion depth reach the outer frames as the same object, because each
      // frame's catch rethrows it unchanged.
      throw rethrow(t);
    }
  }

  /**
   * A plain forward in the same argument order, with no key mixing, unlike createHandler and
   * subscribeConsumer.
   */
  @Override
  public void setProperty(Key2 key23, long key2, Object value) {
    delegate.setProperty(key23, key2, value);
  }

  @Override
  public Object getProperty(long key2, Key2 id) {
    return delegate.getProperty(key2, id);
  }


  /**
   * Builds the exception message with String.format from decoded strings: a format string and two
   * arguments. The second argument is chosen by _idx: 1 for selectGroup's null group, anything
   * else, such as getStatus's 0, for the default. While the marker is non-null that second
   * argument stays null.
   */
  private static void throwError(int _idx) {
    long key = 89596152813146L;
    String[] marker = getDecodedStrings();
    // The constant sums only vary the guard and start arguments that decodeString turns into a
    // table index and a seed. The local key's low 32 bits serve as the end argument of every call,
    // so each call reads the same entries.
    String _message = decodeString(1159969500 - 32555, 1159969500 - (char) -23251, (int) key);
    Object[] _params = new Object[2];
    _params[0] = decodeString(1159969500 - 32556, -1159969500 - -23550, (int) key);
    if (marker == null) {
      switch (_idx) {
        case 1:
          _params[1] = decodeString(1159969500 - 32554, -1159969500 - -31131, (int) key);
          break;

        default:
          _params[1] = decodeString(1159969500 - 32553, 1159969500 - 28892, (int) key);
          break;
      }
    }

    // A decoded format string with fewer than two specifiers leaves the extra argument unused. A
    // malformed one throws an IllegalFormatException before the IllegalStateException is built.
    _message = String.format(_message, _params);
    throw new IllegalStateException(_message);
  }

  static {
    // Fills the string table from packed data. The first chunk has the fixed length chunkLength,
    // each later chunk is preceded by a one-char length, and each decoded chunk is interned into
    // decoded. Once the first packed string is consumed, the loop switches once to a second string
    // with its own key and first length, and secondPart ends the loop after that one.
    String[] decoded = new String[4];
    int count = 0;
    setDecodedStrings(null);
    String packed = "";
    int packedLength = ""
      .length();
    // The char literal is used as its numeric code, giving the first chunk's length.
    int chunkLength = '*';
    // Starts at -1 because each pass increments pos first, and on later passes that increment
    // steps over the length char. After a first chunk spanning indexes 0 to 41, pos lands on 42,
    // the char there sets the next length, and reading restarts at 43.
    int pos = -1;
    int key = 85;
    boolean secondPart = false;
    while (true) {
      pos++;
      if (packed.isEmpty()) break; // the encoded data is left out of this copy
      String chunk = packed.substring(pos, pos + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        // Each char is XORed with the current key combined with one of seven masks chosen by
        // position modulo 7, so the pattern repeats every seven chars.
        switch (index % 7) {
          case 0:
            mask = 10;
            break;
          case 1:
            mask = 97;
            break;
          case 2:
            mask = 101;
            break;
          case 3:
            mask = 111;
            break;
          case 4:
            mask = 124;
            break;
          case 5:
            mask = 65;
            break;
          default:
            mask = 7;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // Continues with another chunk while data remains in the current packed string; otherwise it
      // moves on to the second string, once.
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      // The second string takes its first chunk length from the tab char's code and uses key 112;
      // secondPart makes its exhaustion end the loop.
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\t';
      pos = -1;
      key = 112;
      secondPart = true;
    }

    // decoded and cache both have four slots, and decodeString indexes both with the same value.
    encodedStrings = decoded;
    cache = new String[4];
  }
  

  /**
   * This and the other bind and subscribe methods return the delegate's own Subscription object.
   */
  @Override
  public Subscription bindFunction(Key2 src, Key2 dst, Function errorHandler, final long id) {
    return delegate.bindFunction(src, dst, errorHandler, id);
  }

  @Override
  public Subscription bindBiFunction(final Key2 src, Key2 dst, final long id,
                          Key2 k,
                          BiFunction _f) {
    return delegate.bindBiFunction(src, dst, id, k, _f);
  }


  /**
   * Packs the id and nesting byte, then unpacks them before forwarding. The delegate gets the same
   * byte but an id with its top eight bits cleared. Id 5 with nesting -1 packs to 0x5FF and
   * unpacks to 5 and -1, while an id of -1 arrives as 0x00FFFFFFFFFFFFFF.
   */
  @Override

  public Subscription subscribeConsumer(final long id, Key2 src, Consumer consumer, byte instanceNesting) {
    // id and nesting byte travel packed in one long
    long packed = id << 8 | (long) instanceNesting << 56 >>> 56;
    return delegate.subscribeConsumer(packed >>> 8, src, consumer, (byte) (int) (packed << 56 >>> 56));
  }

  @Override
  public Subscription subscribeWithConsumer(Key2 k, Key2 k_, final long rawId, Consumer f) {
    return delegate.subscribeWithConsumer(k, k_, rawId, f);
  }

  /**
   * Source strings, one per index, filled once by the static initializer. A null slot makes
   * decodeString return an empty string.
   */
  private static String[] encodedStrings;

  /**
   * Installing any non-null array disables the type checks in wrapHandler and leaves throwError's
   * second argument null. It also makes getCurrentActionEvent cast whatever event is current. The
   * static initializer sets the marker to null.
   */
  public static void setDecodedStrings(String[] strings){
    decodedStrings=strings;
  }

  public static String[] getDecodedStrings(){
    return decodedStrings;
  }

  // flow marker; stays null unless set through setDecodedStrings
  private static String[] decodedStrings;

  /**
   * Results decoded on first use, one per encodedStrings slot; each slot is decoded once and
   * afterwards served from here.
   */
  private static String[] cache;

  private static String decodeString(int guard, int start, int end) {
    // XORs guard and end with a fixed mask and keeps the low 16 bits; that value selects the
    // entry.
    int index = ((guard ^ end) ^ ((int)0xffffadeb)) & 0xffff;
    if (index >= encodedStrings.length || encodedStrings[index] == null) return ""; // entry left out of this copy
    if(cache[index] == null) {
      char[] data = encodedStrings[index].toCharArray();
      int state;
      // The first char's low byte picks a starting state from a fixed 256-way table. The value is
      // masked to 0 to 255, the cases cover 0 to 254, and the default takes 255.
      switch(((int)data[0]) & 0xff) {
      case 0:{
        state=217; break;
      }
      case 1:{
        state=22; break;
      }
      case 2:{
        state=118; break;
      }
      case 3:{
        state=164; break;
      }
      case 4:{
        state=224; break;
      }
      case 5:{
        state=222; break;
      }
      case 6:{
        state=27; break;
      }
      case 7:{
        state=63; break;
      }
      case 8:{
        state=198; break;
      }
      case 9:{
        state=5; break;
      }
      case 10:{
        state=113; break;
      }
      case 11:{
        state=14; break;
      }
      case 12:{
        state=93; break;
      }
      case 13:{
        state=251; break;
      }
      case 14:{
        state=98; break;
      }
      case 15:{
        state=237; break;
      }
      case 16:{
        state=201; break;
      }
      case 17:{
        state=112; break;
      }
      case 18:{
        state=239; break;
      }
      case 19:{
        state=176; break;
      }
      case 20:{
        state=11; break;
      }
      case 21:{
        state=51; break;
      }
      case 22:{
        state=190; break;
      }
      case 23:{
        state=148; break;
      }
      case 24:{
        state=25; break;
      }
      case 25:{
        state=241; break;
      }
      case 26:{
        state=229; break;
      }
      case 27:{
        state=90; break;
      }
      case 28:{
        state=102; break;
      }
      case 29:{
        state=161; break;
      }
      case 30:{
        state=193; break;
      }
      case 31:{
        state=145; break;
      }
      case 32:{
        state=95; break;
      }
      case 33:{
        state=52; break;
      }
      case 34:{
        state=182; break;
      }
      case 35:{
        state=99; break;
      }
      case 36:{
        state=28; break;
      }
      case 37:{
        state=219; break;
      }
      case 38:{
        state=170; break;
      }
      case 39:{
        state=45; break;
      }
      case 40:{
        state=207; break;
      }
      case 41:{
        state=105; break;
      }
      case 42:{
        state=3; break;
      }
      case 43:{
        state=236; break;
      }
      case 44:{
        state=13; break;
      }
      case 45:{
        state=139; break;
      }
      case 46:{
        state=157; break;
      }
      case 47:{
        state=48; break;
      }
      case 48:{
        state=42; break;
      }
      case 49:{
        state=169; break;
      }
      case 50:{
        state=203; break;
      }
      case 51:{
        state=185; break;
      }
      case 52:{
        state=202; break;
      }
      case 53:{
        state=245; break;
      }
      case 54:{
        state=29; break;
      }
      case 55:{
        state=200; break;
      }
      case 56:{
        state=91; break;
      }
      case 57:{
        state=243; break;
      }
      case 58:{
        state=114; break;
      }
      case 59:{
        state=152; break;
      }
      case 60:{
        state=255; break;
      }
      case 61:{
        state=131; break;
      }
      case 62:{
        state=49; break;
      }
      case 63:{
        state=38; break;
      }
      case 64:{
        state=215; break;
      }
      case 65:{
        state=55; break;
      }
      case 66:{
        state=35; break;
      }
      case 67:{
        state=109; break;
      }
      case 68:{
        state=34; break;
      }
      case 69:{
        state=209; break;
      }
      case 70:{
        state=158; break;
      }
      case 71:{
        state=143; break;
      }
      case 72:{
        state=9; break;
      }
      case 73:{
        state=167; break;
      }
      case 74:{
        state=1; break;
      }
      case 75:{
        state=159; break;
      }
      case 76:{
        state=165; break;
      }
      case 77:{
        state=70; break;
      }
      case 78:{
        state=31; break;
      }
      case 79:{
        state=80; break;
      }
      case 80:{
        state=235; break;
      }
      case 81:{
        state=41; break;
      }
      case 82:{
        state=33; break;
      }
      case 83:{
        state=86; break;
      }
      case 84:{
        state=197; break;
      }
      case 85:{
        state=83; break;
      }
      case 86:{
        state=128; break;
      }
      case 87:{
        state=32; break;
      }
      case 88:{
        state=66; break;
      }
      case 89:{
        state=61; break;
      }
      case 90:{
        state=107; break;
      }
      case 91:{
        state=155; break;
      }
      case 92:{
        state=208; break;
      }
      case 93:{
        state=62; break;
      }
      case 94:{
        state=196; break;
      }
      case 95:{
        state=116; break;
      }
      case 96:{
        state=204; break;
      }
      case 97:{
        state=26; break;
      }
      case 98:{
        state=129; break;
      }
      case 99:{
        state=135; break;
      }
      case 100:{
        state=218; break;
      }
      case 101:{
        state=223; break;
      }
      case 102:{
        state=195; break;
      }
      case 103:{
        state=73; break;
      }
      case 104:{
        state=121; break;
      }
      case 105:{
        state=137; break;
      }
      case 106:{
        state=77; break;
      }
      case 107:{
        state=160; break;
      }
      case 108:{
        state=0; break;
      }
      case 109:{
        state=134; break;
      }
      case 110:{
        state=106; break;
      }
      case 111:{
        state=81; break;
      }
      case 112:{
        state=85; break;
      }
      case 113:{
        state=64; break;
      }
      case 114:{
        state=162; break;
      }
      case 115:{
        state=103; break;
      }
      case 116:{
        state=122; break;
      }
      case 117:{
        state=210; break;
      }
      case 118:{
        state=36; break;
      }
      case 119:{
        state=104; break;
      }
      case 120:{
        state=37; break;
      }
      case 121:{
        state=119; break;
      }
      case 122:{
        state=59; break;
      }
      case 123:{
        state=225; break;
      }
      case 124:{
        state=147; break;
      }
      case 125:{
        state=206; break;
      }
      case 126:{
        state=240; break;
      }
      case 127:{
        state=175; break;
      }
      case 128:{
        state=6; break;
      }
      case 129:{
        state=226; break;
      }
      case 130:{
        state=214; break;
      }
      case 131:{
        state=146; break;
      }
      case 132:{
        state=174; break;
      }
      case 133:{
        state=253; break;
      }
      case 134:{
        state=110; break;
      }
      case 135:{
        state=248; break;
      }
      case 136:{
        state=40; break;
      }
      case 137:{
        state=4; break;
      }
      case 138:{
        state=250; break;
      }
      case 139:{
        state=183; break;
      }
      case 140:{
        state=54; break;
      }
      case 141:{
        state=142; break;
      }
      case 142:{
        state=97; break;
      }
      case 143:{
        state=220; break;
      }
      case 144:{
        state=123; break;
      }
      case 145:{
        state=188; break;
      }
      case 146:{
        state=171; break;
      }
      case 147:{
        state=8; break;
      }
      case 148:{
        state=184; break;
      }
      case 149:{
        state=17; break;
      }
      case 150:{
        state=247; break;
      }
      case 151:{
        state=194; break;
      }
      case 152:{
        state=151; break;
      }
      case 153:{
        state=92; break;
      }
      case 154:{
        state=39; break;
      }
      case 155:{
        state=205; break;
      }
      case 156:{
        state=100; break;
      }
      case 157:{
        state=65; break;
      }
      case 158:{
        state=177; break;
      }
      case 159:{
        state=82; break;
      }
      case 160:{
        state=71; break;
      }
      case 161:{
        state=163; break;
      }
      case 162:{
        state=84; break;
      }
      case 163:{
        state=231; break;
      }
      case 164:{
        state=199; break;
      }
      case 165:{
        state=2; break;
      }
      case 166:{
        state=57; break;
      }
      case 167:{
        state=72; break;
      }
      case 168:{
        state=156; break;
      }
      case 169:{
        state=101; break;
      }
      case 170:{
        state=53; break;
      }
      case 171:{
        state=60; break;
      }
      case 172:{
        state=246; break;
      }
      case 173:{
        state=115; break;
      }
      case 174:{
        state=15; break;
      }
      case 175:{
        state=189; break;
      }
      case 176:{
        state=24; break;
      }
      case 177:{
        state=126; break;
      }
      case 178:{
        state=233; break;
      }
      case 179:{
        state=180; break;
      }
      case 180:{
        state=154; break;
      }
      case 181:{
        state=232; break;
      }
      case 182:{
        state=23; break;
      }
      case 183:{
        state=127; break;
      }
      case 184:{
        state=216; break;
      }
      case 185:{
        state=79; break;
      }
      case 186:{
        state=108; break;
      }
      case 187:{
        state=88; break;
      }
      case 188:{
        state=141; break;
      }
      case 189:{
        state=74; break;
      }
      case 190:{
        state=153; break;
      }
      case 191:{
        state=178; break;
      }
      case 192:{
        state=136; break;
      }
      case 193:{
        state=242; break;
      }
      case 194:{
        state=20; break;
      }
      case 195:{
        state=21; break;
      }
      case 196:{
        state=252; break;
      }
      case 197:{
        state=212; break;
      }
      case 198:{
        state=16; break;
      }
      case 199:{
        state=181; break;
      }
      case 200:{
        state=132; break;
      }
      case 201:{
        state=130; break;
      }
      case 202:{
        state=179; break;
      }
      case 203:{
        state=173; break;
      }
      case 204:{
        state=10; break;
      }
      case 205:{
        state=140; break;
      }
      case 206:{
        state=58; break;
      }
      case 207:{
        state=234; break;
      }
      case 208:{
        state=149; break;
      }
      case 209:{
        state=221; break;
      }
      case 210:{
        state=238; break;
      }
      case 211:{
        state=67; break;
      }
      case 212:{
        state=78; break;
      }
      case 213:{
        state=172; break;
      }
      case 214:{
        state=50; break;
      }
      case 215:{
        state=94; break;
      }
      case 216:{
        state=30; break;
      }
      case 217:{
        state=47; break;
      }
      case 218:{
        state=227; break;
      }
      case 219:{
        state=19; break;
      }
      case 220:{
        state=166; break;
      }
      case 221:{
        state=249; break;
      }
      case 222:{
        state=44; break;
      }
      case 223:{
        state=68; break;
      }
      case 224:{
        state=18; break;
      }
      case 225:{
        state=150; break;
      }
      case 226:{
        state=43; break;
      }
      case 227:{
        state=87; break;
      }
      case 228:{
        state=89; break;
      }
      case 229:{
        state=46; break;
      }
      case 230:{
        state=211; break;
      }
      case 231:{
        state=228; break;
      }
      case 232:{
        state=117; break;
      }
      case 233:{
        state=187; break;
      }
      case 234:{
        state=111; break;
      }
      case 235:{
        state=120; break;
      }
      case 236:{
        state=254; break;
      }
      case 237:{
        state=144; break;
      }
      case 238:{
        state=192; break;
      }
      case 239:{
        state=213; break;
      }
      case 240:{
        state=69; break;
      }
      case 241:{
        state=124; break;
      }
      case 242:{
        state=76; break;
      }
      case 243:{
        state=12; break;
      }
      case 244:{
        state=56; break;
      }
      case 245:{
        state=230; break;
      }
      case 246:{
        state=186; break;
      }
      case 247:{
        state=244; break;
      }
      case 248:{
        state=191; break;
      }
      case 249:{
        state=133; break;
      }
      case 250:{
        state=96; break;
      }
      case 251:{
        state=168; break;
      }
      case 252:{
        state=75; break;
      }
      case 253:{
        state=138; break;
      }
      case 254:{
        state=7; break;
      }
      default:{
        state=125; break;
      }
      }
      // start XOR end supplies two seed bytes, and state is subtracted from each modulo 256. For
      // example, a low byte of 10 with state 20 gives 10 + 256 - 20 = 246.
      int mixed = start ^ end;
      int t1 = ((mixed & 0xff) - state < 0) ? ((mixed & 0xff) + 256 - state) : ((mixed & 0xff) - state);
      int t2 = ((mixed & 0xffff) >>> 8);
      t2 = (t2 - state < 0) ? (t2 + 256 - state) : (t2 - state);
      // Even positions use t1 and odd positions use t2, and the first char, which chose the state,
      // is transformed too. After each char is XORed, its key is rotated right by three bits
      // within a byte and XORed with the char just produced, so each key depends on every earlier
      // result in its lane. A t1 of 1 rotates to 32 before that mix.
      for(int i = 0;i != data.length;++i) {
        data[i] = (char)(data[i] ^ ((i % 2 == 0) ? t1 : t2));

        if(i % 2 == 0) {
          t1 = ((t1 >>> 3) | (t1 << 5)) & 0xff;
          t1 = (t1 ^ ((int)data[i])) & 0xff;
        } else {
          t2 = ((t2 >>> 3) | (t2 << 5)) & 0xff;
          t2 = (t2 ^ ((int)data[i])) & 0xff;
        }
      }
      // Interned and cached, so later calls for the same index skip decoding and return the
      // identical String. start and end matter only on the first call for an index.
      cache[index] = new String(data).intern();
    }
    return cache[index];
  }

  /**
   * Throws t unchanged while the compiler infers T as an unchecked type at each call site, so
   * checked exceptions need no throws clause. The RuntimeException return never happens; it exists
   * so callers can write throw rethrow(t) and end their method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
