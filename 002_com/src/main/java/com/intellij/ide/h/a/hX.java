/*
 * Implements s as a forwarder: each public method derives keys from its key argument, obtains a
 * delegate either by reflectively invoking a method on this instance or from a get(this) call, and
 * then reflectively invokes a method on that delegate with the caller's arguments. Exceptions
 * thrown inside reflective targets are unwrapped so callers see the thrown object itself, and
 * anything escaping is rethrown unchecked through rethrow$. Methods with @NotNull results pass a
 * null result to a static check call with a per-site index, and the static H(int) formats and
 * throws messages drawn from a string table that the static initializer unpacks and a(int, int,
 * int) decodes lazily.
 */
package com.intellij.ide.h.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Each method resolves its target reflectively through t and forwards the call.
class hX implements com.intellij.ide.h.s {
    /**
     * Final and set once by the constructor from its second argument; no shown method reads this
     * field by name.
     */
    final com.intellij.ide.h.X.r val$defaultMessages;
    /**
     * Final and set once by the constructor to the HU instance it receives; no shown method reads
     * it by name.
     */
    final HU this$0;
    /**
     * Eleven-slot table of encoded entries filled by the static initializer; a(int, int, int)
     * reads it by slot and treats a null or out-of-range slot as empty instead of failing.
     */
    private static final String[] a;
    /**
     * Per-slot cache of decoded strings, created with the same length as a; a slot is filled the
     * first time a(int, int, int) decodes it and is returned unchanged on every later call.
     */
    private static final String[] b;

