/*
 * Wires a session's license groups, listeners and consent callbacks together, invoking its
 * collaborators and its own private steps through methods and fields resolved at run time from a
 * numeric id plus a key. The constructor derives every secondary key from its key argument by XOR
 * with a fixed constant. It then clears a flag, runs checks on the item list and stores a
 * listener-to-group map. It takes the required SessionContext as root, initializes with the
 * session and controller, and attaches listener and consent callbacks. A key passed to a helper
 * travels as a high part plus a low byte, and the helper rejoins them. Exception text comes from a
 * static table decoded lazily by decode, and every failure leaves through rethrow unchanged.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.remote.Flag;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.eventlog.ConsentState;
import com.intellij.ide.consent.ActionBar;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.EntryListener;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Keeps two pieces of state built once in the constructor, the binding map and the root context,
 * and the lambdas it registers call back into this instance later through reflective method ids.
 */
public class ModelBinder extends ReflectiveProxy implements Token {
  /**
   * Maps each listener to the group it belongs to; it is assigned from the map-building call in
   * the constructor and read back reflectively by the initialize lambda when an event has no value
   * of its own.
   */
  private final Map<EntryListener, LicenseGroup> bindings;
  /**
   * The single SessionContext found among the constructor's items; the constructor throws
   * IllegalStateException, with the session's text in the message, when the list holds none.
   */
  private final SessionContext root;
  private boolean initialized;

  // Fills the encoded string table read by decode(); the data is split into two parts with different masks
  static {
    // Twenty-one slots, one per table entry; count advances once per decoded chunk, so the data
    // must hold no more than 21 chunks across both parts.
    String[] strings = new String[21];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk of the first part (18 chars); each later chunk length is read from
    // the char that follows the chunk before it.
    char chunkLength = '\u0012';
    int position = -1;
    int mask = 16;
    boolean lastPart = false;
    while (true) {
      // Starts at -1 so the first pass reads from index 0, and on later passes it skips the length
      // char just read.
      position++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      // Takes exactly chunkLength chars, so a chunk of 18 starting at 0 covers indices 0 to 17 and
      // the next length sits at index 18.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt cycles through seven values by position inside the chunk, so char 0 and char 7
        // get the same salt.
        switch (index % 7) {
          case 0:
            salt = 43;
            break;
          case 1:
            salt = 47;
            break;
          case 2:
            salt = 34;
            break;
          case 3:
            salt = 104;
            break;
          case 4:
            salt = 86;
            break;
          case 5:
            salt = 78;
            break;
          default:
            salt = 28;
            break;
        }
        // Each char is XORed with the part's mask combined with the salt; e.g. with mask 16 and
        // salt 43 the char is XORed with 59.
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      // Interning lets equal entries share one String instance.
      strings[count++] = new String(chars).intern();
      // After this step position points at the length char of the next chunk, or at or past the
      // end of the part.
      position += chunkLength;
      // More data remains in this part, so the char at position gives the next chunk length and
      // the loop's increment steps past it.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The second part has been consumed, so the table is complete.
      if (lastPart) {
        break;
      }
      // Switches to the second part, which uses its own initial chunk length (10) and mask (62)
      // and is marked as the last part.
      data = "";
      dataLength = "".length();
      chunkLength = '\n';
      position = -1;
      mask = 62;
      lastPart = true;
    }
    // The raw table is published once here; decode reads it by index and fills the parallel cache
    // on first use.
    encodedStrings5 = strings;
    decodedStrings6 = new String[21];
  }

