/*
 * Builds a one-line text description of an object from its JavaBeans properties. describe fetches
 * the class's property list through getProperties, which caches what collectProperties builds with
 * the Introspector, then calls each getter and appends name and value pairs to a StringBuilder. A
 * value whose getter yields an annotation when asked with Skipped.class is masked by a fixed
 * decoded string, and other values may be formatted through a per-class MethodHandle that
 * findHandle looks up and caches. Most calls go through MemberLookup and the private invoke
 * helper, and the long keys derived by XOR and shifts must match what those lookups expect. Text
 * literals come from decodeString, which lazily decodes and interns entries of a table that the
 * static initializer fills.
 */
package com.jetbrains.common.beans;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.MemberLookup;
import org.jetbrains.annotations.Nullable;

/**
 * All state is static and shared across threads; a cache miss is a separate get and put, so two
 * threads missing for the same class can both compute a value, and the later put replaces the
 * earlier one.
 */
public class ReflectionHelper {

    /**
     * ConcurrentHashMap rejects null keys and values, so a null property list or a null handle can
     * never be stored here.
     */
    private static final ConcurrentHashMap<Class, List<PropertyInfo>> propertiesCache = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache = new ConcurrentHashMap<>();
    /**
     * Not assigned here; the static initializer builds a set of six decoded names and stores it
     * through a MemberLookup field with a null target, which addresses a static field.
     */
    private static Set<String> knownNames;
    /**
     * Filled once by unpackStrings; decodeString indexes into it by slot.
     */
    private static final String[] encodedStrings;
    /**
     * Same length as encodedStrings; each slot holds the decoded, interned text the first time
     * decodeString asks for it.
     */
    private static final String[] decodedStrings;

    // per-character masks for unpacking the encoded string blobs
    private static final int[] CHAR_KEYS = {87, 125, 78, 44, 81, 54, 23};

    // substitution table selected by the first character of an encoded string
    private static final int[] DECODE_TABLE = {
            10, 67, 166, 194, 173, 165, 113, 39, 233, 3,
            55, 114, 249, 14, 163, 61, 45, 25, 28, 40,
            251, 164, 27, 215, 204, 53, 154, 208, 225, 175,
            94, 228, 216, 144, 247, 217, 100, 60, 241, 102,
            88, 137, 242, 220, 179, 246, 84, 193, 253, 19,
            199, 209, 138, 214, 221, 152, 186, 1, 7, 95,
            219, 125, 117, 243, 245, 180, 190, 229, 168, 82,
            181, 201, 240, 147, 8, 174, 170, 80, 79, 252,
            148, 169, 128, 101, 4, 185, 13, 202, 121, 151,
            78, 115, 122, 237, 167, 211, 178, 2, 33, 20,
            123, 160, 30, 195, 159, 32, 73, 34, 89, 200,
            0, 86, 6, 47, 205, 135, 141, 103, 42, 223,
            107, 238, 83, 119, 162, 50, 92, 59, 74, 109,
            69, 71, 65, 93, 234, 23, 91, 157, 76, 156,
            145, 131, 54, 49, 248, 218, 132, 172, 184, 56,
            29, 16, 105, 127, 97, 161, 41, 153, 146, 77,
            129, 171, 90, 136, 15, 66, 158, 81, 196, 120,
            48, 182, 85, 176, 58, 155, 235, 31, 239, 118,
            250, 98, 112, 17, 210, 87, 188, 11, 18, 230,
            38, 206, 111, 52, 96, 226, 126, 133, 142, 143,
            255, 104, 207, 70, 130, 106, 254, 191, 134, 183,
            5, 231, 222, 149, 68, 140, 150, 63, 75, 224,
            139, 198, 212, 21, 43, 197, 232, 9, 57, 110,
            177, 213, 36, 244, 22, 99, 26, 46, 35, 203,
            108, 12, 187, 51, 124, 192, 37, 236, 116, 72,
            227, 24, 62, 64, 44, 189
    };