    // Unpacks the encoded string table; entries are decoded on demand by a(int, int, int).
    static {
        // Eleven slots, matching the b cache created alongside it; index advances by one per
        // stored chunk, so a twelfth chunk would throw ArrayIndexOutOfBoundsException.
        String[] decoded = new String[11];
        int index = 0;
        String packed = "";
        // Bounds the walk through the packed text: after each chunk, offset moves past it, and
        // another chunk is read only while offset stays below this length.
        int packedLength = ""
                .length();
        // Length of the first chunk only; every later length is read from the packed text itself,
        // stored as the single char just before its chunk.
        char chunkLength = '*';
        // Starts at -1 because every chunk read first increments offset to step over its length
        // char; for the first chunk that increment brings offset to 0.
        int offset = -1;
        outer: while (true) {
            if (packed.isEmpty()) { a = decoded; b = new String[11]; break; } // the encoded data is left out of this copy
            // XOR seed for the first segment; the second segment's chunks use a different seed,
            // set just before each of them is cut.
            int seed = 103;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // Stage -1 sends each finished chunk of the first segment through the default branch
            // of the switch below; stage 0 selects the branch that handles the second segment.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                // buffer, chars and the chunk's array are one and the same, so the transform below
                // rewrites the chunk in place before it becomes a String.
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int ready;
                // ready decides whether to test for completion before transforming a char: a chunk
                // of one char or fewer goes straight to the transform, a longer one tests first
                // and finds work left.
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        limit = limitCopy;
                        // A chunk is finished once position reaches its length; at that point
                        // every char has been transformed exactly once and the array becomes the
                        // stored value.
                        if (limitCopy <= position) {
                            // Interned so that equal decoded entries share one String instance.
                            String value = new String(buffer).intern();
                            int limitValue = limit;
                            switch (currentStage) {
                                case 0:
                                    decoded[index++] = value;
                                    // Steps past the stored chunk; if text remains, the char at
                                    // the new offset is the next chunk's length and the loop
                                    // continues with the same seed and stage.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Second segment exhausted: publish the decoded entries
                                    // together with a fresh cache of the same size, then leave
                                    // every loop.
                                    a = decoded;
                                    b = new String[11];
                                    break outer;
                                default:
                                    decoded[index++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        // continue outer restarts at the top with the first
                                        // segment's seed, and the increment there skips the length
                                        // char just read.
                                        continue outer;
                                    }
                                    // First segment finished: switch to the second packed text,
                                    // reset offset to -1 and set its first chunk length, then fall
                                    // through to the stage-0 setup below.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0014';
                                    offset = -1;
                                    break;
                            }
                            // Setup shared by every second-segment chunk: seed 75, skip the length
                            // char, cut the chunk, set stage 0, and break back to the loop that
                            // re-reads stage and rebuilds the working variables.
                            seed = 75;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int maskValue = mask;
                    char[] target = buffer;
                    int slot = position;
                    while (true) {
                        char[] current = target;
                        int currentSlot = slot;
                        int currentMask = maskValue;
                        char original = target[slot];
                        int xorValue;
                        // The XOR constant cycles with period seven over the char position, so
                        // positions 2 and 9 (9 % 7 = 2) get the same constant; it is combined with
                        // the segment seed before being applied.
                        switch (position % 7) {
                            case 0:
                                xorValue = 124;
                                break;
                            case 1:
                                xorValue = 44;
                                break;
                            case 2:
                                xorValue = 109;
                                break;
                            case 3:
                                xorValue = 111;
                                break;
                            case 4:
                                xorValue = 32;
                                break;
                            case 5:
                                xorValue = 28;
                                break;
                            default:
                                xorValue = 54;
                                break;
                        }
                        // Each char is replaced in place by char ^ (seed ^ constant), so applying
                        // the same step twice would restore it.
                        current[currentSlot] = (char) (original ^ (currentMask ^ xorValue));
                        position++;
                        // Both segments use a nonzero seed, so each pass transforms exactly one
                        // char and then returns to the completion test.
                        if (mask != 0) {
                            ready = 1;
                            break;
                        }
                        maskValue = mask;
                        target = buffer;
                        slot = mask;
                    }
                }
            }
        }
    }

    /**
     * Only assignments of the two final fields; an instance is fully set up once this returns, and
     * no method depends on any later initialization step.
     */
    hX(HU outer, com.intellij.ide.h.X.r defaultMessages) {
        this$0 = outer;
        val$defaultMessages = defaultMessages;
    }

    /**
     * Two-step forward: a method invoked on this with (sessionInfo, key ^ constant, flag) yields
     * the delegate, then a second method invoked on that delegate with (sessionInfo, key, flag,
     * secondFlag) yields the r result. XOR with 0L is the identity, so passKey always equals key.
     */
    @Override
    public com.intellij.ide.h.r H(com.intellij.ide.h.Y sessionInfo, long key, boolean flag, boolean secondFlag) {
        try {
            // lookupKey goes only to the self-directed first call; both Method objects are chosen
            // with the unchanged key together with a per-call constant.
            long lookupKey = key ^ 0x7ba0bf662bd9L;
            long passKey = key ^ 0L;
            // The first argument array carries sessionInfo, lookupKey and flag; secondFlag is held
            // back from this step and reaches only the delegate.
            Object[] args = com.jetbrains.codeWithMe.model.t.a(sessionInfo, lookupKey, flag);
            Method method = com.jetbrains.codeWithMe.model.t.d(-1976177687189503037L, key);
            Object delegate;
            try {
                // The delegate comes from a call on this rather than from a stored reference, so
                // it is obtained afresh on every call.
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException makes the exception thrown by the invoked
                // method reach the caller itself, not a reflective wrapper around it.
                throw e.getTargetException();
            }
            // The delegate receives the caller's key rather than lookupKey, plus both booleans in
            // this signature's order.
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey, flag, secondFlag);
            Method call = com.jetbrains.codeWithMe.model.t.d(-1775467940087165926L, key);
            try {
                // The cast expects an r or null from the invoked method; anything else fails with
                // ClassCastException, which the outer catch passes on.
                return (com.intellij.ide.h.r) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow$, so callers can receive
            // checked exceptions this signature does not declare.
            throw rethrow$(thrown);
        }
    }

    /**
     * Same two-step shape as the r-returning overload, but the delegate call follows this
     * signature's order (sessionInfo, flag, key, secondFlag) and the boxed result is unboxed.
     */
    @Override
    public boolean H(com.intellij.ide.h.Y sessionInfo, boolean flag, long key, boolean secondFlag) {
        try {
            long lookupKey = key ^ 0x387cfd32c52aL;
            long passKey = key ^ 0L;
            Object[] args = com.jetbrains.codeWithMe.model.t.a(sessionInfo, lookupKey, flag);
            Method method = com.jetbrains.codeWithMe.model.t.d(747728385870966064L, key);
            Object delegate;
            try {
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, flag, passKey, secondFlag);
            Method call = com.jetbrains.codeWithMe.model.t.d(698161792352887218L, key);
            try {
                // Unboxing a null result throws NullPointerException, which the outer catch hands
                // to rethrow$ like any other throwable.
                return (Boolean) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Takes the key as a long plus a trailing byte and joins them into one 64-bit fullKey that
     * selects both Method objects; the pieces are split back out for the delegate call.
     */
    @Override
    public void H(com.intellij.ide.h.Y sessionInfo, long key, byte keyByte, boolean flag, boolean secondFlag) {
        try {
            // fullKey is key shifted left eight bits with the byte's unsigned value in the low
            // bits. Example: key 5 and keyByte -1 give (long) -1 << 56 >>> 56 = 255, so fullKey =
            // 5 * 256 + 255 = 1535.
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long lookupKey = fullKey ^ 0x7a9247b72152L;
            long mixedKey = fullKey ^ 0L;
            // Splitting reverses the join: 1535 >>> 8 = 5, and the low byte 255 is cast back to
            // byte -1. The top eight bits of key are dropped by the join, so passKey equals key
            // only when those bits are zero; key -1 comes back as 2^56 - 1.
            long passKey = mixedKey >>> 8;
            int passByte = (int) (mixedKey << 56 >>> 56);
            // The self-directed call receives sessionInfo and flag with fullKey ^ constant, not
            // the split pieces; secondFlag again reaches only the delegate.
            Object[] args = com.jetbrains.codeWithMe.model.t.a(sessionInfo, lookupKey, flag);
            // Both Method objects are chosen with fullKey, so the byte takes part in the selection
            // as well as the long.
            Method method = com.jetbrains.codeWithMe.model.t.d(-1290221988755453624L, fullKey);
            Object delegate;
            try {
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey, (byte) passByte, flag, secondFlag);
            Method call = com.jetbrains.codeWithMe.model.t.d(-1312645573500656918L, fullKey);
            try {
                // Void target: the reflective return value is discarded and the method returns
                // once the call completes without throwing.
                call.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same joined-key pattern as the previous void overload, but the self-directed call gets only
     * (lookupKey, sessionInfo) and the delegate receives (key, byte, sessionInfo) in this
     * signature's order.
     */
    @Override
    public void H(long key, byte keyByte, com.intellij.ide.h.Y sessionInfo) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long lookupKey = fullKey ^ 0x3a0bf335f6b4L;
            long mixedKey = fullKey ^ 0L;
            long passKey = mixedKey >>> 8;
            int passByte = (int) (mixedKey << 56 >>> 56);
            // sessionInfo is the only caller argument the first step sees; the split key and byte
            // are built for the second step alone.
            Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
            Method method = com.jetbrains.codeWithMe.model.t.d(3278777042865694902L, fullKey);
            Object delegate;
            try {
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(passKey, (byte) passByte, sessionInfo);
            Method call = com.jetbrains.codeWithMe.model.t.d(3336873305448327709L, fullKey);
            try {
                call.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Passes the u value through unchanged: the self-directed call gets (lookupKey, sessionInfo)
     * and the delegate call gets (sessionInfo, value, key); the key needs no splitting because no
     * byte is taken.
     */
    @Override
    public void H(com.intellij.ide.h.Y sessionInfo, u value, long key) {
        try {
            long lookupKey = key ^ 0x1b257e1410c2L;
            long passKey = key ^ 0L;
            Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
            Method method = com.jetbrains.codeWithMe.model.t.d(-3749616710805172544L, key);
            Object delegate;
            try {
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, value, passKey);
            Method call = com.jetbrains.codeWithMe.model.t.d(-3752021591390179370L, key);
            try {
                call.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Joins key and keyByte as in the other byte-taking overloads; argument goes only to the
     * delegate call, and the returned List is cast without any element type.
     */
    @Override
    public List H(com.intellij.ide.h.Y sessionInfo, long key, com.intellij.H.h.X argument, byte keyByte) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long lookupKey = fullKey ^ 0x30c13f5894dL;
            long mixedKey = fullKey ^ 0L;
            long passKey = mixedKey >>> 8;
            int passByte = (int) (mixedKey << 56 >>> 56);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
            Method method = com.jetbrains.codeWithMe.model.t.d(5942982800490059599L, fullKey);
            Object delegate;
            try {
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The delegate receives the arguments in this signature's order, with the split key
            // and byte in the places the caller gave them.
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey, argument, (byte) passByte);
            Method call = com.jetbrains.codeWithMe.model.t.d(5887263692059445459L, fullKey);
            try {
                return (List) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the delegate's String; key and byte are joined and split as above, and flag reaches
     * only the delegate call, not the self-directed one.
     */
    @Override
    public String h(com.intellij.ide.h.Y sessionInfo, long key, byte keyByte, boolean flag) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long lookupKey = fullKey ^ 0x6854e045495eL;
            long mixedKey = fullKey ^ 0L;
            long passKey = mixedKey >>> 8;
            int passByte = (int) (mixedKey << 56 >>> 56);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
            Method method = com.jetbrains.codeWithMe.model.t.d(-7896257076789799076L, fullKey);
            Object delegate;
            try {
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey, (byte) passByte, flag);
            Method call = com.jetbrains.codeWithMe.model.t.d(-7951891706227145876L, fullKey);
            try {
                return (String) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Unlike the byte-taking String forms, flag reaches both calls; the delegate's String is
     * returned without any null check, so null can come back.
     */
    @Override
    public String H(com.intellij.ide.h.Y sessionInfo, long key, boolean flag) {
        try {
            long lookupKey = key ^ 0x1e98b760a609L;
            long passKey = key ^ 0L;
            Object[] args = com.jetbrains.codeWithMe.model.t.a(sessionInfo, lookupKey, flag);
            Method method = com.jetbrains.codeWithMe.model.t.d(7584996241780690451L, key);
            Object delegate;
            try {
                delegate = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey, flag);
            Method call = com.jetbrains.codeWithMe.model.t.d(7656104859950836247L, key);
            try {
                return (String) call.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Single-step forward: the delegate comes from get(this) on the object t.c returns for the
     * constant and key, and the method is invoked on it with (sessionInfo, key, flag).
     */
    @Override
    public String a(com.intellij.ide.h.Y sessionInfo, long key, boolean flag) {
        try {
            long passKey = key ^ 0L;
            Object delegate = com.jetbrains.codeWithMe.model.t.c(-6463078335613109741L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey, flag);
            Method method = com.jetbrains.codeWithMe.model.t.d(-6466184730828790735L, key);
            try {
                return (String) method.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Single-step forward with the joined key: get(this) supplies the delegate, and the call
     * receives the split key first, then sessionInfo, the byte and flag.
     */
    @Override
    public String X(long key, com.intellij.ide.h.Y sessionInfo, byte keyByte, boolean flag) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long mixedKey = fullKey ^ 0L;
            long passKey = mixedKey >>> 8;
            int passByte = (int) (mixedKey << 56 >>> 56);
            Object delegate = com.jetbrains.codeWithMe.model.t.c(2557991511386914594L, fullKey).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(passKey, sessionInfo, (byte) passByte, flag);
            Method method = com.jetbrains.codeWithMe.model.t.d(2554214459880742462L, fullKey);
            try {
                return (String) method.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Takes only a key: the delegate from get(this) is invoked with that key alone and the result
     * cast to Hr.
     */
    @Override
    public com.intellij.ide.h.X.Hr H(long key) {
        try {
            long passKey = key ^ 0L;
            Object delegate = com.jetbrains.codeWithMe.model.t.c(9217401327750816695L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(passKey);
            Method method = com.jetbrains.codeWithMe.model.t.d(9216498570899829063L, key);
            try {
                return (com.intellij.ide.h.X.Hr) method.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public String H(@Nullable com.intellij.ide.h.Y sessionInfo, long key) {
        try {
            long lookupKey = key ^ 0x2f2647a04f32L;
            long passKey = key ^ 0L;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
                Method method = com.jetbrains.codeWithMe.model.t.d(-7780360379470540496L, key);
                Object delegate;
                try {
                    delegate = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The delegate call gets sessionInfo and the unchanged key; lookupKey appears only
                // in the self-directed step.
                Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey);
                Method call = com.jetbrains.codeWithMe.model.t.d(-7780260378102342256L, key);
                String result;
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A static method is invoked with a null receiver and the single argument 0; if it
                // returns normally, result is still returned, null included. Anything it throws is
                // unwrapped and leaves through the outer handlers.
                if (key > 0L && result == null) {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(0);
                    Method check = com.jetbrains.codeWithMe.model.t.d(-7780220125102994859L, key);
                    try {
                        check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public String h(@Nullable com.intellij.ide.h.Y sessionInfo, long key) {
        try {
            long lookupKey = key ^ 0x27fba27136ddL;
            long passKey = key ^ 0L;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
                Method method = com.jetbrains.codeWithMe.model.t.d(-1303348262669653793L, key);
                Object delegate;
                try {
                    delegate = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, passKey);
                Method call = com.jetbrains.codeWithMe.model.t.d(-1303651427364496716L, key);
                String result;
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(1);
                    Method check = com.jetbrains.codeWithMe.model.t.d(-1303770267696925766L, key);
                    try {
                        check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Follows the same two-step pattern, with (key, sessionInfo) order in the delegate call and
     * the static check run with index 2 whenever key >= 0 and the result is null.
     */
    @Override
    @NotNull
    public String a(@Nullable long key, @Nullable com.intellij.ide.h.Y sessionInfo) {
        try {
            long lookupKey = key ^ 0x56304fd671cL;
            long passKey = key ^ 0L;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
                Method method = com.jetbrains.codeWithMe.model.t.d(-4888462568303118050L, key);
                Object delegate;
                try {
                    delegate = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(passKey, sessionInfo);
                Method call = com.jetbrains.codeWithMe.model.t.d(-4888196482780129178L, key);
                String result;
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && result == null) {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(2);
                    Method check = com.jetbrains.codeWithMe.model.t.d(-4888321762007637381L, key);
                    try {
                        check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * When guard is null, value is returned without any delegate call. Otherwise a null value
     * first triggers the static check with index 3, then the usual two-step forward runs.
     * Whichever result is reached, a null one with key > 0 triggers a second check with index 4.
     */
    @Override
    @NotNull
    public String H(@Nullable long key, @Nullable com.intellij.ide.h.@NotNull Y sessionInfo, byte keyByte, @NotNull String value) {
        try {
            long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
            long lookupKey = fullKey ^ 0x373e5e9c6978L;
            long mixedKey = fullKey ^ 0L;
            long passKey = mixedKey >>> 8;
            int passByte = (int) (mixedKey << 56 >>> 56);
            // guard is only compared with null; its content is never used in this method.
            String guard = HS.X();
            String result;
            resolved: {
                checked: {
                    IllegalStateException failure;
                    try {
                        // result is preset to value so the guard-null shortcut can return it
                        // without any reflective call.
                        result = value;
                        if (guard == null) {
                            break resolved;
                        }
                        // A non-null value skips the first check and goes straight to the
                        // delegation.
                        if (result != null) {
                            break checked;
                        }
                    } catch (IllegalStateException e) {
                        try {
                            throw a(e);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw a(failure);
                        }
                    }
                    try {
                        // Reached only for a null value with guard present; if the static call
                        // returns normally, execution continues to the delegation with value still
                        // null.
                        Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(3);
                        Method check = com.jetbrains.codeWithMe.model.t.d(-5598815340376609761L, fullKey);
                        try {
                            check.invoke(null, checkArgs);
                            break checked;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                    }
                    throw a(failure);
                }
                // The delegate's result replaces the preset value; this path runs only when guard
                // is non-null.
                Object[] args = com.jetbrains.codeWithMe.model.t.a(lookupKey, sessionInfo);
                Method method = com.jetbrains.codeWithMe.model.t.d(-5598955733021444230L, fullKey);
                Object delegate;
                try {
                    delegate = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] callArgs = com.jetbrains.codeWithMe.model.t.a(passKey, sessionInfo, (byte) passByte, value);
                Method call = com.jetbrains.codeWithMe.model.t.d(-5598553373218448080L, fullKey);
                try {
                    result = (String) call.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                // This check passes index 4 but uses the same method constant as the index-3 check
                // above, so one static method serves both sites.
                if (key > 0L && result == null) {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(4);
                    Method check = com.jetbrains.codeWithMe.model.t.d(-5598815340376609761L, fullKey);
                    try {
                        check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public String H(long key, String value) {
        try {
            long passKey = key ^ 0L;
            try {
                Object delegate = com.jetbrains.codeWithMe.model.t.c(5375283236287092421L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.t.a(passKey, value);
                Method method = com.jetbrains.codeWithMe.model.t.d(5374482794379679769L, key);
                String result;
                try {
                    result = (String) method.invoke(delegate, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && result == null) {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(5);
                    Method check = com.jetbrains.codeWithMe.model.t.d(5375660622130500808L, key);
                    try {
                        check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Obtains an s through a self-directed call with flag false, and retries with flag true when
     * that first answer is the very object get(this) returns for its constant; otherwise the first
     * answer is returned.
     */
    private com.intellij.ide.h.s H(long key, com.intellij.ide.h.Y sessionInfo) {
        try {
            long lookupKey = key ^ 0x178906d147eL;
            // guard is read before any reflective call and is only compared with null.
            String guard = HS.X();
            Object[] args = com.jetbrains.codeWithMe.model.t.a(sessionInfo, lookupKey, false);
            Method method = com.jetbrains.codeWithMe.model.t.d(-2651408496409478044L, key);
            com.intellij.ide.h.s found;
            String guardCopy;
            try {
                // The method runs on this with (sessionInfo, lookupKey, false); the retry below
                // uses the same Method constant, so only the boolean differs between the two
                // attempts.
                found = (com.intellij.ide.h.s) method.invoke(this, args);
                guardCopy = guard;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.h.s candidate;
            fallback: {
                IllegalStateException failure;
                try {
                    candidate = found;
                    Object compared = guardCopy;
                    // With key > 0 and a null guard, the first answer is returned without any
                    // comparison.
                    if (key > 0L) {
                        if (compared == null) {
                            return candidate;
                        }
                        compared = com.jetbrains.codeWithMe.model.t.c(-2650424010023532694L, key).get(this);
                    }
                    // Reference identity, not equals: only the very same object triggers the
                    // retry.
                    if (candidate == (com.intellij.ide.h.X.r) compared) {
                        break fallback;
                    }
                } catch (IllegalStateException e) {
                    try {
                        throw a(e);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    return found;
                } catch (IllegalStateException e) {
                    failure = e;
                }
                throw a(failure);
            }
            // Second attempt with flag true; its answer is returned without another comparison,
            // even if it is the same object again.
            Object[] retryArgs = com.jetbrains.codeWithMe.model.t.a(sessionInfo, lookupKey, true);
            Method retry = com.jetbrains.codeWithMe.model.t.d(-2651408496409478044L, key);
            try {
                candidate = (com.intellij.ide.h.s) retry.invoke(this, retryArgs);
                return candidate;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Scans entries reached from this for a holder whose target equals sessionInfo and returns
     * that holder's s; with no match, the object from get(this) for the first constant is
     * returned, as it is at once for a null sessionInfo. A true flag compares each holder's
     * children, a false flag compares its owner.
     */
    private com.intellij.ide.h.s H_3(com.intellij.ide.h.Y sessionInfo, long key, boolean flag) {
        try {
            // Four keys are derived up front: listKey for the child list, passKey and passByte for
            // each target lookup, resultKey for the holder's result and ownerKey for the owner
            // lookup.
            long listKey = key ^ 0x5e5fc79010dfL;
            long mixedKey = key ^ 0x7bf897aeb7f0L;
            // Split like the joined keys elsewhere: passKey is the upper 56 bits and passByte the
            // low eight bits of key ^ constant.
            long passKey = mixedKey >>> 8;
            int passByte = (int) (mixedKey << 56 >>> 56);
            long resultKey = key ^ 0x75a790eb2fe9L;
            long ownerKey = key ^ 0x57453e232e1dL;
            String guard = HS.X();
            try {
                // A null sessionInfo returns before any traversal, so every equals call below runs
                // on a non-null receiver.
                if (sessionInfo == null) {
                    return (com.intellij.ide.h.X.r) com.jetbrains.codeWithMe.model.t.c(-3510049999531764972L, key)
                            .get(this);
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            // Two get calls chain, the second on the result of the first, yielding the container
            // whose method returns the iterable entries.
            Object outerInstance = com.jetbrains.codeWithMe.model.t.c(-3509924905724706587L, key).get(this);
            Object container = com.jetbrains.codeWithMe.model.t.c(-3509050723520610851L, key).get(outerInstance);
            Object[] args = com.jetbrains.codeWithMe.model.t.d();
            Method method = com.jetbrains.codeWithMe.model.t.d(-3508897604547093420L, key);
            Object entries;
            try {
                entries = method.invoke(container, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.t.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.t.d(-3742821464997225593L, key);
            Iterator iterator;
            try {
                // The returned object is cast to Iterator; hasNext and next are then invoked
                // reflectively rather than called directly.
                iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            scan: while (true) {
                Object[] hasNextArgs = com.jetbrains.codeWithMe.model.t.d();
                // The same hasNext and next Method constants are reused for the child iterator
                // below, so one pair of resolved methods serves both loops.
                Method hasNextMethod = com.jetbrains.codeWithMe.model.t.d(-3743030687869597972L, key);
                boolean condition;
                try {
                    condition = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                check: while (true) {
                    Object element = null;
                    int exhausted;
                    // exhausted becomes 1 once the outer iterator has no more entries, which
                    // routes control to the fallback below.
                    if (condition) {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.t.d();
                        Method nextMethod = com.jetbrains.codeWithMe.model.t.d(-3742976872188051330L, key);
                        try {
                            element = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exhausted = 0;
                    } else {
                        exhausted = 1;
                    }
                    IllegalStateException failure;
                    inspect: while (true) {
                        if (exhausted != 0) {
                            // After the last entry, the same object used for a null sessionInfo is
                            // returned when key >= 0.
                            element = (com.intellij.ide.h.X.r) com.jetbrains.codeWithMe.model.t.c(-3510049999531764972L, key)
                                    .get(this);
                            if (key >= 0L) {
                                return (com.intellij.ide.h.s) element;
                            }
                            exhausted = 0;
                            continue;
                        }
                        // Every entry is cast to HS; any other element type fails here with
                        // ClassCastException, which reaches rethrow$.
                        HS holder = (HS) element;
                        try {
                            // condition first carries flag, which chooses between the child
                            // comparison (true) and the owner comparison (false).
                            condition = flag;
                        } catch (IllegalStateException e) {
                            failure = e;
                            break;
                        }
                        match: while (true) {
                            Object item = null;
                            settled: {
                                pending: {
                                    compare: {
                                        IllegalStateException error;
                                        direct: {
                                            try {
                                                // When key <= 0 or guard is null, both comparisons
                                                // are skipped and condition still holds flag, so a
                                                // true flag makes the first holder's result the
                                                // answer and a false one moves to the next entry.
                                                if (key <= 0L || guard == null) {
                                                    break compare;
                                                }
                                                if (!condition) {
                                                    break direct;
                                                }
                                            } catch (IllegalStateException e) {
                                                failure = e;
                                                break;
                                            }
                                            Object[] childListArgs = com.jetbrains.codeWithMe.model.t.a(listKey);
                                            Method childListMethod = com.jetbrains.codeWithMe.model.t.d(-3683125868259799389L,
                                                    key);
                                            Iterable childList;
                                            try {
                                                // The child list comes from the holder with listKey;
                                                // only its iterator() is called directly, while
                                                // hasNext and next go through reflection.
                                                childList = (Iterable) childListMethod.invoke(holder, childListArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Iterator childIterator = childList.iterator();
                                            children: while (true) {
                                                Object[] childHasNextArgs = com.jetbrains.codeWithMe.model.t.d();
                                                Method childHasNextMethod = com.jetbrains.codeWithMe.model.t.d(-3743030687869597972L,
                                                        key);
                                                boolean hasChild;
                                                try {
                                                    hasChild = (Boolean) childHasNextMethod.invoke(childIterator, childHasNextArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                int childrenExhausted;
                                                if (hasChild) {
                                                    Object[] childNextArgs = com.jetbrains.codeWithMe.model.t.d();
                                                    Method childNextMethod = com.jetbrains.codeWithMe.model.t.d(-3742976872188051330L,
                                                            key);
                                                    try {
                                                        item = childNextMethod.invoke(childIterator, childNextArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    childrenExhausted = 0;
                                                } else {
                                                    childrenExhausted = 1;
                                                }
                                                while (true) {
                                                    if (childrenExhausted != 0) {
                                                        try {
                                                            // Children exhausted with no match: with key >= 0
                                                            // and a non-null guard, control leaves this holder
                                                            // and the scan moves to the next entry.
                                                            item = guard;
                                                            if (key >= 0L) {
                                                                if (key >= 0L) {
                                                                    if (item == null) {
                                                                        break children;
                                                                    }
                                                                    break pending;
                                                                }
                                                                break settled;
                                                            }
                                                        } catch (IllegalStateException e) {
                                                            error = e;
                                                            throw a(error);
                                                        }
                                                        childrenExhausted = 0;
                                                        continue;
                                                    }
                                                    com.intellij.ide.h.c child = (com.intellij.ide.h.c) item;
                                                    // Children and owner use the same target method and
                                                    // split key, so both comparisons are made on the
                                                    // same kind of value.
                                                    Object[] targetArgs = com.jetbrains.codeWithMe.model.t.a(passKey, (byte) passByte);
                                                    Method targetMethod = com.jetbrains.codeWithMe.model.t.d(-3683542071059415413L,
                                                            key);
                                                    com.intellij.ide.h.Y childTarget;
                                                    try {
                                                        childTarget = (com.intellij.ide.h.Y) targetMethod.invoke(child, targetArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // Equality is decided by sessionInfo's equals, with
                                                    // sessionInfo as receiver and the child's target as
                                                    // argument.
                                                    condition = sessionInfo.equals(childTarget);
                                                    if (guard == null) {
                                                        continue check;
                                                    }
                                                    try {
                                                        if (key <= 0L) {
                                                            continue match;
                                                        }
                                                        // The first matching child ends the search: the
                                                        // holder's result, fetched with resultKey, is
                                                        // returned at once and later children are never
                                                        // read.
                                                        if (condition) {
                                                            Object[] resultArgs = com.jetbrains.codeWithMe.model.t.a(resultKey);
                                                            Method resultMethod = com.jetbrains.codeWithMe.model.t.d(-3731616403782502432L,
                                                                    key);
                                                            try {
                                                                return (com.intellij.ide.h.s) resultMethod.invoke(holder, resultArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        throw a(e);
                                                    }
                                                    // With a non-null guard, a non-matching child breaks
                                                    // this inner loop so the children loop reads the
                                                    // next child.
                                                    if (guard != null) {
                                                        break;
                                                    }
                                                    childrenExhausted = 1;
                                                }
                                            }
                                        }
                                        try {
                                            Object[] ownerArgs = com.jetbrains.codeWithMe.model.t.a(ownerKey);
                                            Method ownerMethod = com.jetbrains.codeWithMe.model.t.d(-3683607326328210300L,
                                                    key);
                                            Object owner;
                                            try {
                                                // Owner path, taken when flag is false: the holder's
                                                // owner comes from ownerKey and its target is
                                                // compared with sessionInfo the same way a child's
                                                // is.
                                                owner = ownerMethod.invoke(holder, ownerArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] targetArgs = com.jetbrains.codeWithMe.model.t.a(passKey, (byte) passByte);
                                            Method targetMethod = com.jetbrains.codeWithMe.model.t.d(-3683542071059415413L,
                                                    key);
                                            com.intellij.ide.h.Y ownerTarget;
                                            try {
                                                ownerTarget = (com.intellij.ide.h.Y) targetMethod.invoke(owner, targetArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            condition = sessionInfo.equals(ownerTarget);
                                            break compare;
                                        } catch (IllegalStateException e) {
                                            error = e;
                                        }
                                        throw a(error);
                                    }
                                    try {
                                        // Shared exit for both paths: a true condition returns the
                                        // holder's result; otherwise control goes on to pick the
                                        // next entry.
                                        if (condition) {
                                            Object[] resultArgs = com.jetbrains.codeWithMe.model.t.a(resultKey);
                                            Method resultMethod = com.jetbrains.codeWithMe.model.t.d(-3731616403782502432L,
                                                    key);
                                            try {
                                                return (com.intellij.ide.h.s) resultMethod.invoke(holder, resultArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                    } catch (IllegalStateException e) {
                                        throw a(e);
                                    }
                                }
                                item = guard;
                            }
                            // item here holds guard: non-null continues the outer scan, null
                            // routes to the fallback return.
                            if (item == null) {
                                exhausted = 1;
                                continue inspect;
                            }
                            continue scan;
                        }
                        break;
                    }
                    throw a(failure);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Formats the decoded message for the given index and throws IllegalArgumentException for index 3,
    // IllegalStateException otherwise.
    private static void H(int index) {
        // Narrowed to int at each table lookup, so only the low 32 bits of this long reach a(int,
        // int, int) as its seed.
        long key = 64643504119503L;
        // guard is only compared with null; a non-null guard gives the per-index choices below, a
        // null one takes alternate branches.
        String guard = HS.X();
        String pattern;
        pick: {
            try {
                // Index 3 gets its own format pattern; every other index shares a second one.
                switch (index) {
                    case 3:
                        break;
                    default:
                        // The pattern entries are fetched with (int) key as seed, so the slot each
                        // lookup picks depends on that truncated value as well as the id.
                        pattern = a(48626970 + 12180, 48626970 + 20019, (int) key);
                        break pick;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            pattern = a(48626970 + 12181, 48626970 + 11799, (int) key);
        }
        int argCount;
        count: {
            IllegalStateException failure;
            try {
                // Argument count: 3 for index 3 and 2 for every other index when guard is present;
                // with a null guard the index itself is used as the count.
                argCount = index;
                if (guard == null) {
                    break count;
                }
                switch (argCount) {
                    case 3:
                        argCount = 3;
                        break count;
                    default:
                        break;
                }
            } catch (IllegalStateException e) {
                try {
                    throw a(e);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw a(failure);
                }
            }
            try {
                argCount = 2;
                break count;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        Object[] args;
        firstArg: {
            IllegalStateException failure;
            alternateFirst: {
                IllegalStateException error;
                firstFailed: {
                    try {
                        // The array is sized before any element is filled, so the format step sees
                        // exactly argCount arguments.
                        args = new Object[argCount];
                        if (guard == null) {
                            break firstArg;
                        }
                        switch (index) {
                            case 3:
                                break alternateFirst;
                            default:
                                break;
                        }
                    } catch (IllegalStateException e) {
                        try {
                            throw a(e);
                        } catch (IllegalStateException rethrown) {
                            error = rethrown;
                            break firstFailed;
                        }
                    }
                    try {
                        try {
                            // First argument for every index except 3, which takes the alternate
                            // entry further down.
                            args[0] = a(48626970 + 12178, -48626970 - 29694, (int) key);
                            if (guard == null) {
                                break alternateFirst;
                            }
                            break firstArg;
                        } catch (IllegalStateException e) {
                            error = e;
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                        throw a(failure);
                    }
                }
                try {
                    throw a(error);
                } catch (IllegalStateException e) {
                    failure = e;
                    throw a(failure);
                }
            }
            try {
                // Alternate first argument, used only for index 3.
                args[0] = a(48626970 + 12179, -48626970 - 16731, (int) key);
                break firstArg;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        secondArg: {
            IllegalStateException failure;
            five: {
                IllegalStateException fiveFailure;
                fourFailed: {
                    four: {
                        IllegalStateException fourFailure;
                        threeFailed: {
                            three: {
                                IllegalStateException threeFailure;
                                twoFailed: {
                                    two: {
                                        IllegalStateException twoFailure;
                                        oneFailed: {
                                            try {
                                                // Second argument chosen per index: 0 and any
                                                // unlisted index use the default entry here, while 1
                                                // through 5 each jump to a distinct entry further
                                                // down.
                                                switch (index) {
                                                    case 1:
                                                        break;
                                                    case 2:
                                                        break two;
                                                    case 3:
                                                        break three;
                                                    case 4:
                                                        break four;
                                                    case 5:
                                                        break five;
                                                    default:
                                                        args[1] = a(48626970 + 12176, -48626970 - 29418, (int) key);
                                                        if (guard == null) {
                                                            break;
                                                        }
                                                        break secondArg;
                                                }
                                            } catch (IllegalStateException e) {
                                                try {
                                                    throw a(e);
                                                } catch (IllegalStateException rethrown) {
                                                    twoFailure = rethrown;
                                                    break oneFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    // Second argument for index 1.
                                                    args[1] = a(48626970 + 12177, 48626970 + 9472, (int) key);
                                                    if (guard == null) {
                                                        break two;
                                                    }
                                                    break secondArg;
                                                } catch (IllegalStateException e) {
                                                    twoFailure = e;
                                                }
                                            } catch (IllegalStateException e) {
                                                threeFailure = e;
                                                break twoFailed;
                                            }
                                        }
                                        // Rethrowing through a(IllegalStateException) returns the
                                        // same object, so these nested handlers only pass the
                                        // exception outward unchanged.
                                        try {
                                            throw a(twoFailure);
                                        } catch (IllegalStateException e) {
                                            threeFailure = e;
                                            break twoFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            // Second argument for index 2.
                                            args[1] = a(48626970 + 12174, -48626970 - 20602, (int) key);
                                            if (guard == null) {
                                                break three;
                                            }
                                            break secondArg;
                                        } catch (IllegalStateException e) {
                                            threeFailure = e;
                                        }
                                    } catch (IllegalStateException e) {
                                        fourFailure = e;
                                        break threeFailed;
                                    }
                                }
                                try {
                                    throw a(threeFailure);
                                } catch (IllegalStateException e) {
                                    fourFailure = e;
                                    break threeFailed;
                                }
                            }
                            try {
                                try {
                                    // Second argument for index 3, which is also the only index
                                    // that gets a third.
                                    args[1] = a(48626970 + 12175, 48626970 + 18072, (int) key);
                                    if (guard == null) {
                                        break four;
                                    }
                                    break secondArg;
                                } catch (IllegalStateException e) {
                                    fourFailure = e;
                                }
                            } catch (IllegalStateException e) {
                                fiveFailure = e;
                                break fourFailed;
                            }
                        }
                        try {
                            throw a(fourFailure);
                        } catch (IllegalStateException e) {
                            fiveFailure = e;
                            break fourFailed;
                        }
                    }
                    try {
                        try {
                            // Second argument for index 4.
                            args[1] = a(48626970 + 12172, 48626970 + 17106, (int) key);
                            if (guard == null) {
                                break five;
                            }
                            break secondArg;
                        } catch (IllegalStateException e) {
                            fiveFailure = e;
                        }
                    } catch (IllegalStateException e) {
                        failure = e;
                        throw a(failure);
                    }
                }
                try {
                    throw a(fiveFailure);
                } catch (IllegalStateException e) {
                    failure = e;
                    throw a(failure);
                }
            }
            try {
                // Second argument for index 5.
                args[1] = a(48626970 + 12173, -48626970 - 1861, (int) key);
                break secondArg;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        thirdArg: {
            IllegalStateException failure;
            try {
                // Only index 3 gets a third argument; every other index leaves args at two
                // elements.
                switch (index) {
                    case 3:
                        break;
                    default:
                        if (guard == null) {
                            break;
                        }
                        break thirdArg;
                }
            } catch (IllegalStateException e) {
                try {
                    throw a(e);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw a(failure);
                }
            }
            try {
                args[2] = a(48626970 + 12170, -48626970 - 20842, (int) key);
                break thirdArg;
            } catch (IllegalStateException e) {
                failure = e;
            }
            throw a(failure);
        }
        RuntimeException exception;
        built: {
            String message;
            try {
                // String.format fills the pattern with args; only IllegalStateException is caught
                // around it, so any other formatting exception escapes as it is.
                message = String.format(pattern, args);
                // Index 3 produces IllegalArgumentException and every other index
                // IllegalStateException, each carrying the formatted message.
                switch (index) {
                    case 3:
                        break;
                    default:
                        exception = new IllegalStateException(message);
                        break built;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            exception = new IllegalArgumentException(message);
        }
        // The method never returns normally: every path ends by throwing, either the built
        // exception or one raised earlier.
        throw exception;
    }

    /**
     * Identity function: it returns the exception it receives, so every throw a(e) rethrows that
     * same instance with its own stack trace.
     */
    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decodes the string table entry selected by id and seed and caches the result in b.
    private static String a(int id, int mask, int seed) {
        // The slot is id ^ seed ^ 0xffffb261 cut to 16 bits, so callers pick an entry through the
        // combination of id and seed, not id alone; the value lies in 0..65535 before the range
        // test.
        int slot = (id ^ seed ^ 0xffffb261) & 0xffff;
        // An out-of-range slot, or one the initializer left null, yields the empty string instead
        // of an exception.
        if (slot >= a.length || a[slot] == null) return ""; // entry left out of this copy
        // Decoding happens once per slot; later calls return the cached string even when they pass
        // a different mask, since the cache is keyed by slot alone.
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            // The low byte of the first encoded char picks a base value from a fixed 256-way
            // table; cases cover 0 to 254 and the default covers 255.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 226;
                    break;
                case 1:
                    shift = 73;
                    break;
                case 2:
                    shift = 128;
                    break;
                case 3:
                    shift = 119;
                    break;
                case 4:
                    shift = 157;
                    break;
                case 5:
                    shift = 198;
                    break;
                case 6:
                    shift = 85;
                    break;
                case 7:
                    shift = 104;
                    break;
                case 8:
                    shift = 129;
                    break;
                case 9:
                    shift = 179;
                    break;
                case 10:
                    shift = 171;
                    break;
                case 11:
                    shift = 127;
                    break;
                case 12:
                    shift = 46;
                    break;
                case 13:
                    shift = 112;
                    break;
                case 14:
                    shift = 202;
                    break;
                case 15:
                    shift = 203;
                    break;
                case 16:
                    shift = 67;
                    break;
                case 17:
                    shift = 60;
                    break;
                case 18:
                    shift = 250;
                    break;
                case 19:
                    shift = 49;
                    break;
                case 20:
                    shift = 42;
                    break;
                case 21:
                    shift = 51;
                    break;
                case 22:
                    shift = 224;
                    break;
                case 23:
                    shift = 193;
                    break;
                case 24:
                    shift = 17;
                    break;
                case 25:
                    shift = 204;
                    break;
                case 26:
                    shift = 133;
                    break;
                case 27:
                    shift = 174;
                    break;
                case 28:
                    shift = 167;
                    break;
                case 29:
                    shift = 227;
                    break;
                case 30:
                    shift = 245;
                    break;
                case 31:
                    shift = 187;
                    break;
                case 32:
                    shift = 214;
                    break;
                case 33:
                    shift = 88;
                    break;
                case 34:
                    shift = 8;
                    break;
                case 35:
                    shift = 162;
                    break;
                case 36:
                    shift = 163;
                    break;
                case 37:
                    shift = 55;
                    break;
                case 38:
                    shift = 252;
                    break;
                case 39:
                    shift = 114;
                    break;
                case 40:
                    shift = 70;
                    break;
                case 41:
                    shift = 32;
                    break;
                case 42:
                    shift = 142;
                    break;
                case 43:
                    shift = 52;
                    break;
                case 44:
                    shift = 160;
                    break;
                case 45:
                    shift = 38;
                    break;
                case 46:
                    shift = 121;
                    break;
                case 47:
                    shift = 209;
                    break;
                case 48:
                    shift = 172;
                    break;
                case 49:
                    shift = 212;
                    break;
                case 50:
                    shift = 159;
                    break;
                case 51:
                    shift = 56;
                    break;
                case 52:
                    shift = 173;
                    break;
                case 53:
                    shift = 58;
                    break;
                case 54:
                    shift = 77;
                    break;
                case 55:
                    shift = 165;
                    break;
                case 56:
                    shift = 93;
                    break;
                case 57:
                    shift = 95;
                    break;
                case 58:
                    shift = 111;
                    break;
                case 59:
                    shift = 146;
                    break;
                case 60:
                    shift = 72;
                    break;
                case 61:
                    shift = 103;
                    break;
                case 62:
                    shift = 191;
                    break;
                case 63:
                    shift = 45;
                    break;
                case 64:
                    shift = 100;
                    break;
                case 65:
                    shift = 216;
                    break;
                case 66:
                    shift = 4;
                    break;
                case 67:
                    shift = 130;
                    break;
                case 68:
                    shift = 220;
                    break;
                case 69:
                    shift = 166;
                    break;
                case 70:
                    shift = 22;
                    break;
                case 71:
                    shift = 2;
                    break;
                case 72:
                    shift = 11;
                    break;
                case 73:
                    shift = 152;
                    break;
                case 74:
                    shift = 47;
                    break;
                case 75:
                    shift = 182;
                    break;
                case 76:
                    shift = 118;
                    break;
                case 77:
                    shift = 237;
                    break;
                case 78:
                    shift = 74;
                    break;
                case 79:
                    shift = 137;
                    break;
                case 80:
                    shift = 44;
                    break;
                case 81:
                    shift = 78;
                    break;
                case 82:
                    shift = 90;
                    break;
                case 83:
                    shift = 255;
                    break;
                case 84:
                    shift = 29;
                    break;
                case 85:
                    shift = 231;
                    break;
                case 86:
                    shift = 189;
                    break;
                case 87:
                    shift = 23;
                    break;
                case 88:
                    shift = 82;
                    break;
                case 89:
                    shift = 12;
                    break;
                case 90:
                    shift = 79;
                    break;
                case 91:
                    shift = 175;
                    break;
                case 92:
                    shift = 37;
                    break;
                case 93:
                    shift = 13;
                    break;
                case 94:
                    shift = 36;
                    break;
                case 95:
                    shift = 98;
                    break;
                case 96:
                    shift = 201;
                    break;
                case 97:
                    shift = 76;
                    break;
                case 98:
                    shift = 71;
                    break;
                case 99:
                    shift = 40;
                    break;
                case 100:
                    shift = 26;
                    break;
                case 101:
                    shift = 39;
                    break;
                case 102:
                    shift = 205;
                    break;
                case 103:
                    shift = 83;
                    break;
                case 104:
                    shift = 178;
                    break;
                case 105:
                    shift = 53;
                    break;
                case 106:
                    shift = 102;
                    break;
                case 107:
                    shift = 195;
                    break;
                case 108:
                    shift = 242;
                    break;
                case 109:
                    shift = 30;
                    break;
                case 110:
                    shift = 57;
                    break;
                case 111:
                    shift = 230;
                    break;
                case 112:
                    shift = 120;
                    break;
                case 113:
                    shift = 251;
                    break;
                case 114:
                    shift = 16;
                    break;
                case 115:
                    shift = 140;
                    break;
                case 116:
                    shift = 80;
                    break;
                case 117:
                    shift = 110;
                    break;
                case 118:
                    shift = 170;
                    break;
                case 119:
                    shift = 148;
                    break;
                case 120:
                    shift = 155;
                    break;
                case 121:
                    shift = 177;
                    break;
                case 122:
                    shift = 211;
                    break;
                case 123:
                    shift = 9;
                    break;
                case 124:
                    shift = 125;
                    break;
                case 125:
                    shift = 107;
                    break;
                case 126:
                    shift = 158;
                    break;
                case 127:
                    shift = 141;
                    break;
                case 128:
                    shift = 215;
                    break;
                case 129:
                    shift = 210;
                    break;
                case 130:
                    shift = 168;
                    break;
                case 131:
                    shift = 101;
                    break;
                case 132:
                    shift = 21;
                    break;
                case 133:
                    shift = 206;
                    break;
                case 134:
                    shift = 253;
                    break;
                case 135:
                    shift = 143;
                    break;
                case 136:
                    shift = 222;
                    break;
                case 137:
                    shift = 0;
                    break;
                case 138:
                    shift = 228;
                    break;
                case 139:
                    shift = 244;
                    break;
                case 140:
                    shift = 232;
                    break;
                case 141:
                    shift = 169;
                    break;
                case 142:
                    shift = 180;
                    break;
                case 143:
                    shift = 248;
                    break;
                case 144:
                    shift = 69;
                    break;
                case 145:
                    shift = 25;
                    break;
                case 146:
                    shift = 33;
                    break;
                case 147:
                    shift = 97;
                    break;
                case 148:
                    shift = 41;
                    break;
                case 149:
                    shift = 105;
                    break;
                case 150:
                    shift = 233;
                    break;
                case 151:
                    shift = 28;
                    break;
                case 152:
                    shift = 124;
                    break;
                case 153:
                    shift = 225;
                    break;
                case 154:
                    shift = 35;
                    break;
                case 155:
                    shift = 34;
                    break;
                case 156:
                    shift = 229;
                    break;
                case 157:
                    shift = 241;
                    break;
                case 158:
                    shift = 3;
                    break;
                case 159:
                    shift = 61;
                    break;
                case 160:
                    shift = 217;
                    break;
                case 161:
                    shift = 197;
                    break;
                case 162:
                    shift = 249;
                    break;
                case 163:
                    shift = 176;
                    break;
                case 164:
                    shift = 116;
                    break;
                case 165:
                    shift = 184;
                    break;
                case 166:
                    shift = 20;
                    break;
                case 167:
                    shift = 6;
                    break;
                case 168:
                    shift = 221;
                    break;
                case 169:
                    shift = 147;
                    break;
                case 170:
                    shift = 145;
                    break;
                case 171:
                    shift = 208;
                    break;
                case 172:
                    shift = 15;
                    break;
                case 173:
                    shift = 238;
                    break;
                case 174:
                    shift = 239;
                    break;
                case 175:
                    shift = 27;
                    break;
                case 176:
                    shift = 246;
                    break;
                case 177:
                    shift = 131;
                    break;
                case 178:
                    shift = 150;
                    break;
                case 179:
                    shift = 115;
                    break;
                case 180:
                    shift = 132;
                    break;
                case 181:
                    shift = 94;
                    break;
                case 182:
                    shift = 134;
                    break;
                case 183:
                    shift = 218;
                    break;
                case 184:
                    shift = 123;
                    break;
                case 185:
                    shift = 81;
                    break;
                case 186:
                    shift = 156;
                    break;
                case 187:
                    shift = 151;
                    break;
                case 188:
                    shift = 181;
                    break;
                case 189:
                    shift = 122;
                    break;
                case 190:
                    shift = 164;
                    break;
                case 191:
                    shift = 99;
                    break;
                case 192:
                    shift = 190;
                    break;
                case 193:
                    shift = 54;
                    break;
                case 194:
                    shift = 243;
                    break;
                case 195:
                    shift = 59;
                    break;
                case 196:
                    shift = 84;
                    break;
                case 197:
                    shift = 144;
                    break;
                case 198:
                    shift = 18;
                    break;
                case 199:
                    shift = 89;
                    break;
                case 200:
                    shift = 117;
                    break;
                case 201:
                    shift = 186;
                    break;
                case 202:
                    shift = 126;
                    break;
                case 203:
                    shift = 153;
                    break;
                case 204:
                    shift = 113;
                    break;
                case 205:
                    shift = 240;
                    break;
                case 206:
                    shift = 86;
                    break;
                case 207:
                    shift = 161;
                    break;
                case 208:
                    shift = 108;
                    break;
                case 209:
                    shift = 219;
                    break;
                case 210:
                    shift = 5;
                    break;
                case 211:
                    shift = 213;
                    break;
                case 212:
                    shift = 43;
                    break;
                case 213:
                    shift = 196;
                    break;
                case 214:
                    shift = 14;
                    break;
                case 215:
                    shift = 48;
                    break;
                case 216:
                    shift = 31;
                    break;
                case 217:
                    shift = 92;
                    break;
                case 218:
                    shift = 154;
                    break;
                case 219:
                    shift = 87;
                    break;
                case 220:
                    shift = 50;
                    break;
                case 221:
                    shift = 106;
                    break;
                case 222:
                    shift = 135;
                    break;
                case 223:
                    shift = 96;
                    break;
                case 224:
                    shift = 200;
                    break;
                case 225:
                    shift = 192;
                    break;
                case 226:
                    shift = 64;
                    break;
                case 227:
                    shift = 236;
                    break;
                case 228:
                    shift = 136;
                    break;
                case 229:
                    shift = 247;
                    break;
                case 230:
                    shift = 63;
                    break;
                case 231:
                    shift = 66;
                    break;
                case 232:
                    shift = 65;
                    break;
                case 233:
                    shift = 75;
                    break;
                case 234:
                    shift = 194;
                    break;
                case 235:
                    shift = 68;
                    break;
                case 236:
                    shift = 223;
                    break;
                case 237:
                    shift = 19;
                    break;
                case 238:
                    shift = 62;
                    break;
                case 239:
                    shift = 91;
                    break;
                case 240:
                    shift = 109;
                    break;
                case 241:
                    shift = 24;
                    break;
                case 242:
                    shift = 1;
                    break;
                case 243:
                    shift = 207;
                    break;
                case 244:
                    shift = 234;
                    break;
                case 245:
                    shift = 149;
                    break;
                case 246:
                    shift = 199;
                    break;
                case 247:
                    shift = 138;
                    break;
                case 248:
                    shift = 188;
                    break;
                case 249:
                    shift = 10;
                    break;
                case 250:
                    shift = 185;
                    break;
                case 251:
                    shift = 7;
                    break;
                case 252:
                    shift = 254;
                    break;
                case 253:
                    shift = 183;
                    break;
                case 254:
                    shift = 235;
                    break;
                default:
                    shift = 139;
                    break;
            }
            int base = shift;
            int mixed;
            // Both starting keys are a byte of mask ^ seed minus the base, wrapped into 0..255.
            // Example: mask ^ seed = 0x1234 and base 0x20 give evenKey 0x34 - 0x20 = 0x14 and
            // oddKey 0x12 - 0x20 = -14, which wraps to 242.
            int evenKey = ((mixed = mask ^ seed) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // & 0xffff then >>> 8 takes bits 8 to 15 of mixed, the byte above the one used for
            // evenKey.
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd positions oddKey, each stream advancing only on
            // its own positions; the first char is decoded as well, after its low byte chose the
            // base.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    // The key is rotated right by three within eight bits and XORed with the char
                    // just decoded, so each output depends on every earlier one of the same
                    // parity. Example: 0x14 rotates to 0x82 before that XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned and cached so repeated lookups of this slot return the same String
            // instance.
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and the throwable
        // keeps its own type; callers write throw rethrow$(x) so the statement ends their control
        // flow, though the call always throws first.
        throw (T) thrown;
    }
}
