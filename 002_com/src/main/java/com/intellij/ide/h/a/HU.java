package com.intellij.ide.h.a;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HU extends com.intellij.ide.h.u {

    public static final Key<String> n;
    private com.intellij.ide.h.c a;
    private com.intellij.ide.h.J g;
    private com.intellij.ide.h.X.r x;
    private final ConcurrentMap<String, HS> s;

    private static final String[] b;
    private static final String[] c;

    // Fills the encoded string pool, then creates the key from it.
    static {
        long l = 41935977157633L;
        String[] pool = new String[13];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '\u0005';
        int offset = -1;
        nextChunk: while (true) {
            if (source.isEmpty()) { b = pool; c = new String[13]; n = Key.create(b(83491590 + 11314, 83491590 + 27464, (int) l)); break; } // the encoded data is left out of this copy
            int seed = 32;
            offset++;
            String chunk = source.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int seedValue = seed;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedCopy = seedValue;
                        limit = limitCopy;
                        if (limitCopy <= position) {
                            String decoded = new String(buffer).intern();
                            int limitAtEnd = limit;
                            switch (currentStage) {
                                case 0:
                                    pool[count++] = decoded;
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        break;
                                    }
                                    b = pool;
                                    c = new String[13];
                                    n = Key.create(b(83491590 + 11314, 83491590 + 27464, (int) l));
                                    break nextChunk;
                                default:
                                    pool[count++] = decoded;
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        continue nextChunk;
                                    }
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    chunkLength = '\u0007';
                                    offset = -1;
                                    break;
                            }
                            seed = 124;
                            offset++;
                            chunk = source.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int mask = seedValue;
                    char[] target = buffer;
                    int index = position;
                    while (true) {
                        char[] targetCopy = target;
                        int indexCopy = index;
                        int maskCopy = mask;
                        char current = target[index];
                        int salt;
                        switch (position % 7) {
                            case 0:
                                salt = 12;
                                break;
                            case 1:
                                salt = 14;
                                break;
                            case 2:
                                salt = 95;
                                break;
                            case 3:
                                salt = 88;
                                break;
                            case 4:
                                salt = 113;
                                break;
                            case 5:
                                salt = 53;
                                break;
                            default:
                                salt = 54;
                                break;
                        }
                        targetCopy[indexCopy] = (char) (current ^ (maskCopy ^ salt));
                        position++;
                        if (seedValue != 0) {
                            decoding = 1;
                            break;
                        }
                        mask = seedValue;
                        target = buffer;
                        index = seedValue;
                    }
                }
            }
        }
    }

    public HU() {
        long l = 102558471259801L;
        long namesKey = l ^ 0x5d0c6762aef8L;
        long loaderSeed = l ^ 0x62b32eb30d2fL;
        long loaderKey = loaderSeed >>> 8;
        int loaderSalt = (int) (loaderSeed << 56 >>> 56);
        long cacheSeed = l ^ 0x77843da77517L;
        long cacheKey = cacheSeed >>> 8;
        int cacheSalt = (int) (cacheSeed << 56 >>> 56);
        long nameKey = l ^ 0x63352b4f028aL;
        long handlerKey = l ^ 0x3db8382baa0L;
        long reporterKey = l ^ 0xf8323999663L;
        String marker = HS.X();
        try {
            String markerCopy = marker;
            s = new ConcurrentHashMap<>();
            ho bootstrap = new ho();
            com.jetbrains.codeWithMe.model.t.c(-8698761205300587616L, l).set(null, bootstrap);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(namesKey,
                    ApplicationNamesInfo.getInstance().getLowercaseProductName());
            Method method = com.jetbrains.codeWithMe.model.t.d(-8895747167585867059L, l);
            com.intellij.ide.h.Y info;
            try {
                info = (com.intellij.ide.h.Y) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            resolved: {
                try {
                    if (markerCopy == null) {
                        return;
                    }
                    if (info != null) {
                        break resolved;
                    }
                } catch (IllegalStateException e) {
                    throw a(e);
                }
                info = (com.intellij.ide.h.Y) com.jetbrains.codeWithMe.model.t.c(-8895828794430705582L, l).get(null);
            }
            g = new hy(loaderKey, info, (byte) loaderSalt);
            a = new com.intellij.ide.h.c(cacheKey, info, (byte) cacheSalt);
            com.intellij.ide.h.Y infoCopy = info;
            Object[] nameArgs = com.jetbrains.codeWithMe.model.t.a(nameKey);
            Method nameMethod = com.jetbrains.codeWithMe.model.t.d(-8654408614496946913L, l);
            String name;
            try {
                name = (String) nameMethod.invoke(infoCopy, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            x = new com.intellij.ide.h.X.r(reporterKey, new com.intellij.ide.h.n.a(name, handlerKey));
            com.jetbrains.codeWithMe.model.t.c(-8697172126240242502L, l).setBoolean(this, true);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static synchronized HU H_12(long l) {
        try {
            long checkSeed = l ^ 0x287b3771ecbfL;
            long checkKey = checkSeed >>> 8;
            int checkSalt = (int) (checkSeed << 56 >>> 56);
            long existingKey = l ^ 0x7ec4367a0751L;
            long registerKey = l ^ 0x6db2c6e0df17L;
            String marker = HS.X();
            com.intellij.ide.h.u service;
            obtained: {
                try {
                    Object[] args = com.jetbrains.codeWithMe.model.t.a(checkKey, (byte) checkSalt);
                    Method method = com.jetbrains.codeWithMe.model.t.d(2798829727706699000L, l);
                    boolean present;
                    try {
                        present = (Boolean) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (present) {
                        Object[] existingArgs = com.jetbrains.codeWithMe.model.t.a(existingKey);
                        Method existingMethod = com.jetbrains.codeWithMe.model.t.d(2715185600591544579L, l);
                        try {
                            service = (com.intellij.ide.h.u) existingMethod.invoke(null, existingArgs);
                            break obtained;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalStateException e) {
                    throw a(e);
                }
                Object[] args = com.jetbrains.codeWithMe.model.t.a(registerKey, new HU());
                Method method = com.jetbrains.codeWithMe.model.t.d(2798721663332081384L, l);
                try {
                    service = (com.intellij.ide.h.u) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.ide.h.u candidate = service;
            com.intellij.ide.h.u checked;
            checkedType: {
                IllegalStateException e;
                try {
                    checked = candidate;
                    if (marker == null) {
                        break checkedType;
                    }
                    if (!(checked instanceof HU)) {
                        return null;
                    }
                } catch (IllegalStateException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalStateException thrown) {
                        e = thrown;
                        throw a(e);
                    }
                }
                try {
                    checked = candidate;
                    break checkedType;
                } catch (IllegalStateException cause) {
                    e = cause;
                }
                throw a(e);
            }
            return (HU) checked;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public HS H(long l, String name, Function function) {
        try {
            Object holder = com.jetbrains.codeWithMe.model.t.c(1512201672081024620L, l).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(name, function);
            Method method = com.jetbrains.codeWithMe.model.t.d(1511270492616382794L, l);
            Object result;
            try {
                result = method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (HS) result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public HS h(String name, long l) {
        try {
            Object holder = com.jetbrains.codeWithMe.model.t.c(-3148811952208025891L, l).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(name);
            Method method = com.jetbrains.codeWithMe.model.t.d(-3150201372522139114L, l);
            Object result;
            try {
                result = method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (HS) result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public HS H(String name, long l) {
        try {
            long entryKey = l ^ 0x65ddbaf504d1L;
            String marker = HS.X();
            Object holder = com.jetbrains.codeWithMe.model.t.c(1433128786014511475L, l).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.a(name);
            Method method = com.jetbrains.codeWithMe.model.t.d(1434037800100060025L, l);
            Object found;
            try {
                found = method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HS entry = (HS) found;
            String markerCopy = marker;
            HS result;
            IllegalStateException e;
            try {
                result = entry;
                if (markerCopy == null) {
                    return result;
                }
                if (result == null) {
                    result = entry;
                    return result;
                }
            } catch (IllegalStateException cause) {
                try {
                    throw a(cause);
                } catch (IllegalStateException thrown) {
                    e = thrown;
                    throw a(e);
                }
            }
            try {
                Object[] entryArgs = com.jetbrains.codeWithMe.model.t.a(entryKey);
                Method entryMethod = com.jetbrains.codeWithMe.model.t.d(1434110558911461791L, l);
                try {
                    entryMethod.invoke(entry, entryArgs);
                    result = entry;
                    return result;
                } catch (InvocationTargetException cause) {
                    throw cause.getTargetException();
                }
            } catch (IllegalStateException cause) {
                e = cause;
            }
            throw a(e);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    @Override
    public Iterable H_7(long l) {
        try {
            try {
                Object[] args = com.jetbrains.codeWithMe.model.t.d();
                Method method = com.jetbrains.codeWithMe.model.t.d(-2593297305589031084L, l);
                List list;
                try {
                    list = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (l >= 0L && list == null) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.t.a(0);
                    Method failMethod = com.jetbrains.codeWithMe.model.t.d(-2336525318326769900L, l);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return list;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean H_8(long l) {
        try {
            String marker = HS.X();
            try {
                Object holder = com.jetbrains.codeWithMe.model.t.c(-807434106808318373L, l).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.t.d();
                Method method = com.jetbrains.codeWithMe.model.t.d(-806417978441175054L, l);
                boolean value;
                try {
                    value = (Boolean) method.invoke(holder, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (marker != null) {
                    value = !value;
                }
                return value;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void H(@Nullable long l, @Nullable String name, byte salt, @Nullable String value, com.intellij.ide.h.j listener) {
    }

    @Override
    public void H(@NotNull com.intellij.ide.h.b item, long l) {
        try {
            try {
                if (l > 0L && item == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.t.a(1);
                    Method method = com.jetbrains.codeWithMe.model.t.d(-5458941020657464133L, l);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public com.intellij.ide.h.s H_3(long l) {
        try {
            Object[] args = com.jetbrains.codeWithMe.model.t.a(com.jetbrains.codeWithMe.model.t.c(-2260777245103165920L,
                    l).get(this));
            Method method = com.jetbrains.codeWithMe.model.t.d(-2260546971343340137L, l);
            try {
                return (com.intellij.ide.h.s) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private com.intellij.ide.h.s H(com.intellij.ide.h.X.r reporter) {
        return new hX(this, reporter);
    }

    @NotNull
    @Override
    public com.intellij.ide.h.c H_4(long l) {
        try {
            long entryKey = l ^ 0L;
            String marker = HS.X();
            Object holder = com.jetbrains.codeWithMe.model.t.c(-2211250167047597120L, l).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.d();
            Method method = com.jetbrains.codeWithMe.model.t.d(-2211070067420728759L, l);
            Object entries;
            try {
                entries = method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.t.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.t.d(-2156233630135798374L, l);
            Iterator iterator;
            String markerCopy;
            try {
                iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
                markerCopy = marker;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            found: {
                empty: {
                    IllegalStateException e;
                    try {
                        current = iterator;
                        InvocationTargetException cause;
                        if (l >= 0L) {
                            if (markerCopy == null) {
                                break found;
                            }
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.t.d();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.t.d(-2156307029029377807L, l);
                            Object receiver = current;
                            try {
                                current = hasNextMethod.invoke(receiver, hasNextArgs);
                            } catch (InvocationTargetException thrown) {
                                cause = thrown;
                                throw cause.getTargetException();
                            }
                        }
                        boolean hasNext;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            hasNext = (Boolean) current;
                        } catch (InvocationTargetException thrown) {
                            cause = thrown;
                            throw cause.getTargetException();
                        }
                        if (!hasNext) {
                            break empty;
                        }
                    } catch (IllegalStateException cause) {
                        try {
                            throw a(cause);
                        } catch (IllegalStateException thrown) {
                            e = thrown;
                            throw a(e);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.t.d();
                        Method nextMethod = com.jetbrains.codeWithMe.model.t.d(-2156360999310348701L, l);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                    } catch (IllegalStateException cause) {
                        e = cause;
                    }
                    throw a(e);
                }
                try {
                    com.intellij.ide.h.c result = (com.intellij.ide.h.c) com.jetbrains.codeWithMe.model.t.c(-2210285171356206920L,
                            l).get(this);
                    if (l > 0L && result == null) {
                        Object[] failArgs = com.jetbrains.codeWithMe.model.t.a(3);
                        Method failMethod = com.jetbrains.codeWithMe.model.t.d(-2210995284658480682L, l);
                        try {
                            failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                } catch (IllegalStateException e) {
                    throw a(e);
                }
            }
            HS entry = (HS) current;
            try {
                Object[] entryArgs = com.jetbrains.codeWithMe.model.t.a(entryKey);
                Method entryMethod = com.jetbrains.codeWithMe.model.t.d(-2090684105668881767L, l);
                com.intellij.ide.h.c result;
                try {
                    result = (com.intellij.ide.h.c) entryMethod.invoke(entry, entryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (l > 0L && result == null) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.t.a(2);
                    Method failMethod = com.jetbrains.codeWithMe.model.t.d(-2210995284658480682L, l);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String h(long l) {
        try {
            long ownerSeed = l ^ 0x6275ee6c33d8L;
            long ownerKey = ownerSeed >>> 8;
            int ownerSalt = (int) (ownerSeed << 56 >>> 56);
            long infoKey = l ^ 0x1960df54f60bL;
            long nameKey = l ^ 0x754f3bbc8c6fL;
            Object[] args = com.jetbrains.codeWithMe.model.t.a(ownerKey, (byte) ownerSalt);
            Method method = com.jetbrains.codeWithMe.model.t.d(751973044190417919L, l);
            Object owner;
            try {
                owner = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] infoArgs = com.jetbrains.codeWithMe.model.t.a(infoKey);
            Method infoMethod = com.jetbrains.codeWithMe.model.t.d(703787899029885655L, l);
            Object info;
            try {
                info = infoMethod.invoke(owner, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = com.jetbrains.codeWithMe.model.t.a(nameKey);
            Method nameMethod = com.jetbrains.codeWithMe.model.t.d(648601143767186426L, l);
            String name;
            try {
                name = (String) nameMethod.invoke(info, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return name + b(775147980 - 5768, 775147980 - 15881, (int) l);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    @Override
    public com.intellij.ide.h.J H_6(long l, byte salt) {
        try {
            long combined = l << 8 | (long) salt << 56 >>> 56;
            long mixed = combined ^ 0L;
            long entryKey = mixed >>> 8;
            int entrySalt = (int) (mixed << 56 >>> 56);
            String marker = HS.X();
            Object holder = com.jetbrains.codeWithMe.model.t.c(4158366835246959397L, combined).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.t.d();
            Method method = com.jetbrains.codeWithMe.model.t.d(4158441313371466412L, combined);
            Object entries;
            try {
                entries = method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.t.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.t.d(4248855816699047295L, combined);
            Iterator iterator;
            String markerCopy;
            try {
                iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
                markerCopy = marker;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            found: {
                empty: {
                    IllegalStateException e;
                    try {
                        current = iterator;
                        InvocationTargetException cause;
                        if (l > 0L) {
                            if (markerCopy == null) {
                                break found;
                            }
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.t.d();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.t.d(4248637192176758804L, combined);
                            Object receiver = current;
                            try {
                                current = hasNextMethod.invoke(receiver, hasNextArgs);
                            } catch (InvocationTargetException thrown) {
                                cause = thrown;
                                throw cause.getTargetException();
                            }
                        }
                        boolean hasNext;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            hasNext = (Boolean) current;
                        } catch (InvocationTargetException thrown) {
                            cause = thrown;
                            throw cause.getTargetException();
                        }
                        if (!hasNext) {
                            break empty;
                        }
                    } catch (IllegalStateException cause) {
                        try {
                            throw a(cause);
                        } catch (IllegalStateException thrown) {
                            e = thrown;
                            throw a(e);
                        }
                    }
                    try {
                        Object[] nextArgs = com.jetbrains.codeWithMe.model.t.d();
                        Method nextMethod = com.jetbrains.codeWithMe.model.t.d(4248691265554249350L, combined);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break found;
                        } catch (InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                    } catch (IllegalStateException cause) {
                        e = cause;
                    }
                    throw a(e);
                }
                try {
                    com.intellij.ide.h.J result = (com.intellij.ide.h.J) com.jetbrains.codeWithMe.model.t.c(4158597611583353226L,
                            combined).get(this);
                    if (l >= 0L && result == null) {
                        Object[] failArgs = com.jetbrains.codeWithMe.model.t.a(5);
                        Method failMethod = com.jetbrains.codeWithMe.model.t.d(4158375698218467635L, combined);
                        try {
                            failMethod.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                } catch (IllegalStateException e) {
                    throw a(e);
                }
            }
            HS entry = (HS) current;
            try {
                Object[] entryArgs = com.jetbrains.codeWithMe.model.t.a(entryKey, (byte) entrySalt);
                Method entryMethod = com.jetbrains.codeWithMe.model.t.d(4184921606807248955L, combined);
                com.intellij.ide.h.J result;
                try {
                    result = (com.intellij.ide.h.J) entryMethod.invoke(entry, entryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (salt <= 0 && result == null) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.t.a(4);
                    Method failMethod = com.jetbrains.codeWithMe.model.t.d(4158375698218467635L, combined);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NotNull
    @Override
    public Deferred H_18(long l) {
        try {
            long collectKey = l ^ 0x22ac266ffe7aL;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.t.a(GlobalScope.INSTANCE, (Supplier<List>) () -> {
                    try {
                        long seed = 57314074307852L;
                        long startKey = seed ^ 0x219eed0ee990L;
                        long awaitKey = seed ^ 0x38cce5d7edbeL;
                        SmartList results = new SmartList();
                        String marker = HS.X();
                        Object holder = com.jetbrains.codeWithMe.model.t.c(3394977392727629197L, seed).get(this);
                        Object[] entriesArgs = com.jetbrains.codeWithMe.model.t.d();
                        Method entriesMethod = com.jetbrains.codeWithMe.model.t.d(3395112955962637316L, seed);
                        Object entries;
                        try {
                            entries = entriesMethod.invoke(holder, entriesArgs);
                        } catch (InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        Object[] iteratorArgs = com.jetbrains.codeWithMe.model.t.d();
                        Method iteratorMethod = com.jetbrains.codeWithMe.model.t.d(3197250843734244311L, seed);
                        Iterator iterator;
                        String markerCopy;
                        try {
                            iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
                            markerCopy = marker;
                        } catch (InvocationTargetException cause) {
                            throw cause.getTargetException();
                        }
                        SmartList collected;
                        while (true) {
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.t.d();
                            Method hasNextMethod = com.jetbrains.codeWithMe.model.t.d(3197041633713415868L, seed);
                            boolean hasNext;
                            try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                            if (!hasNext) {
                                break;
                            }
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.t.d();
                            Method nextMethod = com.jetbrains.codeWithMe.model.t.d(3197132815590252590L, seed);
                            Object next;
                            try {
                                next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                            HS entry = (HS) next;
                            Object[] startArgs = com.jetbrains.codeWithMe.model.t.a(startKey);
                            Method startMethod = com.jetbrains.codeWithMe.model.t.d(3237264087642144914L, seed);
                            Deferred pending;
                            try {
                                pending = (Deferred) startMethod.invoke(entry, startArgs);
                            } catch (InvocationTargetException cause) {
                                throw cause.getTargetException();
                            }
                            try {
                                Object[] awaitArgs = com.jetbrains.codeWithMe.model.t.a(pending, awaitKey);
                                Method awaitMethod = com.jetbrains.codeWithMe.model.t.d(3240203619268687521L, seed);
                                try {
                                    awaitMethod.invoke(null, awaitArgs);
                                } catch (InvocationTargetException cause) {
                                    throw cause.getTargetException();
                                }
                                collected = results;
                                if (markerCopy == null) {
                                    return collected;
                                }
                                Object[] addArgs = com.jetbrains.codeWithMe.model.t.a(pending.getCompleted());
                                Method addMethod = com.jetbrains.codeWithMe.model.t.d(3199852473183548568L, seed);
                                SmartList target = collected;
                                try {
                                    addMethod.invoke(target, addArgs);
                                } catch (InvocationTargetException cause) {
                                    throw cause.getTargetException();
                                }
                                if (markerCopy != null) {
                                    continue;
                                }
                            } catch (IllegalStateException cause) {
                                throw a(cause);
                            }
                            break;
                        }
                        collected = results;
                        return collected;
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }, collectKey);
                Method method = com.jetbrains.codeWithMe.model.t.d(-4138926316535944776L, l);
                Deferred deferred;
                try {
                    deferred = (Deferred) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (l >= 0L && deferred == null) {
                    Object[] failArgs = com.jetbrains.codeWithMe.model.t.a(6);
                    Method failMethod = com.jetbrains.codeWithMe.model.t.d(-4139449768796930549L, l);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return deferred;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void H(long l, @NotNull Future future, @NotNull com.intellij.ide.h.X.i callback) {
        try {
            try {
                if (l <= 0L) {
                    return;
                }
                if (callback == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.t.a(7);
                    Method method = com.jetbrains.codeWithMe.model.t.d(910558739598865444L, l);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            SwingUtilities.invokeLater(new C(future, callback));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds the message for the given argument check code and throws the matching exception.
    private static void h(int code) {
        long l = 21494112138040L;
        String marker = HS.X();
        String format;
        chooseFormat: {
            try {
                switch (code) {
                    case 1:
                    case 7:
                        break;
                    default:
                        format = b(-2095809300 - -790, 2095809300 - 11262, (int) l);
                        break chooseFormat;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            format = b(-2095809300 - -791, -2095809300 - -16385, (int) l);
        }
        int argCount;
        chooseCount: {
            IllegalStateException e;
            try {
                argCount = code;
                if (marker == null) {
                    break chooseCount;
                }
                switch (argCount) {
                    case 1:
                    case 7:
                        argCount = 3;
                        break chooseCount;
                    default:
                        break;
                }
            } catch (IllegalStateException cause) {
                try {
                    throw a(cause);
                } catch (IllegalStateException thrown) {
                    e = thrown;
                    throw a(e);
                }
            }
            try {
                argCount = 2;
                break chooseCount;
            } catch (IllegalStateException cause) {
                e = cause;
            }
            throw a(e);
        }
        Object[] args;
        firstArgument: {
            IllegalStateException e;
            firstAlternative: {
                IllegalStateException cause;
                firstFailure: {
                    try {
                        args = new Object[argCount];
                        if (marker == null) {
                            break firstArgument;
                        }
                        switch (code) {
                            case 1:
                            case 7:
                                break firstAlternative;
                            default:
                                break;
                        }
                    } catch (IllegalStateException thrown) {
                        try {
                            throw a(thrown);
                        } catch (IllegalStateException rethrown) {
                            cause = rethrown;
                            break firstFailure;
                        }
                    }
                    try {
                        try {
                            args[0] = b(-2095809300 - -792, -2095809300 - -17971, (int) l);
                            if (marker == null) {
                                break firstAlternative;
                            }
                            break firstArgument;
                        } catch (IllegalStateException thrown) {
                            cause = thrown;
                        }
                    } catch (IllegalStateException thrown) {
                        e = thrown;
                        throw a(e);
                    }
                }
                try {
                    throw a(cause);
                } catch (IllegalStateException thrown) {
                    e = thrown;
                    throw a(e);
                }
            }
            try {
                args[0] = b(-2095809300 - -793, 2095809300 - 21732, (int) l);
                break firstArgument;
            } catch (IllegalStateException cause) {
                e = cause;
            }
            throw a(e);
        }
        secondArgument: {
            IllegalStateException e;
            sixthCase: {
                IllegalStateException cause;
                fourthFailure: {
                    fourthCase: {
                        IllegalStateException thrown;
                        secondFailure: {
                            secondCase: {
                                IllegalStateException rethrown;
                                firstCaseFailure: {
                                    try {
                                        switch (code) {
                                            case 1:
                                            case 7:
                                                break;
                                            case 2:
                                            case 3:
                                                break secondCase;
                                            case 4:
                                            case 5:
                                                break fourthCase;
                                            case 6:
                                                break sixthCase;
                                            default:
                                                args[1] = b(-2095809300 - -794, 2095809300 - 6763, (int) l);
                                                if (marker == null) {
                                                    break;
                                                }
                                                break secondArgument;
                                        }
                                    } catch (IllegalStateException inner) {
                                        try {
                                            throw a(inner);
                                        } catch (IllegalStateException innerRethrown) {
                                            rethrown = innerRethrown;
                                            break firstCaseFailure;
                                        }
                                    }
                                    try {
                                        try {
                                            args[1] = b(-2095809300 - -795, -2095809300 - -7215, (int) l);
                                            if (marker == null) {
                                                break secondCase;
                                            }
                                            break secondArgument;
                                        } catch (IllegalStateException inner) {
                                            rethrown = inner;
                                        }
                                    } catch (IllegalStateException inner) {
                                        thrown = inner;
                                        break secondFailure;
                                    }
                                }
                                try {
                                    throw a(rethrown);
                                } catch (IllegalStateException inner) {
                                    thrown = inner;
                                    break secondFailure;
                                }
                            }
                            try {
                                try {
                                    args[1] = b(-2095809300 - -796, -2095809300 - -25143, (int) l);
                                    if (marker == null) {
                                        break fourthCase;
                                    }
                                    break secondArgument;
                                } catch (IllegalStateException rethrown) {
                                    thrown = rethrown;
                                }
                            } catch (IllegalStateException rethrown) {
                                cause = rethrown;
                                break fourthFailure;
                            }
                        }
                        try {
                            throw a(thrown);
                        } catch (IllegalStateException rethrown) {
                            cause = rethrown;
                            break fourthFailure;
                        }
                    }
                    try {
                        try {
                            args[1] = b(-2095809300 - -797, -2095809300 - -5828, (int) l);
                            if (marker == null) {
                                break sixthCase;
                            }
                            break secondArgument;
                        } catch (IllegalStateException thrown) {
                            cause = thrown;
                        }
                    } catch (IllegalStateException thrown) {
                        e = thrown;
                        throw a(e);
                    }
                }
                try {
                    throw a(cause);
                } catch (IllegalStateException thrown) {
                    e = thrown;
                    throw a(e);
                }
            }
            try {
                args[1] = b(-2095809300 - -798, -2095809300 - -24378, (int) l);
                break secondArgument;
            } catch (IllegalStateException cause) {
                e = cause;
            }
            throw a(e);
        }
        thirdArgument: {
            IllegalStateException e;
            seventhCase: {
                IllegalStateException cause;
                thirdFailure: {
                    try {
                        switch (code) {
                            case 1:
                                break;
                            case 7:
                                break seventhCase;
                            default:
                                if (marker == null) {
                                    break;
                                }
                                break thirdArgument;
                        }
                    } catch (IllegalStateException thrown) {
                        try {
                            throw a(thrown);
                        } catch (IllegalStateException rethrown) {
                            cause = rethrown;
                            break thirdFailure;
                        }
                    }
                    try {
                        try {
                            args[2] = b(-2095809300 - -799, -2095809300 - -18849, (int) l);
                            if (marker == null) {
                                break seventhCase;
                            }
                            break thirdArgument;
                        } catch (IllegalStateException thrown) {
                            cause = thrown;
                        }
                    } catch (IllegalStateException thrown) {
                        e = thrown;
                        throw a(e);
                    }
                }
                try {
                    throw a(cause);
                } catch (IllegalStateException thrown) {
                    e = thrown;
                    throw a(e);
                }
            }
            try {
                args[2] = b(-2095809300 - -800, -2095809300 - -24205, (int) l);
                break thirdArgument;
            } catch (IllegalStateException cause) {
                e = cause;
            }
            throw a(e);
        }
        RuntimeException failure;
        chooseException: {
            String message;
            try {
                message = String.format(format, args);
                switch (code) {
                    case 1:
                    case 7:
                        break;
                    default:
                        failure = new IllegalStateException(message);
                        break chooseException;
                }
            } catch (IllegalStateException cause) {
                throw a(cause);
            }
            failure = new IllegalArgumentException(message);
        }
        throw failure;
    }

    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decodes the pooled string for the given key pair once and caches it.
    private static String b(int slotKey, int seedKey, int key) {
        int mixedSlot = slotKey ^ key ^ 0xFFFFB338;
        int slot = mixedSlot & 65535;
        if (slot >= b.length || b[slot] == null) return ""; // entry left out of this copy
        if (c[slot] == null) {
            char[] chars = b[slot].toCharArray();
            int shift;
            switch (chars[0] & 255) {
                case 0: {
                    shift = 111;
                    break;
                }
                case 1: {
                    shift = 65;
                    break;
                }
                case 2: {
                    shift = 109;
                    break;
                }
                case 3: {
                    shift = 90;
                    break;
                }
                case 4: {
                    shift = 25;
                    break;
                }
                case 5: {
                    shift = 66;
                    break;
                }
                case 6: {
                    shift = 13;
                    break;
                }
                case 7: {
                    shift = 117;
                    break;
                }
                case 8: {
                    shift = 165;
                    break;
                }
                case 9: {
                    shift = 150;
                    break;
                }
                case 10: {
                    shift = 187;
                    break;
                }
                case 11: {
                    shift = 232;
                    break;
                }
                case 12: {
                    shift = 203;
                    break;
                }
                case 13: {
                    shift = 124;
                    break;
                }
                case 14: {
                    shift = 227;
                    break;
                }
                case 15: {
                    shift = 112;
                    break;
                }
                case 16: {
                    shift = 71;
                    break;
                }
                case 17: {
                    shift = 181;
                    break;
                }
                case 18: {
                    shift = 141;
                    break;
                }
                case 19: {
                    shift = 223;
                    break;
                }
                case 20: {
                    shift = 140;
                    break;
                }
                case 21: {
                    shift = 189;
                    break;
                }
                case 22: {
                    shift = 145;
                    break;
                }
                case 23: {
                    shift = 253;
                    break;
                }
                case 24: {
                    shift = 106;
                    break;
                }
                case 25: {
                    shift = 79;
                    break;
                }
                case 26: {
                    shift = 135;
                    break;
                }
                case 27: {
                    shift = 182;
                    break;
                }
                case 28: {
                    shift = 15;
                    break;
                }
                case 29: {
                    shift = 205;
                    break;
                }
                case 30: {
                    shift = 228;
                    break;
                }
                case 31: {
                    shift = 17;
                    break;
                }
                case 32: {
                    shift = 48;
                    break;
                }
                case 33: {
                    shift = 29;
                    break;
                }
                case 34: {
                    shift = 86;
                    break;
                }
                case 35: {
                    shift = 103;
                    break;
                }
                case 36: {
                    shift = 121;
                    break;
                }
                case 37: {
                    shift = 5;
                    break;
                }
                case 38: {
                    shift = 177;
                    break;
                }
                case 39: {
                    shift = 183;
                    break;
                }
                case 40: {
                    shift = 245;
                    break;
                }
                case 41: {
                    shift = 250;
                    break;
                }
                case 42: {
                    shift = 191;
                    break;
                }
                case 43: {
                    shift = 30;
                    break;
                }
                case 44: {
                    shift = 238;
                    break;
                }
                case 45: {
                    shift = 32;
                    break;
                }
                case 46: {
                    shift = 42;
                    break;
                }
                case 47: {
                    shift = 122;
                    break;
                }
                case 48: {
                    shift = 26;
                    break;
                }
                case 49: {
                    shift = 88;
                    break;
                }
                case 50: {
                    shift = 44;
                    break;
                }
                case 51: {
                    shift = 72;
                    break;
                }
                case 52: {
                    shift = 127;
                    break;
                }
                case 53: {
                    shift = 196;
                    break;
                }
                case 54: {
                    shift = 2;
                    break;
                }
                case 55: {
                    shift = 207;
                    break;
                }
                case 56: {
                    shift = 91;
                    break;
                }
                case 57: {
                    shift = 118;
                    break;
                }
                case 58: {
                    shift = 186;
                    break;
                }
                case 59: {
                    shift = 179;
                    break;
                }
                case 60: {
                    shift = 161;
                    break;
                }
                case 61: {
                    shift = 113;
                    break;
                }
                case 62: {
                    shift = 148;
                    break;
                }
                case 63: {
                    shift = 204;
                    break;
                }
                case 64: {
                    shift = 73;
                    break;
                }
                case 65: {
                    shift = 77;
                    break;
                }
                case 66: {
                    shift = 4;
                    break;
                }
                case 67: {
                    shift = 201;
                    break;
                }
                case 68: {
                    shift = 180;
                    break;
                }
                case 69: {
                    shift = 242;
                    break;
                }
                case 70: {
                    shift = 78;
                    break;
                }
                case 71: {
                    shift = 101;
                    break;
                }
                case 72: {
                    shift = 95;
                    break;
                }
                case 73: {
                    shift = 143;
                    break;
                }
                case 74: {
                    shift = 57;
                    break;
                }
                case 75: {
                    shift = 110;
                    break;
                }
                case 76: {
                    shift = 21;
                    break;
                }
                case 77: {
                    shift = 16;
                    break;
                }
                case 78: {
                    shift = 120;
                    break;
                }
                case 79: {
                    shift = 208;
                    break;
                }
                case 80: {
                    shift = 169;
                    break;
                }
                case 81: {
                    shift = 100;
                    break;
                }
                case 82: {
                    shift = 83;
                    break;
                }
                case 83: {
                    shift = 102;
                    break;
                }
                case 84: {
                    shift = 248;
                    break;
                }
                case 85: {
                    shift = 136;
                    break;
                }
                case 86: {
                    shift = 133;
                    break;
                }
                case 87: {
                    shift = 176;
                    break;
                }
                case 88: {
                    shift = 129;
                    break;
                }
                case 89: {
                    shift = 97;
                    break;
                }
                case 90: {
                    shift = 39;
                    break;
                }
                case 91: {
                    shift = 167;
                    break;
                }
                case 92: {
                    shift = 211;
                    break;
                }
                case 93: {
                    shift = 214;
                    break;
                }
                case 94: {
                    shift = 68;
                    break;
                }
                case 95: {
                    shift = 99;
                    break;
                }
                case 96: {
                    shift = 10;
                    break;
                }
                case 97: {
                    shift = 138;
                    break;
                }
                case 98: {
                    shift = 210;
                    break;
                }
                case 99: {
                    shift = 55;
                    break;
                }
                case 100: {
                    shift = 212;
                    break;
                }
                case 101: {
                    shift = 237;
                    break;
                }
                case 102: {
                    shift = 173;
                    break;
                }
                case 103: {
                    shift = 63;
                    break;
                }
                case 104: {
                    shift = 174;
                    break;
                }
                case 105: {
                    shift = 76;
                    break;
                }
                case 106: {
                    shift = 125;
                    break;
                }
                case 107: {
                    shift = 59;
                    break;
                }
                case 108: {
                    shift = 81;
                    break;
                }
                case 109: {
                    shift = 1;
                    break;
                }
                case 110: {
                    shift = 220;
                    break;
                }
                case 111: {
                    shift = 184;
                    break;
                }
                case 112: {
                    shift = 107;
                    break;
                }
                case 113: {
                    shift = 50;
                    break;
                }
                case 114: {
                    shift = 175;
                    break;
                }
                case 115: {
                    shift = 11;
                    break;
                }
                case 116: {
                    shift = 84;
                    break;
                }
                case 117: {
                    shift = 116;
                    break;
                }
                case 118: {
                    shift = 56;
                    break;
                }
                case 119: {
                    shift = 219;
                    break;
                }
                case 120: {
                    shift = 188;
                    break;
                }
                case 121: {
                    shift = 147;
                    break;
                }
                case 122: {
                    shift = 41;
                    break;
                }
                case 123: {
                    shift = 155;
                    break;
                }
                case 124: {
                    shift = 241;
                    break;
                }
                case 125: {
                    shift = 192;
                    break;
                }
                case 126: {
                    shift = 199;
                    break;
                }
                case 127: {
                    shift = 27;
                    break;
                }
                case 128: {
                    shift = 225;
                    break;
                }
                case 129: {
                    shift = 93;
                    break;
                }
                case 130: {
                    shift = 215;
                    break;
                }
                case 131: {
                    shift = 163;
                    break;
                }
                case 132: {
                    shift = 222;
                    break;
                }
                case 133: {
                    shift = 105;
                    break;
                }
                case 134: {
                    shift = 132;
                    break;
                }
                case 135: {
                    shift = 49;
                    break;
                }
                case 136: {
                    shift = 34;
                    break;
                }
                case 137: {
                    shift = 197;
                    break;
                }
                case 138: {
                    shift = 168;
                    break;
                }
                case 139: {
                    shift = 12;
                    break;
                }
                case 140: {
                    shift = 249;
                    break;
                }
                case 141: {
                    shift = 154;
                    break;
                }
                case 142: {
                    shift = 216;
                    break;
                }
                case 143: {
                    shift = 98;
                    break;
                }
                case 144: {
                    shift = 149;
                    break;
                }
                case 145: {
                    shift = 94;
                    break;
                }
                case 146: {
                    shift = 47;
                    break;
                }
                case 147: {
                    shift = 28;
                    break;
                }
                case 148: {
                    shift = 157;
                    break;
                }
                case 149: {
                    shift = 142;
                    break;
                }
                case 150: {
                    shift = 194;
                    break;
                }
                case 151: {
                    shift = 20;
                    break;
                }
                case 152: {
                    shift = 6;
                    break;
                }
                case 153: {
                    shift = 123;
                    break;
                }
                case 154: {
                    shift = 255;
                    break;
                }
                case 155: {
                    shift = 235;
                    break;
                }
                case 156: {
                    shift = 206;
                    break;
                }
                case 157: {
                    shift = 151;
                    break;
                }
                case 158: {
                    shift = 233;
                    break;
                }
                case 159: {
                    shift = 104;
                    break;
                }
                case 160: {
                    shift = 134;
                    break;
                }
                case 161: {
                    shift = 239;
                    break;
                }
                case 162: {
                    shift = 153;
                    break;
                }
                case 163: {
                    shift = 213;
                    break;
                }
                case 164: {
                    shift = 43;
                    break;
                }
                case 165: {
                    shift = 87;
                    break;
                }
                case 166: {
                    shift = 67;
                    break;
                }
                case 167: {
                    shift = 146;
                    break;
                }
                case 168: {
                    shift = 171;
                    break;
                }
                case 169: {
                    shift = 247;
                    break;
                }
                case 170: {
                    shift = 230;
                    break;
                }
                case 171: {
                    shift = 18;
                    break;
                }
                case 172: {
                    shift = 152;
                    break;
                }
                case 173: {
                    shift = 70;
                    break;
                }
                case 174: {
                    shift = 252;
                    break;
                }
                case 175: {
                    shift = 52;
                    break;
                }
                case 176: {
                    shift = 224;
                    break;
                }
                case 177: {
                    shift = 159;
                    break;
                }
                case 178: {
                    shift = 229;
                    break;
                }
                case 179: {
                    shift = 54;
                    break;
                }
                case 180: {
                    shift = 58;
                    break;
                }
                case 181: {
                    shift = 69;
                    break;
                }
                case 182: {
                    shift = 31;
                    break;
                }
                case 183: {
                    shift = 158;
                    break;
                }
                case 184: {
                    shift = 114;
                    break;
                }
                case 185: {
                    shift = 38;
                    break;
                }
                case 186: {
                    shift = 82;
                    break;
                }
                case 187: {
                    shift = 139;
                    break;
                }
                case 188: {
                    shift = 115;
                    break;
                }
                case 189: {
                    shift = 61;
                    break;
                }
                case 190: {
                    shift = 166;
                    break;
                }
                case 191: {
                    shift = 128;
                    break;
                }
                case 192: {
                    shift = 234;
                    break;
                }
                case 193: {
                    shift = 130;
                    break;
                }
                case 194: {
                    shift = 178;
                    break;
                }
                case 195: {
                    shift = 160;
                    break;
                }
                case 196: {
                    shift = 37;
                    break;
                }
                case 197: {
                    shift = 251;
                    break;
                }
                case 198: {
                    shift = 231;
                    break;
                }
                case 199: {
                    shift = 164;
                    break;
                }
                case 200: {
                    shift = 22;
                    break;
                }
                case 201: {
                    shift = 24;
                    break;
                }
                case 202: {
                    shift = 254;
                    break;
                }
                case 203: {
                    shift = 190;
                    break;
                }
                case 204: {
                    shift = 3;
                    break;
                }
                case 205: {
                    shift = 92;
                    break;
                }
                case 206: {
                    shift = 185;
                    break;
                }
                case 207: {
                    shift = 244;
                    break;
                }
                case 208: {
                    shift = 0;
                    break;
                }
                case 209: {
                    shift = 108;
                    break;
                }
                case 210: {
                    shift = 193;
                    break;
                }
                case 211: {
                    shift = 9;
                    break;
                }
                case 212: {
                    shift = 23;
                    break;
                }
                case 213: {
                    shift = 89;
                    break;
                }
                case 214: {
                    shift = 195;
                    break;
                }
                case 215: {
                    shift = 8;
                    break;
                }
                case 216: {
                    shift = 60;
                    break;
                }
                case 217: {
                    shift = 240;
                    break;
                }
                case 218: {
                    shift = 119;
                    break;
                }
                case 219: {
                    shift = 14;
                    break;
                }
                case 220: {
                    shift = 217;
                    break;
                }
                case 221: {
                    shift = 131;
                    break;
                }
                case 222: {
                    shift = 209;
                    break;
                }
                case 223: {
                    shift = 198;
                    break;
                }
                case 224: {
                    shift = 236;
                    break;
                }
                case 225: {
                    shift = 144;
                    break;
                }
                case 226: {
                    shift = 45;
                    break;
                }
                case 227: {
                    shift = 33;
                    break;
                }
                case 228: {
                    shift = 172;
                    break;
                }
                case 229: {
                    shift = 226;
                    break;
                }
                case 230: {
                    shift = 7;
                    break;
                }
                case 231: {
                    shift = 221;
                    break;
                }
                case 232: {
                    shift = 96;
                    break;
                }
                case 233: {
                    shift = 36;
                    break;
                }
                case 234: {
                    shift = 19;
                    break;
                }
                case 235: {
                    shift = 35;
                    break;
                }
                case 236: {
                    shift = 64;
                    break;
                }
                case 237: {
                    shift = 46;
                    break;
                }
                case 238: {
                    shift = 243;
                    break;
                }
                case 239: {
                    shift = 200;
                    break;
                }
                case 240: {
                    shift = 137;
                    break;
                }
                case 241: {
                    shift = 75;
                    break;
                }
                case 242: {
                    shift = 162;
                    break;
                }
                case 243: {
                    shift = 156;
                    break;
                }
                case 244: {
                    shift = 218;
                    break;
                }
                case 245: {
                    shift = 51;
                    break;
                }
                case 246: {
                    shift = 246;
                    break;
                }
                case 247: {
                    shift = 62;
                    break;
                }
                case 248: {
                    shift = 202;
                    break;
                }
                case 249: {
                    shift = 74;
                    break;
                }
                case 250: {
                    shift = 126;
                    break;
                }
                case 251: {
                    shift = 40;
                    break;
                }
                case 252: {
                    shift = 53;
                    break;
                }
                case 253: {
                    shift = 80;
                    break;
                }
                case 254: {
                    shift = 170;
                    break;
                }
                default: {
                    shift = 85;
                }
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = seedKey ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int at = position;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            c[slot] = new String(chars).intern();
        }
        return c[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