  /**
   * Throws IllegalAccessException from the static field read passed to super; all other failures
   * come out of rethrow as the original exception.
   */
  public ModelBinder(@NotNull SessionInfo session,
                     @NotNull ConsentController controller,
                     long key,
                     @NotNull List items) throws IllegalAccessException {
    // The superclass receives the session, the controller, a key derived by XOR, and a
    // ComponentContext read from a static field (get with a null target).
    super(session, controller, key ^ 0x1e9687ea1e00L,
      (ComponentContext) ReflectionHelper.field(7223443273697325644L, key).get(null));
    // Each derived key is the constructor key XORed with its own constant, so the same constructor
    // key always yields the same set of keys.
    long validateKey = key ^ 0x601be7cf226eL;
    // Split form used across method boundaries: the high part is key >>> 8 and the low part is the
    // lowest 8 bits; for 0x1234 that gives 0x12 and 0x34.
    long validateHigh = validateKey >>> 8;
    // Shifting left 56 then unsigned-right 56 keeps only bits 0 to 7, e.g. 0xABCD becomes 0xCD.
    int validateLow = (int) (validateKey << 56 >>> 56);
    long mapKey = key ^ 0x3bf3b998c9e1L;
    long findKey = key ^ 0x44eff11ef0f1L;
    long findHigh = findKey >>> 8;
    int findLow = (int) (findKey << 56 >>> 56);
    long initKey = key ^ 0x7332c95fa8cfL;
    long listenerKey = key ^ 0x1404dc33c738L;
    long listenerHigh = listenerKey >>> 8;
    int listenerLow = (int) (listenerKey << 56 >>> 56);
    // Uses the same XOR constant as listenerKey, so consentHigh and consentLow equal listenerHigh
    // and listenerLow.
    long consentKey = key ^ 0x1404dc33c738L;
    long consentHigh = consentKey >>> 8;
    int consentLow = (int) (consentKey << 56 >>> 56);
    // Later code picks different branches when this is null and when it is not, here ending the
    // item loop early when it is non-null.
    Flag[] flags = FlowGuard.flags();
    try {
      // Clears a boolean instance field before any callback is registered.
      ReflectionHelper.field(7220547286790920019L, key).setBoolean(this, false);
      // Arguments are the item list and a split key, the same shape as validateEntries'
      // parameters, so a failed check aborts construction before any field is set.
      call(ReflectionHelper.method(7220816433746310395L, key), this,
        ReflectionHelper.args(items, validateHigh, (byte) validateLow));
      // Arguments are the list and a whole key, the shape of buildMap, and the result becomes the
      // final bindings field.
      bindings = (Map) call(ReflectionHelper.method(7220682022197400024L, key), this,
        ReflectionHelper.args(items, mapKey));
      // Arguments match findFirst's shape, looking up the SessionContext entry.
      Object found = call(ReflectionHelper.method(7220897069847923524L, key), this,
        ReflectionHelper.args(items, SessionContext.class, findHigh, (byte) findLow));
      // The supplier runs only when the lookup result is consumed as missing, building an
      // IllegalStateException whose message is the session's text between two decoded pieces.
      root = (SessionContext) call(ReflectionHelper.method(7220834624924595170L, key), found,
        ReflectionHelper.args((Supplier<IllegalStateException>) () -> {
          long innerKey = 92045798643035L;
          // String.valueOf turns a null session into the text "null" rather than failing.
          String s = String.valueOf(session);
          return new IllegalStateException(decode(354544350 - 24857, -354544350 - -9078, (int) innerKey) + s
            + decode(354544350 - 24855, -354544350 - -2661, (int) innerKey));
        }));
      // Argument shape matches initialize, so initialization runs only after bindings and root are
      // both assigned, which the initialize lambda depends on.
      call(ReflectionHelper.method(7262739013724141229L, key), this,
        ReflectionHelper.args(session, controller, initKey));
      // Registers a callback, keyed by a static field value, that hands each LicenseGroup to a
      // method on this taking a key and a group, the same shape as attach.
      call(ReflectionHelper.method(7436499024353632915L, key), this, ReflectionHelper.args(listenerHigh,
        ReflectionHelper.field(7262657790827564910L, key).get(null), (Consumer<LicenseGroup>) group -> {
          try {
            long innerKey = 48560799003423L;
            // The inner key is a fixed constant because the lambda cannot reuse the constructor's
            // derived keys for its own reflective lookups.
            call(ReflectionHelper.method(-5648583711295612825L, innerKey), this,
              ReflectionHelper.args(innerKey ^ 0x1832b6e5c61dL, group));
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, (byte) listenerLow));
      // The items are walked through reflectively obtained iterator, hasNext and next calls rather
      // than a for-each loop.
      Iterator iterator = (Iterator) call(ReflectionHelper.method(7430362967012483161L, key), items,
        ReflectionHelper.noArgs());
      // Each pass registers one consent callback on the current item; the loop ends when hasNext
      // reports false.
      while (true) {
        boolean hasNext = (Boolean) call(ReflectionHelper.method(7428765298419248634L, key), iterator,
          ReflectionHelper.noArgs());
        if (!hasNext) {
          break;
        }
        LicenseGroup item = (LicenseGroup) call(ReflectionHelper.method(7428711344781142888L, key), iterator,
          ReflectionHelper.noArgs());
        // Each item gets a consumer that forwards every ConsentState it reports to a method on
        // this, together with a static field value and a key derived from a fixed constant.
        call(ReflectionHelper.method(7212024397726584527L, key), item, ReflectionHelper.args(consentHigh,
          ReflectionHelper.field(7210322948972579335L, key).get(null), (Consumer<ConsentState>) state -> {
            try {
              long innerKey = 23139014178529L;
              call(ReflectionHelper.method(8627848954593098500L, innerKey), this, ReflectionHelper.args(
                ReflectionHelper.field(8411454642750331564L, innerKey).get(null), innerKey ^ 0x452c59333c7fL, state));
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }, (byte) consentLow));
        // When flags are present only the first item is handled: a non-negative key returns from
        // the constructor at once, skipping the action bar registration below, while a negative
        // key leaves the loop.
        if (flags != null) {
          if (key >= 0L) {
            return;
          }
          break;
        }
      }
      // Registers an ActionBar callback that passes the same bar to every group in the list, in
      // list order, each through its own reflective call.
      call(ReflectionHelper.method(7436499024353632915L, key), this, ReflectionHelper.args(listenerHigh,
        ReflectionHelper.field(7210443411205548605L, key).get(null),
        (Consumer<ActionBar>) bar -> items.forEach((Consumer<LicenseGroup>) group -> {
          try {
            long innerKey = 108810731182804L;
            call(ReflectionHelper.method(-2843507283463922807L, innerKey), group, ReflectionHelper.args(
              ReflectionHelper.field(-2842167176882891101L, innerKey).get(null), innerKey ^ 0x32d15971904aL, bar));
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }), (byte) listenerLow));
    } catch (Throwable t) {
      // Checked exceptions from reflection or from the reflected methods leave the constructor
      // unchanged via rethrow.
      throw rethrow(t);
    }
  }

  /**
   * Rejects an item list that fails any of its checks by throwing IllegalStateException with the
   * owning session's text in the message; returning normally means the list passed.
   */
  private void validateEntries(@NotNull List items, long key, byte mark) {
    try {
      // Rejoins the split key: for key 0x12 and mark (byte) 0x34 this gives 0x1234; for a mark of
      // (byte) -16 the shift pair restores the unsigned 0xF0 instead of sign-extending.
      long combined = key << 8 | (long) mark << 56 >>> 56;
      long ownerKey = combined ^ 0x4c103cc75947L;
      Flag[] flags = FlowGuard.flags();
      // Starts as the item list and is replaced by the result of a reflective call only when flags
      // are null, then is cast to SessionInfo for the messages.
      Object owner = items;
      if (flags == null) {
        owner = call(ReflectionHelper.method(5018975150374798448L, combined), this,
          ReflectionHelper.args(ownerKey, ReflectionHelper.field(5064947663939729498L, combined).get(null)));
      }
      SessionInfo session = (SessionInfo) owner;
      // A no-argument boolean call on the list whose result seeds the chain of checks below.
      boolean result = (Boolean) call(ReflectionHelper.method(5005332694090220392L, combined), items,
        ReflectionHelper.noArgs());
      // Only a mark of 1 to 127 (a low key byte below 0x80 and not 0) with null flags makes a true
      // first result fatal and then requires a SessionContext among the items.
      if (mark > 0 && flags == null) {
        if (result) {
          String s = String.valueOf(session);
          throw new IllegalStateException(decode(1063108770 - 26596, 1063108770 - 27766, (int) combined) + s
            + decode(1063108770 - 26595, -1063108770 - -(char) -30098, (int) combined));
        }
        // ContainerUtil.exists stops at the first match; for an empty list it yields false, so the
        // next check throws.
        result = ContainerUtil.exists(items, entry -> entry instanceof SessionContext);
      }
      // With null flags a false result here throws; afterwards the list must also contain a
      // JoinRequest.
      if (flags == null) {
        if (!result) {
          String s = String.valueOf(session);
          throw new IllegalStateException(decode(1063108770 - 26598, 1063108770 - 29110, (int) combined) + s
            + decode(1063108770 - 26597, -1063108770 - -25765, (int) combined));
        }
        // Any entry whose class is JoinRequest or a subclass of it satisfies this check.
        result = ContainerUtil.exists(items, entry -> entry instanceof JoinRequest);
      }
      // Final check on whichever result the branches above left in place; each failing step throws
      // with its own pair of decoded message pieces.
      if (!result) {
        String s = String.valueOf(session);
        throw new IllegalStateException(decode(1063108770 - 26600, -1063108770 - -(char) -21879, (int) combined) + s
          + decode(1063108770 - 26599, -1063108770 - -28612, (int) combined));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Registers the group resolver and the listener keys, then, when the controller's current
   * session is the given one, wires updates in both directions between this object and each group.
   */
  private void initialize(@NotNull SessionInfo session, @NotNull ConsentController controller, long key) {
    try {
      long factoryKey = key ^ 0x3ca20c2b78ecL;
      long registerKey = key ^ 0x7df53046841bL;
      long sessionKey = key ^ 0x611e1048ce95L;
      long nameKey = key ^ 0x1764545fa92aL;
      long notifyKey = key ^ 0x61a1183bc22L;
      long eventsKey = key ^ 0xbfbde2b00cL;
      long forwardKey = key ^ 0x6736156c6ff7L;
      long forwardHigh = forwardKey >>> 8;
      int forwardLow = (int) (forwardKey << 56 >>> 56);
      // Same XOR constant as forwardKey, so both registrations below carry identical split keys.
      long backwardKey = key ^ 0x6736156c6ff7L;
      long backwardHigh = backwardKey >>> 8;
      int backwardLow = (int) (backwardKey << 56 >>> 56);
      Flag[] flags = FlowGuard.flags();
      // The resolver is registered only for a positive key; a zero or negative key skips straight
      // to the registration calls.
      if (key > 0L) {
        call(ReflectionHelper.method(-3745389161102424982L, key), this, ReflectionHelper.args(
          ReflectionHelper.field(-3745490780163168351L, key).get(null),
          ReflectionHelper.field(-3683486699316053271L, key).get(null),
          factoryKey,
          ReflectionHelper.field(-3745846129739202544L, key).get(null),
          (BiFunction<CardEvent, EntryListener, LicenseGroup>) (event, listener) -> {
            try {
              long innerKey = 106592436342226L;
              long eventKey = innerKey ^ 0x55d50b69ed1fL;
              Flag[] innerFlags = FlowGuard.flags();
              // Asks the event for a value; the returned group depends on whether that value is
              // null.
              Object found = call(ReflectionHelper.method(-3479414802066454400L, innerKey), event,
                ReflectionHelper.args(eventKey));
              if (innerFlags == null) {
                // an event with a value maps to the root, otherwise the listener's bound group is used
                if (found != null) {
                  return (SessionContext) ReflectionHelper.field(-3508182131682647664L, innerKey).get(this);
                }
                // Reads the instance field holding the listener-to-group map and looks the
                // listener up in it; a listener with no entry yields whatever the lookup returns
                // for a missing key.
                Object bindingMap = ReflectionHelper.field(-3507220834051602848L, innerKey).get(this);
                found = call(ReflectionHelper.method(-3713872140871867858L, innerKey), bindingMap,
                  ReflectionHelper.args(listener));
              }
              return (LicenseGroup) found;
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }));
      }
      // A static registry value and the instance's map are read here; the map's key set is passed
      // on as a new ArrayList, so the receiver holds its own list rather than the map's live view.
      Object registry = ReflectionHelper.field(-3745736903310425542L, key).get(null);
      Object map = ReflectionHelper.field(-3745706158594112201L, key).get(this);
      Set keys = (Set) call(ReflectionHelper.method(-3503359014298542376L, key), map, ReflectionHelper.noArgs());
      call(ReflectionHelper.method(-3469884767807569056L, key), this,
        ReflectionHelper.args(registry, registerKey, new ArrayList(keys)));
      // Second registration through the same method id, this time with two static field values
      // instead of the map's keys.
      call(ReflectionHelper.method(-3469884767807569056L, key), this, ReflectionHelper.args(
        ReflectionHelper.field(-3745846129739202544L, key).get(null), registerKey,
        ReflectionHelper.field(-3467348414158727272L, key).get(null)));
      // Fetches the controller's current session and compares it by identity, not equals, so an
      // equal but distinct SessionInfo skips the wiring below.
      SessionInfo current = (SessionInfo) call(ReflectionHelper.method(-3690531469137956271L, key), controller,
        ReflectionHelper.args(sessionKey));
      if (session == current) {
        String name = (String) call(ReflectionHelper.method(-3690130310039347693L, key), controller,
          ReflectionHelper.args(nameKey));
        Object events = name;
        // For a non-negative key a non-null name triggers a notification call with no actions, and
        // events is then replaced by a collection fetched from this.
        if (key >= 0L) {
          if (events != null) {
            call(ReflectionHelper.method(-3681402897953907068L, key), this, ReflectionHelper.args(
              ReflectionHelper.field(-3678519584701401318L, key).get(null), notifyKey, name,
              new NotificationAction2[0]));
          }
          events = call(ReflectionHelper.method(-3745606903466447409L, key), this, ReflectionHelper.args(eventsKey));
        }
        Iterator iterator = (Iterator) call(ReflectionHelper.method(-3471570581690742634L, key), events,
          ReflectionHelper.noArgs());
        // Each pass wires one group; the loop repeats only while flags are null, so with flags
        // present at most one group is wired.
        do {
          boolean hasNext = (Boolean) call(ReflectionHelper.method(-3470246029954611915L, key), iterator,
            ReflectionHelper.noArgs());
          if (!hasNext) {
            return;
          }
          LicenseGroup group = (LicenseGroup) call(ReflectionHelper.method(-3470192111196339289L, key), iterator,
            ReflectionHelper.noArgs());
          // Forward link: updates raised on this are passed to the group.
          call(ReflectionHelper.method(-3459693306563491236L, key), this, ReflectionHelper.args(forwardHigh,
            ReflectionHelper.field(-3678519584701401318L, key).get(null), (Consumer<UpdateEvent>) update -> {
              try {
                long innerKey = 134947807390174L;
                call(ReflectionHelper.method(7747261722641049731L, innerKey), group, ReflectionHelper.args(
                  ReflectionHelper.field(7757470718628761665L, innerKey).get(null), innerKey ^ 0x2a9cdd942340L, update));
              } catch (Throwable t) {
                throw rethrow(t);
              }
            }, (byte) forwardLow));
          // Backward link: updates raised by the group are passed back to this; both links use the
          // same split key.
          call(ReflectionHelper.method(-3685858983963384320L, key), group, ReflectionHelper.args(backwardHigh,
            ReflectionHelper.field(-3678519584701401318L, key).get(null), (Consumer<UpdateEvent>) update -> {
              try {
                long innerKey = 107782660471422L;
                call(ReflectionHelper.method(-4962067504517613669L, innerKey), this, ReflectionHelper.args(
                  ReflectionHelper.field(-5185883733463186463L, innerKey).get(null), innerKey ^ 0x32203abbf0e0L, update));
              } catch (Throwable t) {
                throw rethrow(t);
              }
            }, (byte) backwardLow));
        } while (flags == null);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }


  /**
   * Returns a new list sized for one leading element plus one per map entry, filled from an
   * instance field and then from the map's values, so it can be changed without touching the map.
   */
  @NotNull
  private List<LicenseGroup> collectItems(long key) {
    try {
      Object map = ReflectionHelper.field(8937556908011943227L, key).get(this);
      int size = (Integer) call(ReflectionHelper.method(8973420211406904836L, key), map, ReflectionHelper.noArgs());
      // Capacity size + 1 fits the single element added first plus every value, e.g. 4 map entries
      // give capacity 5.
      ArrayList<LicenseGroup> items = new ArrayList<>(size + 1);
      // The leading element comes from a separate instance field and is added before the map's
      // values, so it is always at index 0.
      call(ReflectionHelper.method(8996360715374868575L, key), items,
        ReflectionHelper.args(ReflectionHelper.field(8938276833985319627L, key).get(this)));
      Object sameMap = ReflectionHelper.field(8937556908011943227L, key).get(this);
      // The map field is read again and its values collection is added in one call, keeping the
      // map's own iteration order.
      Object values = call(ReflectionHelper.method(9156479780346879281L, key), sameMap, ReflectionHelper.noArgs());
      call(ReflectionHelper.method(8938412378583422297L, key), items, ReflectionHelper.args(values));
      return items;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Resolves the current session and, when there is one, pushes a freshly built item list to a
   * static target together with a key derived from the rejoined one.
   */
  @Override
  public void refresh(long key, byte mark) {
    try {
      // Rejoins the split key the same way as validateEntries; a mark of 0x80 or above arrives
      // negative and is restored by the shift pair.
      long combined = key << 8 | (long) mark << 56 >>> 56;
      long sessionKey = combined ^ 0x2699da6aeecdL;
      long updateKey = combined ^ 0x455f87bb930L;
      Flag[] flags = FlowGuard.flags();
      SessionInfo session = (SessionInfo) call(ReflectionHelper.method(-996261132191140870L, combined), this,
        ReflectionHelper.args(sessionKey, ReflectionHelper.field(-1026779374675832880L, combined).get(null)));
      // Nothing is pushed when flags are present or no session is found, so refresh is a no-op
      // before a session exists.
      if (flags != null || session == null) {
        return;
      }
      Object target = ReflectionHelper.field(-1023766288375298110L, combined).get(null);
      Object items = call(ReflectionHelper.method(-1068319483548486680L, combined), this,
        ReflectionHelper.args(session));
      // Target, key and items are passed in one call, so the receiver gets the whole list at once
      // rather than per item.
      call(ReflectionHelper.method(-940399578585776565L, combined), this,
        ReflectionHelper.args(target, updateKey, items));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Accepts a pending join request at most once per instance: a boolean instance field read first
   * and set last guards it, and every failed condition returns without side effects.
   */
  private void attach(long key, LicenseGroup item) {
    try {
      long stateKey = key ^ 0x46f3c4536861L;
      long readyKey = key ^ 0x44d4382d9676L;
      long closedKey = key ^ 0x4f5e0ce3bb25L;
      long itemsKey = key ^ 0x13c30ed55cfL;
      long acceptKey = key ^ 0x14923e27a650L;
      Flag[] flags = FlowGuard.flags();
      // Once this field has been set by an earlier acceptance, later calls return at the next
      // check.
      boolean proceed = ReflectionHelper.field(8610006693474878491L, key).getBoolean(this);
      if (flags == null) {
        if (proceed) {
          return;
        }
        // Only JoinRequest items can proceed; every other group type returns here.
        proceed = item instanceof JoinRequest;
      }
      if (!proceed) {
        return;
      }
      JoinRequest request = (JoinRequest) item;
      // The item's state is read and must be the same object as a specific static RequestState
      // value; any other state returns.
      Object status = call(ReflectionHelper.method(8600734829459104926L, key), item,
        ReflectionHelper.args(stateKey, ReflectionHelper.field(8605174642095489885L, key).get(null)));
      if (status != (RequestState) ReflectionHelper.field(8603169068226816583L, key).get(null)) {
        return;
      }
      Object source = request;
      if (flags == null) {
        // A static boolean check taking the request and a key, the same shape as isReady; a false
        // answer stops before any event is read.
        boolean ready = (Boolean) call(ReflectionHelper.method(8610998309804511430L, key), null,
          ReflectionHelper.args(source, readyKey));
        if (!ready) {
          return;
        }
        // The same method id as the state read, but given a different static field value, now
        // yields the request's CardEvent.
        source = call(ReflectionHelper.method(8600734829459104926L, key), item,
          ReflectionHelper.args(stateKey, ReflectionHelper.field(8605225444026883750L, key).get(null)));
      }
      CardEvent event = (CardEvent) source;
      Object value = event;
      // A closed event stops here; otherwise value becomes the event's list, which may be null.
      if (key > 0L && flags == null) {
        boolean closed = (Boolean) call(ReflectionHelper.method(8603114808407737801L, key), value,
          ReflectionHelper.args(closedKey));
        if (closed) {
          return;
        }
        value = call(ReflectionHelper.method(8603834914939564112L, key), event, ReflectionHelper.args(itemsKey));
      }
      // the request is accepted only while the event carries no items
      if (flags != null || value != null) {
        // The list is fetched a second time before the emptiness check; a null list skips the
        // check and leads straight to acceptance.
        if (flags == null) {
          value = call(ReflectionHelper.method(8603834914939564112L, key), event, ReflectionHelper.args(itemsKey));
        }
        List items = (List) value;
        boolean empty = (Boolean) call(ReflectionHelper.method(8381350034178945614L, key), items,
          ReflectionHelper.noArgs());
        if (!empty) {
          return;
        }
      }
      // Accepting before setting the guard means a failure inside the accept call leaves the guard
      // clear, so a later call can try again.
      call(ReflectionHelper.method(8610331771871825861L, key), request, ReflectionHelper.args(acceptKey));
      ReflectionHelper.field(8610006693474878491L, key).setBoolean(this, true);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Decides whether a model's event is usable: false when there is no event or it is closed,
   * otherwise true only if the event's level is the same object as a specific static AccessLevel
   * value.
   */
  private static boolean isReady(@NotNull CardModel model, long key) {
    try {
      long eventKey = key ^ 0x227fc7efe17L;
      long closedKey = key ^ 0xb8a34ce2d53L;
      long levelKey = key ^ 0x45e808c0c3b9L;
      Flag[] flags = FlowGuard.flags();
      Object source = model;
      // With null flags the model's event is fetched reflectively; otherwise the model itself is
      // cast to CardEvent.
      if (flags == null) {
        source = call(ReflectionHelper.method(-2220918835533253912L, key), model,
          ReflectionHelper.args(eventKey, ReflectionHelper.field(-2232038684773554557L, key).get(null)));
      }
      CardEvent event = (CardEvent) source;
      Object value = event;
      Object expected = flags;
      // A positive key enables the null and closed checks and loads the expected AccessLevel from
      // a static field.
      if (key > 0L) {
        if (flags == null) {
          if (value == null) {
            return false;
          }
          boolean closed = (Boolean) call(ReflectionHelper.method(-2228679822242589761L, key), value,
            ReflectionHelper.args(closedKey));
          if (closed) {
            return false;
          }
          value = call(ReflectionHelper.method(-2229085479251286490L, key), event, ReflectionHelper.args(levelKey));
        }
        expected = ReflectionHelper.field(-2145629445555302045L, key).get(null);
      }
      // Identity comparison, which is sufficient for enum constants such as AccessLevel values.
      return value == (AccessLevel) expected;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds a new LinkedHashMap by looking up the host group, the join request and the guest group
   * in turn and handing each found group to the map; a kind that is absent adds nothing.
   */
  private Map buildMap(@NotNull List items, long key) {
    try {
      long findKey = key ^ 0x7f1c48863910L;
      long findHigh = findKey >>> 8;
      int findLow = (int) (findKey << 56 >>> 56);
      // LinkedHashMap keeps insertion order, so the order of the three lookups below (host, then
      // join request, then guest) sets the order in which callers see the entries.
      LinkedHashMap map = new LinkedHashMap<>();
      // Argument shape matches findFirst, so each lookup yields at most the first group of that
      // class or a subclass.
      Object host = call(ReflectionHelper.method(-5920830175625805147L, key), this,
        ReflectionHelper.args(items, HostGroup.class, findHigh, (byte) findLow));
      // The consumer runs only when a group was found; inside it, a method on the map is invoked
      // with a static field value and the group.
      call(ReflectionHelper.method(-5892098730664398539L, key), host,
        ReflectionHelper.args((Consumer<LicenseGroup>) group -> {
          try {
            long innerKey = 45363573771989L;
            call(ReflectionHelper.method(5713483173012220891L, innerKey), map, ReflectionHelper.args(
              ReflectionHelper.field(5742455506209371248L, innerKey).get(null), group));
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }));
      // The three lookups share one split key, each paired with a different static field value
      // inside its consumer.
      Object join = call(ReflectionHelper.method(-5920830175625805147L, key), this,
        ReflectionHelper.args(items, JoinRequest.class, findHigh, (byte) findLow));
      call(ReflectionHelper.method(-5892098730664398539L, key), join,
        ReflectionHelper.args((Consumer<LicenseGroup>) group -> {
          try {
            long innerKey = 18366460666262L;
            call(ReflectionHelper.method(2308489924216538264L, innerKey), map, ReflectionHelper.args(
              ReflectionHelper.field(2374168425420224651L, innerKey).get(null), group));
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }));
      Object guest = call(ReflectionHelper.method(-5920830175625805147L, key), this,
        ReflectionHelper.args(items, GuestGroup.class, findHigh, (byte) findLow));
      call(ReflectionHelper.method(-5892098730664398539L, key), guest,
        ReflectionHelper.args((Consumer<LicenseGroup>) group -> {
          try {
            long innerKey = 71057570143373L;
            call(ReflectionHelper.method(2094797588235155843L, innerKey), map, ReflectionHelper.args(
              ReflectionHelper.field(2155406624267233933L, innerKey).get(null), group));
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }));
      // The caller owns the returned map; the constructor stores it as bindings.
      return map;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the first item whose runtime class equals type or extends or implements it, passed
   * through a static reflective call whose result is cast to Optional; earlier items win when
   * several match.
   */
  private Optional findFirst(List items, Class type, long key, byte mark) {
    try {
      // Rejoins the split key; the combined value selects the static method used to wrap the
      // match.
      long combined = key << 8 | (long) mark << 56 >>> 56;
      // ContainerUtil.find returns null when nothing matches, and that null is what the wrapping
      // call receives.
      return (Optional) call(ReflectionHelper.method(-7551197195776995711L, combined), null,
        ReflectionHelper.args(ContainerUtil.find(items, given -> type.isAssignableFrom(given.getClass()))));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Invokes a resolved method and rethrows what the target itself threw
  private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
    // InvocationTargetException is unwrapped so callers see what the invoked method threw;
    // failures of the reflection call itself propagate as they are.
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Returns the table entry selected by s0 and s2, decoding it with a key built from s1 and s2 on
   * first use and caching it.
   */
  private static String decode(int s0, int s1, int s2) {
    // The index is s0 ^ s2 ^ 0x1C9A cut to 16 bits; only results below 21 can name a table slot.
    int hash = (s0 ^ s2 ^ 0x1C9A) & 0xFFFF;
    // Out-of-range indexes and null slots give the empty string instead of throwing.
    if (hash >= encodedStrings5.length || encodedStrings5[hash] == null) return ""; // entry left out of this copy
    // Decoding happens once per slot: whichever arguments arrive first fix the cached text, and
    // later calls with the same index return it regardless of s1.
    if (decodedStrings6[hash] == null) {
      char[] arr = encodedStrings5[hash].toCharArray();
      int t;
      // The low byte of the entry's first char picks a substitution value t from a fixed 256-entry
      // table, and t offsets both stream keys.
      switch (arr[0] & 0xFF) {
        case 0: {
          t = 0xFB;
          break;
        }
        case 1: {
          t = 0x22;
          break;
        }
        case 2: {
          t = 0x6B;
          break;
        }
        case 3: {
          t = 0x73;
          break;
        }
        case 4: {
          t = 0xB8;
          break;
        }
        case 5: {
          t = 0x2D;
          break;
        }
        case 6: {
          t = 0x5B;
          break;
        }
        case 7: {
          t = 0xB1;
          break;
        }
        case 8: {
          t = 0x7B;
          break;
        }
        case 9: {
          t = 0x3B;
          break;
        }
        case 10: {
          t = 0x93;
          break;
        }
        case 11: {
          t = 0x16;
          break;
        }
        case 12: {
          t = 0x2E;
          break;
        }
        case 13: {
          t = 0x38;
          break;
        }
        case 14: {
          t = 0xA0;
          break;
        }
        case 15: {
          t = 0x57;
          break;
        }
        case 16: {
          t = 0xB5;
          break;
        }
        case 17: {
          t = 0x84;
          break;
        }
        case 18: {
          t = 0x39;
          break;
        }
        case 19: {
          t = 0x48;
          break;
        }
        case 20: {
          t = 0xE5;
          break;
        }
        case 21: {
          t = 0x58;
          break;
        }
        case 22: {
          t = 0xD9;
          break;
        }
        case 23: {
          t = 0x6C;
          break;
        }
        case 24: {
          t = 0x4D;
          break;
        }
        case 25: {
          t = 0x27;
          break;
        }
        case 26: {
          t = 0xF4;
          break;
        }
        case 27: {
          t = 0x54;
          break;
        }
        case 28: {
          t = 0xE;
          break;
        }
        case 29: {
          t = 0x15;
          break;
        }
        case 30: {
          t = 0x45;
          break;
        }
        case 31: {
          t = 0xA9;
          break;
        }
        case 32: {
          t = 0xB;
          break;
        }
        case 33: {
          t = 0x67;
          break;
        }
        case 34: {
          t = 0xEF;
          break;
        }
        case 35: {
          t = 0x28;
          break;
        }
        case 36: {
          t = 0x9B;
          break;
        }
        case 37: {
          t = 0xD7;
          break;
        }
        case 38: {
          t = 0xDD;
          break;
        }
        case 39: {
          t = 0xE6;
          break;
        }
        case 40: {
          t = 0xF;
          break;
        }
        case 41: {
          t = 0xC1;
          break;
        }
        case 42: {
          t = 128;
          break;
        }
        case 43: {
          t = 0xD4;
          break;
        }
        case 44: {
          t = 0x86;
          break;
        }
        case 45: {
          t = 0x56;
          break;
        }
        case 46: {
          t = 0xBA;
          break;
        }
        case 47: {
          t = 0xAC;
          break;
        }
        case 48: {
          t = 67;
          break;
        }
        case 49: {
          t = 0x5C;
          break;
        }
        case 50: {
          t = 0xB9;
          break;
        }
        case 51: {
          t = 16;
          break;
        }
        case 52: {
          t = 0xBF;
          break;
        }
        case 53: {
          t = 0xDF;
          break;
        }
        case 54: {
          t = 0xB7;
          break;
        }
        case 55: {
          t = 0x66;
          break;
        }
        case 56: {
          t = 0x8B;
          break;
        }
        case 57: {
          t = 25;
          break;
        }
        case 58: {
          t = 50;
          break;
        }
        case 59: {
          t = 0x4F;
          break;
        }
        case 60: {
          t = 0x85;
          break;
        }
        case 61: {
          t = 32;
          break;
        }
        case 62: {
          t = 0x25;
          break;
        }
        case 63: {
          t = 51;
          break;
        }
        case 64: {
          t = 98;
          break;
        }
        case 65: {
          t = 70;
          break;
        }
        case 66: {
          t = 1;
          break;
        }
        case 67: {
          t = 0x51;
          break;
        }
        case 68: {
          t = 8;
          break;
        }
        case 69: {
          t = 0xF9;
          break;
        }
        case 70: {
          t = 0xD3;
          break;
        }
        case 71: {
          t = 76;
          break;
        }
        case 72: {
          t = 80;
          break;
        }
        case 73: {
          t = 0xB0;
          break;
        }
        case 74: {
          t = 0xF6;
          break;
        }
        case 75: {
          t = 13;
          break;
        }
        case 76: {
          t = 0x7C;
          break;
        }
        case 77: {
          t = 0x7D;
          break;
        }
        case 78: {
          t = 0xBC;
          break;
        }
        case 79: {
          t = 54;
          break;
        }
        case 80: {
          t = 0xF5;
          break;
        }
        case 81: {
          t = 2;
          break;
        }
        case 82: {
          t = 113;
          break;
        }
        case 83: {
          t = 0xDC;
          break;
        }
        case 84: {
          t = 0x2B;
          break;
        }
        case 85: {
          t = 127;
          break;
        }
        case 86: {
          t = 28;
          break;
        }
        case 87: {
          t = 0xC2;
          break;
        }
        case 88: {
          t = 0x5F;
          break;
        }
        case 89: {
          t = 0xAB;
          break;
        }
        case 90: {
          t = 0xC7;
          break;
        }
        case 91: {
          t = 0x95;
          break;
        }
        case 92: {
          t = 0x8F;
          break;
        }
        case 93: {
          t = 0x4B;
          break;
        }
        case 94: {
          t = 111;
          break;
        }
        case 95: {
          t = 105;
          break;
        }
        case 96: {
          t = 0xDB;
          break;
        }
        case 97: {
          t = 0x91;
          break;
        }
        case 98: {
          t = 0xCC;
          break;
        }
        case 99: {
          t = 3;
          break;
        }
        case 100: {
          t = 0xB6;
          break;
        }
        case 101: {
          t = 0xD0;
          break;
        }
        case 102: {
          t = 0xC4;
          break;
        }
        case 103: {
          t = 0x8C;
          break;
        }
        case 104: {
          t = 0x37;
          break;
        }
        case 105: {
          t = 0xAD;
          break;
        }
        case 106: {
          t = 0x9F;
          break;
        }
        case 107: {
          t = 0x89;
          break;
        }
        case 108: {
          t = 0xA1;
          break;
        }
        case 109: {
          t = 0xC8;
          break;
        }
        case 110: {
          t = 0xF0;
          break;
        }
        case 111: {
          t = 0xB2;
          break;
        }
        case 112: {
          t = 0xC3;
          break;
        }
        case 113: {
          t = 0xA3;
          break;
        }
        case 114: {
          t = 10;
          break;
        }
        case 115: {
          t = 23;
          break;
        }
        case 116: {
          t = 0xF3;
          break;
        }
        case 117: {
          t = 24;
          break;
        }
        case 118: {
          t = 0x87;
          break;
        }
        case 119: {
          t = 0x90;
          break;
        }
        case 120: {
          t = 0x83;
          break;
        }
        case 121: {
          t = 48;
          break;
        }
        case 122: {
          t = 0xEB;
          break;
        }
        case 123: {
          t = 0xCE;
          break;
        }
        case 124: {
          t = 30;
          break;
        }
        case 125: {
          t = 82;
          break;
        }
        case 126: {
          t = 0x98;
          break;
        }
        case 127: {
          t = 49;
          break;
        }
        case 128: {
          t = 0x9D;
          break;
        }
        case 129: {
          t = 120;
          break;
        }
        case 130: {
          t = 0x8A;
          break;
        }
        case 131: {
          t = 12;
          break;
        }
        case 132: {
          t = 9;
          break;
        }
        case 133: {
          t = 18;
          break;
        }
        case 134: {
          t = 0x82;
          break;
        }
        case 135: {
          t = 0x5D;
          break;
        }
        case 136: {
          t = 0x68;
          break;
        }
        case 137: {
          t = 0x44;
          break;
        }
        case 138: {
          t = 19;
          break;
        }
        case 139: {
          t = 0x59;
          break;
        }
        case 140: {
          t = 6;
          break;
        }
        case 141: {
          t = 0xF1;
          break;
        }
        case 142: {
          t = 0xFA;
          break;
        }
        case 143: {
          t = 58;
          break;
        }
        case 144: {
          t = 119;
          break;
        }
        case 145: {
          t = 0xE9;
          break;
        }
        case 146: {
          t = 0x29;
          break;
        }
        case 147: {
          t = 0xA2;
          break;
        }
        case 148: {
          t = 0xFF;
          break;
        }
        case 149: {
          t = 0x9C;
          break;
        }
        case 150: {
          t = 0xFD;
          break;
        }
        case 151: {
          t = 0xBE;
          break;
        }
        case 152: {
          t = 0xC9;
          break;
        }
        case 153: {
          t = 0xAE;
          break;
        }
        case 154: {
          t = 0x26;
          break;
        }
        case 155: {
          t = 0xED;
          break;
        }
        case 156: {
          t = 17;
          break;
        }
        case 157: {
          t = 0x8D;
          break;
        }
        case 158: {
          t = 35;
          break;
        }
        case 159: {
          t = 0x97;
          break;
        }
        case 160: {
          t = 0xE2;
          break;
        }
        case 161: {
          t = 0xCB;
          break;
        }
        case 162: {
          t = 0xC0;
          break;
        }
        case 163: {
          t = 65;
          break;
        }
        case 164: {
          t = 0xC5;
          break;
        }
        case 165: {
          t = 27;
          break;
        }
        case 166: {
          t = 4;
          break;
        }
        case 167: {
          t = 0x96;
          break;
        }
        case 168: {
          t = 0xAF;
          break;
        }
        case 169: {
          t = 0xE3;
          break;
        }
        case 170: {
          t = 0xCF;
          break;
        }
        case 171: {
          t = 0x6D;
          break;
        }
        case 172: {
          t = 0xDA;
          break;
        }
        case 173: {
          t = 234;
          break;
        }
        case 174: {
          t = 252;
          break;
        }
        case 175: {
          t = 0x65;
          break;
        }
        case 176: {
          t = 0xB4;
          break;
        }
        case 177: {
          t = 0xF7;
          break;
        }
        case 178: {
          t = 0x74;
          break;
        }
        case 179: {
          t = 0x72;
          break;
        }
        case 180: {
          t = 26;
          break;
        }
        case 181: {
          t = 0x79;
          break;
        }
        case 182: {
          t = 0x63;
          break;
        }
        case 183: {
          t = 0xC6;
          break;
        }
        case 184: {
          t = 236;
          break;
        }
        case 185: {
          t = 33;
          break;
        }
        case 186: {
          t = 61;
          break;
        }
        case 187: {
          t = 0x99;
          break;
        }
        case 188: {
          t = 31;
          break;
        }
        case 189: {
          t = 0xB3;
          break;
        }
        case 190: {
          t = 0xAA;
          break;
        }
        case 191: {
          t = 168;
          break;
        }
        case 192: {
          t = 0x8E;
          break;
        }
        case 193: {
          t = 44;
          break;
        }
        case 194: {
          t = 0xE8;
          break;
        }
        case 195: {
          t = 52;
          break;
        }
        case 196: {
          t = 209;
          break;
        }
        case 197: {
          t = 0xCD;
          break;
        }
        case 198: {
          t = 0x88;
          break;
        }
        case 199: {
          t = 0x3E;
          break;
        }
        case 200: {
          t = 0x55;
          break;
        }
        case 201: {
          t = 29;
          break;
        }
        case 202: {
          t = 0xD5;
          break;
        }
        case 203: {
          t = 0xDE;
          break;
        }
        case 204: {
          t = 0xD8;
          break;
        }
        case 205: {
          t = 0x94;
          break;
        }
        case 206: {
          t = 0x53;
          break;
        }
        case 207: {
          t = 0xA5;
          break;
        }
        case 208: {
          t = 64;
          break;
        }
        case 209: {
          t = 47;
          break;
        }
        case 210: {
          t = 0x6A;
          break;
        }
        case 211: {
          t = 0xA7;
          break;
        }
        case 212: {
          t = 0xD6;
          break;
        }
        case 213: {
          t = 60;
          break;
        }
        case 214: {
          t = 0;
          break;
        }
        case 215: {
          t = 0x9A;
          break;
        }
        case 216: {
          t = 0x75;
          break;
        }
        case 217: {
          t = 0x7A;
          break;
        }
        case 218: {
          t = 90;
          break;
        }
        case 219: {
          t = 63;
          break;
        }
        case 220: {
          t = 0xBB;
          break;
        }
        case 221: {
          t = 0xE1;
          break;
        }
        case 222: {
          t = 0xA6;
          break;
        }
        case 223: {
          t = 0x7E;
          break;
        }
        case 224: {
          t = 0x9E;
          break;
        }
        case 225: {
          t = 0x92;
          break;
        }
        case 226: {
          t = 0xF2;
          break;
        }
        case 227: {
          t = 94;
          break;
        }
        case 228: {
          t = 231;
          break;
        }
        case 229: {
          t = 5;
          break;
        }
        case 230: {
          t = 0x70;
          break;
        }
        case 231: {
          t = 0x60;
          break;
        }
        case 232: {
          t = 71;
          break;
        }
        case 233: {
          t = 20;
          break;
        }
        case 234: {
          t = 0x4E;
          break;
        }
        case 235: {
          t = 0xEE;
          break;
        }
        case 236: {
          t = 0x6E;
          break;
        }
        case 237: {
          t = 0xBD;
          break;
        }
        case 238: {
          t = 0x61;
          break;
        }
        case 239: {
          t = 0x76;
          break;
        }
        case 240: {
          t = 7;
          break;
        }
        case 241: {
          t = 0xF8;
          break;
        }
        case 242: {
          t = 0x49;
          break;
        }
        case 243: {
          t = 0x4A;
          break;
        }
        case 244: {
          t = 36;
          break;
        }
        case 245: {
          t = 42;
          break;
        }
        case 246: {
          t = 0xFE;
          break;
        }
        case 247: {
          t = 0x64;
          break;
        }
        case 248: {
          t = 0x81;
          break;
        }
        case 249: {
          t = 0xE4;
          break;
        }
        case 250: {
          t = 0xE0;
          break;
        }
        case 251: {
          t = 0xD2;
          break;
        }
        case 252: {
          t = 0x35;
          break;
        }
        case 253: {
          t = 66;
          break;
        }
        case 254: {
          t = 0xCA;
          break;
        }
        default: {
          t = 0xA4;
        }
      }
      // s2 enters both the index and the seed, so the same s1 paired with a different s2 yields
      // different keys.
      int seed = s1 ^ s2;
      // The first key is the seed's low byte minus t, wrapped into 0..255; e.g. 0x10 - 0x20 = -16
      // becomes 240.
      int k1 = (seed & 0xff) - t;
      if (k1 < 0) {
        k1 += 0x100;
      }
      // The second key does the same with bits 8 to 15 of the seed, e.g. a seed of 0x3410 with t =
      // 0x20 gives 0x34 - 0x20 = 20.
      int k2 = ((seed & 0xffff) >>> 8) - t;
      if (k2 < 0) {
        k2 += 0x100;
      }
      // Even positions use the first key and odd positions the second, so the two interleaved
      // streams evolve independently.
      for (int i = 0; i < arr.length; i++) {
        if (i % 2 == 0) {
          arr[i] = (char) (arr[i] ^ k1);
          // After each char the key is rotated right by 3 within 8 bits and mixed with the decoded
          // char; e.g. key 1 rotates to 32 before the XOR.
          k1 = ((k1 >>> 3 | k1 << 5) ^ arr[i]) & 0xff;
        } else {
          arr[i] = (char) (arr[i] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ arr[i]) & 0xff;
        }
      }
      // The decoded text is interned and cached in the slot matching the table index.
      decodedStrings6[hash] = new String(arr).intern();
    }
    return decodedStrings6[hash];
  }

  /**
   * Throws any Throwable, checked or not, without wrapping: T is inferred as an unchecked type at
   * each call site, and the RuntimeException return type lets callers write throw rethrow(t) so
   * the compiler sees the branch end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Raw entries, filled once by the static initializer and read only through decode.
   */
  private static final String[] encodedStrings5;
  /**
   * Lazily filled cache parallel to the raw table; a null slot means not yet decoded.
   */
  private static final String[] decodedStrings6;


}