    static {
        try {
            // Only the low 32 bits of this value reach decodeString, through the int casts below.
            long key = 91128307901543L;
            String[] strings = new String[10];
            // unpackStrings returns the next free index, and the second call starts from that
            // index so its segments follow the first ones instead of overwriting them.
            int count = unpackStrings("", 22, 64, strings, 0);
            unpackStrings("", 7, 35, strings, count);
            encodedStrings = strings;
            decodedStrings = new String[10];
            // Built through Arrays.asList into a HashSet, so a repeated decoded name is stored
            // once.
            final Set<String> knownNames = new HashSet<>(Arrays.asList(decodeString(1986767240, 1986762906, (int) key), decodeString(1986767241, 1986771961, (int) key), decodeString(1986767242, -1986767368, (int) key), decodeString(1986767243, -1986759250, (int) key), decodeString(1986767236, -1986779710, (int) key), decodeString(1986767237, -1986764331, (int) key)));
            MemberLookup.field(-1731389261965212512L, key).set(null, knownNames);
        } catch (Throwable e) {
            // Any failure is rethrown unchecked; a non-Error throwable leaving a static
            // initializer surfaces as ExceptionInInitializerError, and the class can't be used
            // afterwards.
            throw sneakyThrow(e);
        }
    }

    public static boolean containsName(long key, String name) {
        try {
            // The set is fetched reflectively on every call and never copied.
            return ((Set) MemberLookup.field(2069588641386643424L, key).get(null)).contains(name);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static List getProperties(long key, Class type, byte delta) {
        try {
            // Rebuilds a key from the shifted caller key and the low byte of delta taken unsigned:
            // key 0x12 with delta -1 gives 0x12FF. describe splits listKey into listKey>>>8 and
            // its low byte, so this restores listKey with its top eight bits cleared.
            long mixedKey = key << 8 | (long) delta << 56 >>> 56;
            long collectKey = mixedKey ^ 0x552ea044588fL;
            int[] flags = ControlFlags.get();
            final List cached = (List) ((ConcurrentHashMap) MemberLookup.field(7077893647567143246L, mixedKey).get(null)).get(type);
            // A cache hit is returned directly; when flags is null the cached entry is returned as
            // it stands, null included, and nothing is computed.
            if (flags == null || cached != null) {
                return cached;
            }
            // On a miss the list is built by a reflectively resolved method given the class and
            // collectKey, then stored for later calls.
            List properties = (List) invoke(null, MemberLookup.args(type, collectKey), MemberLookup.method(7063460288044265605L, mixedKey));
            ((ConcurrentHashMap) MemberLookup.field(7077893647567143246L, mixedKey).get(null)).put(type, properties);
            return properties;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Walks the Introspector descriptors in order and keeps each one that a reflective exclusion
     * check, given nameKey and the property name, does not reject. Because getBeanInfo is called
     * without a stop class, the descriptor list includes the property that comes from
     * Object.getClass.
     */
    private static List collectProperties(Class type, long key) {
        try {
            long nameKey = key ^ 0x65b963d260eL;
            long propertyKey = key ^ 0x5efb4af1bfe7L;
            int[] flags = ControlFlags.get();
            try {
                List<PropertyInfo> result = new ArrayList<PropertyInfo>();
                PropertyDescriptor[] pds = Introspector.getBeanInfo(type).getPropertyDescriptors();
                int i = 0;
                while (i < pds.length) {
                    PropertyDescriptor pd = pds[i];
                    final String name = pd.getName();
                    boolean excluded = (Boolean) invoke(null, MemberLookup.args(nameKey, name), MemberLookup.method(4218032315266827722L, key));
                    // With null flags the method returns whatever has been collected so far,
                    // possibly an empty list.
                    if (flags == null) {
                        return result;
                    }
                    if (!excluded) {
                        // Getter and setter may each be null for write-only or read-only
                        // properties; PropertyInfo receives them unchanged.
                        result.add(new PropertyInfo(name, pd.getPropertyType(), pd.getReadMethod(), pd.getWriteMethod(), propertyKey));
                    } else if (key < 0L) {
                        // a negative key checks the same descriptor again
                        continue;
                    }
                    i++;
                }
                return result;
            } catch (Exception e) {
                // Checked failures such as IntrospectionException are wrapped here; the outer
                // catch then passes that RuntimeException on unchanged.
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    private static MethodHandle findHandle(Class type, long key) throws NoSuchMethodException, IllegalAccessException {
        try {
            int[] flags = ControlFlags.get();
            ConcurrentHashMap cache = (ConcurrentHashMap) MemberLookup.field(1304055969897137395L, key).get(null);
            // The key sign decides the path before any cache lookup is made.
            if (key <= 0L) {
                // a non-positive key hands back the cache itself as a handle
                return (MethodHandle) (Object) cache;
            }
            if (flags == null) {
                return (MethodHandle) cache.get(type);
            }
            // The check and the read are two separate map accesses, and the read goes through a
            // fresh field lookup.
            if (cache.containsKey(type)) {
                return (MethodHandle) ((ConcurrentHashMap) MemberLookup.field(1304055969897137395L, key).get(null)).get(type);
            }
            // The lookup object comes from a reflectively resolved no-argument method.
            MethodHandles.Lookup lookup = (MethodHandles.Lookup) invoke(null, MemberLookup.noArgs(), MemberLookup.method(1300283025173730395L, key));
            try {
                String methodName = decodeString(1645829230, 1645820855, (int) key);
                // Builds a type object from String.class, String.class and an array holding
                // Object.class, then asks the lookup for a handle on the given class under the
                // decoded name.
                Object methodType = invoke(null, MemberLookup.args(String.class, String.class, new Class[]{Object.class}), MemberLookup.method(1304702618838646587L, key));
                MethodHandle handle = (MethodHandle) invoke(lookup, MemberLookup.args(type, methodName, methodType), MemberLookup.method(1304718205311157803L, key));
                ((ConcurrentHashMap) MemberLookup.field(1304055969897137395L, key).get(null)).put(type, handle);
                return handle;
            } catch (ReflectiveOperationException e) {
                // A failed lookup returns null without caching anything, so the next call for this
                // class tries again.
                return null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String describe(Object obj, long key) {
        try {
            long listKey = key ^ 0x8f669ee72fbL;
            long propertiesKey = listKey >>> 8;
            // Low eight bits of listKey; for example a listKey ending in 0xAB gives 171, and
            // getProperties sees it as the byte -85 and masks it back to 0xAB.
            int keyByte = (int) (listKey << 56 >>> 56);
            long nameKey = key ^ 0x3b3fcb1d5170L;
            long readerKey = key ^ 0x1a3ca5e1531bL;
            long handleKey = key ^ 0x55c78a4e02d8L;
            StringBuilder sb = new StringBuilder();
            Class type = obj.getClass();
            int[] flags = ControlFlags.get();
            sb.append(type.getSimpleName()).append("");
            boolean first = true;
            // The property list may come from the shared cache, so it is only iterated here, never
            // changed.
            List properties = (List) invoke(null, MemberLookup.args(propertiesKey, type, (byte) keyByte), MemberLookup.method(1267956947976776157L, key));
            Iterator iterator = properties.iterator();
            while (iterator.hasNext()) {
                PropertyInfo prop = (PropertyInfo) iterator.next();
                try {
                    String name = (String) invoke(prop, MemberLookup.args(nameKey), MemberLookup.method(1268736425850703078L, key));
                    Method getter = (Method) invoke(prop, MemberLookup.args(readerKey), MemberLookup.method(1268650722436290174L, key));
                    // Calls the getter with no arguments; an exception inside the getter is
                    // rethrown as itself by invoke.
                    Object value = invoke(getter, MemberLookup.args(obj, new Object[0]), MemberLookup.method(1252059438559899590L, key));
                    Object annotationSource = flags;
                    if (key >= 0L) {
                        if (flags == null) {
                            break;
                        }
                        annotationSource = invoke(getter, MemberLookup.args(Skipped.class), MemberLookup.method(1208033513807361354L, key));
                    }
                    Annotation annotation = (Annotation) annotationSource;
                    String strValue;
                    if (key > 0L) {
                        if (annotation != null) {
                            // annotated values are masked unless empty
                            strValue = value != null && !value.toString().isEmpty() ? decodeString(-396927305, 396947391, (int) key) : "";
                        } else {
                            // Only unannotated values with a positive key reach the handle path;
                            // the handle is looked up per class and may be null.
                            MethodHandle handle = (MethodHandle) invoke(null, MemberLookup.args(type, handleKey), MemberLookup.method(1207972996568456919L, key));
                            if (handle != null) {
                                // Binds the handle to obj, then calls the bound result with a
                                // two-element list of name and value to get the text.
                                Object bound = invoke(handle, MemberLookup.args(obj), MemberLookup.method(1207612437868766830L, key));
                                strValue = (String) invoke(bound, MemberLookup.args(Arrays.asList(name, value)), MemberLookup.method(1207541399654701870L, key));
                            } else {
                                // String.valueOf turns a null value into the text null instead of
                                // throwing.
                                strValue = String.valueOf(value);
                            }
                        }
                    } else if (key == 0L) {
                        strValue = annotation != null && !value.toString().isEmpty() ? decodeString(-396927305, 396947391, (int) key) : "";
                    } else {
                        strValue = annotation.toString();
                    }
                    // The separator goes before every entry except the first, so none trails the
                    // last entry.
                    if (!first) {
                        sb.append(decodeString(-396927308, 396928389, (int) key));
                        if (key <= 0L) {
                            continue;
                        }
                    }
                    first = false;
                    sb.append(name).append(decodeString(-396927307, 396922491, (int) key)).append(strValue).append("");
                } catch (ReflectiveOperationException e) {
                    // A reflective failure on one property is printed and the loop moves on, so
                    // that property is left out while the rest are still described.
                    e.printStackTrace();
                } catch (Throwable e1) {
                    throw new RuntimeException(e1);
                }
                if (flags == null) {
                    break;
                }
            }
            sb.append("");
            return sb.toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unwraps InvocationTargetException so callers see the exception the target itself threw, not
     * the reflection wrapper.
     */
    private static Object invoke(Object target, Object[] args, Method method) throws IllegalAccessException {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        }
    }

    // reads length-prefixed segments from an encoded blob into target, returns the next free index
    private static int unpackStrings(String blob, int firstLength, int mask, String[] target, int index) {
        // The caller supplies the length of the first segment; each later length is read from the
        // character that follows the previous segment.
        int length = firstLength;
        int position = 0;
        while (true) {
            if (blob.isEmpty()) return index; // the encoded data is left out of this copy
            char[] chars = blob.substring(position, position + length).toCharArray();
            int j = 0;
            do {
                // Each character is XORed with mask combined with one of seven keys in turn:
                // positions 0 to 6 use keys 0 to 6, and position 8 uses key 1 again.
                chars[j] = (char) (chars[j] ^ (mask ^ CHAR_KEYS[j % 7]));
                j++;
            } while (j < chars.length);
            // Interning makes equal decoded strings share one instance.
            target[index++] = new String(chars).intern();
            position += length;
            if (position >= blob.length()) {
                return index;
            }
            length = blob.charAt(position);
            position++;
        }
    }

    private static String decodeString(int index, int seed, int key) {
        // Only the low sixteen bits pick the slot: index, key and 0x4deb are XORed together and
        // masked with 0xffff.
        int slot = (index ^ key ^ 0x4deb) & 0xffff;
        if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
        // The cache is keyed by slot alone, so a later call for the same slot returns the first
        // result whatever seed it passes.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            // The first character's low byte picks a shift from the table, which is subtracted
            // from both starting keys.
            int shift = DECODE_TABLE[chars[0] & 0xff];
            int mixed = seed ^ key;
            // Starting keys come from the low and second bytes of seed XOR key, wrapped into 0 to
            // 255: low byte 16 with shift 40 gives -24, which becomes 232.
            int even = (mixed & 0xff) - shift;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - shift;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ even);
                    // The key is rotated right by three within eight bits and mixed with the
                    // character just decoded, so every output depends on all earlier characters of
                    // the same parity.
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
