package com.intellij.ide.consent;

import com.intellij.account.model.Candidate;
import com.intellij.ide.reflect.Config;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.eventlog.Listener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

public final class StartupChecks {

    @NotNull
    public static final SessionInfo model;
    private static final String[] mappingTable;
    private static final String[] stringCache;

    // Decodes the packed string table, then resolves the shared model reflectively.
    static {
        try {
            long key = 68604313664601L;
            long modelKey = key ^ 0x40aaef9a2e8aL;
            String[] decoded = new String[24];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            char chunkLength = '\u0004';
            int position = -1;
            int mask = 45;
            boolean lastBlock = false;
            while (true) {
                if (packed.isEmpty()) break; // the encoded data is left out of this copy
                String chunk = packed.substring(++position, position + chunkLength);
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int step;
                    switch (index % 7) {
                        case 0:
                            step = 98;
                            break;
                        case 1:
                            step = 111;
                            break;
                        case 2:
                            step = 71;
                            break;
                        case 3:
                            step = 64;
                            break;
                        case 4:
                            step = 95;
                            break;
                        case 5:
                            step = 74;
                            break;
                        default:
                            step = 5;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (mask ^ step));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue;
                }
                if (lastBlock) {
                    break;
                }
                packed = "";
                packedLength = ""
                        .length();
                chunkLength = '\u0015';
                position = -1;
                mask = 73;
                lastBlock = true;
            }
            mappingTable = decoded;
            stringCache = new String[24];
            Object[] arguments = ReflectionHelper.args(modelKey,
                    decryptString(-800968770 + -(char) -15433, 800968770 + (char) -10155, (int) key),
                    decryptString(-800968770 + -(char) -15434, 801099840 - (char) -10720, (int) key));
            Method method = ReflectionHelper.method(-78820957524793621L, key);
            SessionInfo info;
            try {
                info = (SessionInfo) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            model = info;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchCall(long key, ConsentController controller, byte mode) {
        try {
            long callKey = key << 8 | (long) mode << 56 >>> 56;
            long scopeKey = callKey ^ 0x1d57fd018184L;
            long initKey = callKey ^ 0x27d2786944cfL;
            long exitKey = callKey ^ 0x1858ea07a8f7L;
            Object[] arguments = ReflectionHelper.args(scopeKey);
            Method method = ReflectionHelper.method(-5274469108943119745L, callKey);
            try {
                method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                String expected = decryptString(-880659330 - 3425, -880659330 - -13663, (int) callKey);
                Object[] lookupArguments = ReflectionHelper.args(
                        decryptString(-880659330 - 3426, -880659330 - -18667, (int) callKey));
                Method lookup = ReflectionHelper.method(-5279492959540600381L, callKey);
                String actual;
                try {
                    actual = (String) lookup.invoke(null, lookupArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object initializer = expected.equalsIgnoreCase(actual)
                        ? new AlternateInitializer()
                        : new DefaultInitializer();
                Object[] initArguments = ReflectionHelper.args(controller, initKey);
                Method initialize = ReflectionHelper.method(-5332325218724194409L, callKey);
                try {
                    initialize.invoke(initializer, initArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } finally {
                Object[] scopeArguments = ReflectionHelper.args(scopeKey);
                Method scopeMethod = ReflectionHelper.method(-5274469108943119745L, callKey);
                Object scope;
                try {
                    scope = scopeMethod.invoke(null, scopeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] exitArguments = ReflectionHelper.args(exitKey);
                Method exitMethod = ReflectionHelper.method(-5288420776691629240L, callKey);
                try {
                    exitMethod.invoke(scope, exitArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean hasVisibleWindow(long key) {
        Window[] windows = Window.getWindows();
        int flag = ControlFlags.primary();
        int index = 0;
        while (index < windows.length) {
            Window window = windows[index];
            if (key > 0L && flag != 0) {
                if (window instanceof Frame && window.isVisible()) {
                    return true;
                }
                index++;
            }
            if (flag == 0) {
                break;
            }
        }
        return false;
    }

    public static boolean isStartupComplete(long key) {
        int flag = ControlFlags.primary();
        CompletableDeferred deferred = StartupUtil.isInitialStart;
        if (key > 0L && flag != 0 && deferred == null) {
            return false;
        }
        boolean completed = deferred.isCompleted();
        if (flag == 0) {
            return completed;
        }
        return !completed;
    }

    public static boolean isModelNull(@NotNull long key, @NotNull SessionInfo info) {
        try {
            int flag = ControlFlags.secondary();
            if (key > 0L && flag == 0 && info == null) {
                Object[] arguments = ReflectionHelper.args(0);
                Method method = ReflectionHelper.method(684684130828147983L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return info == (SessionInfo) ReflectionHelper.get(685438547758396126L, key).get(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isSameModel(@NotNull SessionInfo info, @NotNull ConsentController controller, long key) {
        try {
            long checkKey = key ^ 0x6b93a83d79f0L;
            int flag = ControlFlags.secondary();
            if (info == null) {
                Object[] arguments = ReflectionHelper.args(1);
                Method method = ReflectionHelper.method(148086046577645185L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && controller == null) {
                Object[] arguments = ReflectionHelper.args(2);
                Method method = ReflectionHelper.method(148086046577645185L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String expected = decryptString(1167702630 - 10621, 1167702630 - 1269, (int) key);
            Object[] arguments = ReflectionHelper.args(decryptString(1167702630 - 10622, -1167702630 - -1664, (int) key));
            Method method = ReflectionHelper.method(93860658872030773L, key);
            String actual;
            try {
                actual = (String) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean equalsIgnoreCase = expected.equalsIgnoreCase(actual);
            if (flag != 0) {
                return equalsIgnoreCase;
            }
            if (equalsIgnoreCase) {
                return true;
            }
            Object[] checkArguments = ReflectionHelper.args(info, controller, checkKey);
            Method check = ReflectionHelper.method(86871858396167993L, key);
            try {
                return (Boolean) check.invoke(null, checkArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean modelEquals(@NotNull SessionInfo info, @NotNull ConsentController controller, long key) {
        try {
            long sessionKey = key ^ 0x73fab3df2d1eL;
            long compareKey = key ^ 0x34a75ac12e93L;
            int flag = ControlFlags.primary();
            if (info == null) {
                Object[] arguments = ReflectionHelper.args(3);
                Method method = ReflectionHelper.method(8934702861649882993L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key >= 0L && controller == null) {
                Object[] arguments = ReflectionHelper.args(4);
                Method method = ReflectionHelper.method(8934702861649882993L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] arguments = ReflectionHelper.args(sessionKey);
            Method method = ReflectionHelper.method(8659908261244679417L, key);
            SessionInfo current;
            try {
                current = (SessionInfo) method.invoke(controller, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean equals = info.equals(current);
            if (key >= 0L && flag != 0) {
                if (equals) {
                    return false;
                }
                Object[] compareArguments = ReflectionHelper.args(info, compareKey);
                Method compare = ReflectionHelper.method(8934367928057795711L, key);
                try {
                    equals = (Boolean) compare.invoke(controller, compareArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (flag == 0) {
                return equals;
            }
            if (equals) {
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean checkModelState(@NotNull long key, @NotNull SessionInfo info,
            @NotNull ConsentController controller) {
        try {
            long configKey = key ^ 0x13341e120e66L;
            long configShifted = configKey >>> 8;
            int configMode = (int) (configKey << 56 >>> 56);
            long stateKey = key ^ 0x33cf93732f27L;
            long stateShifted = stateKey >>> 8;
            int stateMode = (int) (stateKey << 56 >>> 56);
            int flag = ControlFlags.secondary();
            if (info == null) {
                Object[] arguments = ReflectionHelper.args(5);
                Method method = ReflectionHelper.method(7664023359025299155L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object target = controller;
            if (key >= 0L) {
                if (flag == 0 && controller == null) {
                    Object[] arguments = ReflectionHelper.args(6);
                    Method method = ReflectionHelper.method(7664023359025299155L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] arguments = ReflectionHelper.args(configShifted, info, (byte) configMode);
                Method method = ReflectionHelper.method(7611045738074832691L, key);
                try {
                    target = method.invoke(controller, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Config config = (Config) target;
            Object state = config;
            if (key > 0L) {
                if (flag == 0 && config == null) {
                    return false;
                }
                Object[] arguments = ReflectionHelper.args(stateShifted, (byte) stateMode);
                Method method = ReflectionHelper.method(7592861687737464297L, key);
                try {
                    state = method.invoke(config, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (Boolean) state;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    static Listener getModel(@NotNull ConsentController controller, long key) {
        try {
            long sessionKey = key ^ 0x47e15b864d95L;
            long configKey = key ^ 0x43667cfa7f4fL;
            long configShifted = configKey >>> 8;
            int configMode = (int) (configKey << 56 >>> 56);
            long pendingKey = key ^ 0x4388ed01ad6L;
            long candidateKey = key ^ 0x2c32fe6a1d90L;
            long candidateShifted = candidateKey >>> 8;
            int candidateMode = (int) (candidateKey << 56 >>> 56);
            long activeKey = key ^ 0x381c194c6805L;
            long activeShifted = activeKey >>> 8;
            int activeMode = (int) (activeKey << 56 >>> 56);
            long firstCheckKey = key ^ 0x657344b2ddbdL;
            long secondCheckKey = key ^ 0x7859fb88ee33L;
            long thirdCheckKey = key ^ 0x5b7f44334cL;
            long fourthCheckKey = key ^ 0x5990d210f289L;
            int flag = ControlFlags.primary();
            if (flag != 0 && controller == null) {
                Object[] arguments = ReflectionHelper.args(7);
                Method method = ReflectionHelper.method(1978563416567566330L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] arguments = ReflectionHelper.args(sessionKey);
            Method method = ReflectionHelper.method(1775852796330693746L, key);
            SessionInfo info;
            try {
                info = (SessionInfo) method.invoke(controller, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object found = info;
            if (key > 0L) {
                if (info == null) {
                    Listener result = (Listener) ReflectionHelper.get(1978736939454679977L, key).get(null);
                    if (result == null) {
                        Object[] failureArguments = ReflectionHelper.args(8);
                        Method failure = ReflectionHelper.method(1978563416567566330L, key);
                        try {
                            failure.invoke(null, failureArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
                Object[] configArguments = ReflectionHelper.args(configShifted, info, (byte) configMode);
                Method configMethod = ReflectionHelper.method(1780766371376467482L, key);
                try {
                    found = configMethod.invoke(controller, configArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Config config = (Config) found;
            if (key > 0L && flag != 0 && config == null) {
                Listener result = (Listener) ReflectionHelper.get(1978736939454679977L, key).get(null);
                if (result == null) {
                    Object[] failureArguments = ReflectionHelper.args(9);
                    Method failure = ReflectionHelper.method(1978563416567566330L, key);
                    try {
                        failure.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            }
            if (flag != 0) {
                Object[] pendingArguments = ReflectionHelper.args(pendingKey);
                Method pendingMethod = ReflectionHelper.method(1733690156186240388L, key);
                boolean pending;
                try {
                    pending = (Boolean) pendingMethod.invoke(config, pendingArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (pending) {
                    Listener result = (Listener) ReflectionHelper.get(1978646146639582781L, key).get(null);
                    if (result == null) {
                        Object[] failureArguments = ReflectionHelper.args(10);
                        Method failure = ReflectionHelper.method(1978563416567566330L, key);
                        try {
                            failure.invoke(null, failureArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
            }
            Object[] candidateArguments = ReflectionHelper.args(candidateShifted, (byte) candidateMode);
            Method candidateMethod = ReflectionHelper.method(1749656633842742472L, key);
            Object candidateValue;
            try {
                candidateValue = candidateMethod.invoke(config, candidateArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Candidate candidate = (Candidate) candidateValue;
            Object state = candidate;
            if (key >= 0L) {
                if (flag != 0 && candidate == null) {
                    Listener result = (Listener) ReflectionHelper.get(1978736939454679977L, key).get(null);
                    if (result == null) {
                        Object[] failureArguments = ReflectionHelper.args(11);
                        Method failure = ReflectionHelper.method(1978563416567566330L, key);
                        try {
                            failure.invoke(null, failureArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
                Object[] activeArguments = ReflectionHelper.args(activeShifted, (byte) activeMode);
                Method activeMethod = ReflectionHelper.method(1984414426239303526L, key);
                try {
                    state = activeMethod.invoke(candidate, activeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean active = (Boolean) state;
            if (key > 0L && flag != 0) {
                if (active) {
                    Listener result = (Listener) ReflectionHelper.get(1978290122917849666L, key).get(null);
                    if (result == null) {
                        Object[] failureArguments = ReflectionHelper.args(12);
                        Method failure = ReflectionHelper.method(1978563416567566330L, key);
                        try {
                            failure.invoke(null, failureArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
                Object[] checkArguments = ReflectionHelper.args(firstCheckKey);
                Method check = ReflectionHelper.method(1984884168660702319L, key);
                try {
                    active = (Boolean) check.invoke(candidate, checkArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && flag != 0) {
                if (active) {
                    Listener result = (Listener) ReflectionHelper.get(1978375624657919886L, key).get(null);
                    if (result == null) {
                        Object[] failureArguments = ReflectionHelper.args(13);
                        Method failure = ReflectionHelper.method(1978563416567566330L, key);
                        try {
                            failure.invoke(null, failureArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
                Object[] checkArguments = ReflectionHelper.args(secondCheckKey);
                Method check = ReflectionHelper.method(1984473076306513932L, key);
                try {
                    active = (Boolean) check.invoke(candidate, checkArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key >= 0L && flag != 0) {
                if (active) {
                    Listener result = (Listener) ReflectionHelper.get(1978464080577971239L, key).get(null);
                    if (result == null) {
                        Object[] failureArguments = ReflectionHelper.args(14);
                        Method failure = ReflectionHelper.method(1978563416567566330L, key);
                        try {
                            failure.invoke(null, failureArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
                Object[] checkArguments = ReflectionHelper.args(thirdCheckKey);
                Method check = ReflectionHelper.method(1983952550913092154L, key);
                try {
                    active = (Boolean) check.invoke(candidate, checkArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (flag != 0) {
                if (active) {
                    Listener result = (Listener) ReflectionHelper.get(1979130830016592744L, key).get(null);
                    if (result == null) {
                        Object[] failureArguments = ReflectionHelper.args(15);
                        Method failure = ReflectionHelper.method(1978563416567566330L, key);
                        try {
                            failure.invoke(null, failureArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return result;
                }
                Object[] checkArguments = ReflectionHelper.args(fourthCheckKey);
                Method check = ReflectionHelper.method(1984663093301392604L, key);
                try {
                    active = (Boolean) check.invoke(candidate, checkArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (active) {
                Listener result = (Listener) ReflectionHelper.get(1979077708106892759L, key).get(null);
                if (result == null) {
                    Object[] failureArguments = ReflectionHelper.args(16);
                    Method failure = ReflectionHelper.method(1978563416567566330L, key);
                    try {
                        failure.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            }
            Listener result = (Listener) ReflectionHelper.get(1978217697720279285L, key).get(null);
            if (key >= 0L && result == null) {
                Object[] failureArguments = ReflectionHelper.args(17);
                Method failure = ReflectionHelper.method(1978563416567566330L, key);
                try {
                    failure.invoke(null, failureArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isApplicationEnabled(long key, byte mode) {
        try {
            long callKey = key << 8 | (long) mode << 56 >>> 56;
            long countKey = callKey ^ 0x13673e41e1cL;
            int flag = ControlFlags.primary();
            Application application = ApplicationManager.getApplication();
            Object[] arguments = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.method(4034604674581891348L, callKey);
            boolean value;
            try {
                value = (Boolean) method.invoke(application, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flag == 0) {
                return value;
            }
            if (!value) {
                return true;
            }
            Object[] countArguments = ReflectionHelper.args(countKey);
            Method countMethod = ReflectionHelper.method(3788704822948196988L, callKey);
            int count;
            try {
                count = (Integer) countMethod.invoke(null, countArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return count != 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nls
    @NotNull
    static String getVersionString(@NotNull ConsentController controller, long key) {
        try {
            long versionKey = key ^ 0x13368c9ee1c9L;
            long messageKey = key ^ 0x25df1687a17L;
            int flag = ControlFlags.secondary();
            Object value = controller;
            if (flag == 0) {
                if (controller == null) {
                    Object[] arguments = ReflectionHelper.args(18);
                    Method method = ReflectionHelper.method(-5248646134841252954L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] arguments = ReflectionHelper.args(versionKey);
                Method method = ReflectionHelper.method(-5406205892587390930L, key);
                Object source;
                try {
                    source = method.invoke(controller, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] itemsArguments = ReflectionHelper.args(source);
                Method itemsMethod = ReflectionHelper.method(-5468813118775792209L, key);
                Object items;
                try {
                    items = itemsMethod.invoke(null, itemsArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] mapArguments = ReflectionHelper.args((Function<SessionInfo, String>) info -> {
                    try {
                        long nameKey = 139383986964102L;
                        Object[] nameArguments = ReflectionHelper.args(info);
                        Method nameMethod = ReflectionHelper.method(-4042532576651727184L, nameKey);
                        try {
                            return (String) nameMethod.invoke(controller, nameArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
                Method mapMethod = ReflectionHelper.method(-5474968240587076723L, key);
                Object mapped;
                try {
                    mapped = mapMethod.invoke(items, mapArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] fallbackArguments = ReflectionHelper.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
                        .getVersionName());
                Method fallbackMethod = ReflectionHelper.method(-5248568631104834732L, key);
                try {
                    value = fallbackMethod.invoke(mapped, fallbackArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String version = (String) value;
            int first = StringUtil.isEmptyOrSpaces(version) ? 1 : 0;
            int second = flag;
            if (key >= 0L) {
                if (flag == 0) {
                    if (first != 0) {
                        String message = decryptString(-756798180 - -(char) -1876, 756667110 + (char) -200, (int) key);
                        Object[] arguments = ReflectionHelper.args(message, messageKey, new Object[0]);
                        Method method = ReflectionHelper.method(-5418941094136104728L, key);
                        try {
                            message = (String) method.invoke(null, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (message == null) {
                            Object[] failureArguments = ReflectionHelper.args(19);
                            Method failure = ReflectionHelper.method(-5248646134841252954L, key);
                            try {
                                failure.invoke(null, failureArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return message;
                    }
                    if (key <= 0L) {
                        if (version == null) {
                            Object[] failureArguments = ReflectionHelper.args(20);
                            Method failure = ReflectionHelper.method(-5248646134841252954L, key);
                            try {
                                failure.invoke(null, failureArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return version;
                    }
                    first = version.length();
                }
                second = 25;
            }
            if (key > 0L) {
                if (first > second) {
                    version = version.substring(0, 24)
                            + decryptString(-756798180 - -(char) -1875, 756798180 - (char) -5308, (int) key);
                }
                first = -756798180 - -(char) -1874;
                second = 756667110 + (char) -19669;
            }
            String result = decryptString(first, second, (int) key);
            if (key < 0L) {
                return result;
            }
            if (flag != 0) {
                Object[] failureArguments = ReflectionHelper.args(1);
                Method failure = ReflectionHelper.method(-5248646134841252954L, key);
                try {
                    failure.invoke(null, failureArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return result;
            }
            Object[] arguments = ReflectionHelper.args(result, messageKey, new Object[]{version});
            Method method = ReflectionHelper.method(-5418941094136104728L, key);
            try {
                result = (String) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (result == null) {
                Object[] failureArguments = ReflectionHelper.args(20);
                Method failure = ReflectionHelper.method(-5248646134841252954L, key);
                try {
                    failure.invoke(null, failureArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public static @Unmodifiable List getDisabledPluginsWithProductCode(long key) {
        try {
            List<IdeaPluginDescriptor> list = ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> {
                int flag = ControlFlags.primary();
                if (flag != 0 && descriptor.isEnabled()) {
                    return false;
                }
                return descriptor.getProductCode() != null;
            });
            if (key >= 0L && list == null) {
                Object[] arguments = ReflectionHelper.args(21);
                Method method = ReflectionHelper.method(-1604666752124699340L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds the failure message for the given check code and throws it.
    private static void throwException(int code) {
        long key = 48927420074989L;
        int flag = ControlFlags.secondary();
        String format;
        switch (code) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
                format = decryptString(847367550 + 3648, -847367550 - -18039, (int) key);
                break;
            default:
                format = decryptString(847367550 + 3647, -847367550 - -3279, (int) key);
                break;
        }
        int size = code;
        if (flag == 0) {
            switch (code) {
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] values = new Object[size];
        if (flag == 0) {
            switch (code) {
                case 2:
                case 4:
                case 6:
                case 7:
                case 18:
                    values[0] = decryptString(847367550 + 3642, 847367550 + 12668, (int) key);
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                    values[0] = decryptString(847367550 + 3643, 847367550 - 9850, (int) key);
                    break;
                default:
                    values[0] = decryptString(847367550 + 3649, -847367550 - -16136, (int) key);
                    break;
            }
        }
        // Without the flag each branch falls through to the next one.
        switch (code) {
            default:
                values[1] = decryptString(847367550 + 3644, 847367550 - 14693, (int) key);
                if (flag == 0) {
                    break;
                }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                values[1] = decryptString(847367550 + 3645, 847367550 - 2586, (int) key);
                if (flag == 0) {
                    break;
                }
            case 19:
            case 20:
                values[1] = decryptString(847367550 + 3622, 847367550 - 2392, (int) key);
                if (flag == 0) {
                    break;
                }
            case 21:
                values[1] = decryptString(847367550 + 3623, -847367550 - -11608, (int) key);
        }
        switch (code) {
            default:
                values[2] = decryptString(847367550 + 3624, 847367550 - 6110, (int) key);
                if (flag == 0) {
                    break;
                }
            case 1:
            case 2:
                values[2] = decryptString(847367550 + 3625, 847367550 - 4925, (int) key);
                if (flag == 0) {
                    break;
                }
            case 3:
            case 4:
                values[2] = decryptString(847367550 + 3618, 847367550 - 5538, (int) key);
                if (flag == 0) {
                    break;
                }
            case 5:
            case 6:
                values[2] = decryptString(847367550 + 3619, 847367550 - 1664, (int) key);
                if (flag == 0) {
                    break;
                }
            case 7:
                values[2] = decryptString(847367550 + 3620, 847367550 + 7937, (int) key);
                if (flag == 0) {
                    break;
                }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
                if (flag == 0) {
                    break;
                }
            case 18:
                values[2] = decryptString(847367550 + 3621, -847367550 - 7945, (int) key);
        }
        String message = String.format(format, values);
        RuntimeException exception;
        switch (code) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    // Decodes and caches the string at the slot selected by the given keys.
    private static String decryptString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffff9059) & 0xffff;
        if (slot >= mappingTable.length || mappingTable[slot] == null) return ""; // entry left out of this copy
        if (stringCache[slot] == null) {
            char[] chars = mappingTable[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 130; break;
                case 1: offset = 39; break;
                case 2: offset = 79; break;
                case 3: offset = 90; break;
                case 4: offset = 76; break;
                case 5: offset = 218; break;
                case 6: offset = 50; break;
                case 7: offset = 38; break;
                case 8: offset = 61; break;
                case 9: offset = 154; break;
                case 10: offset = 195; break;
                case 11: offset = 22; break;
                case 12: offset = 168; break;
                case 13: offset = 240; break;
                case 14: offset = 21; break;
                case 15: offset = 30; break;
                case 16: offset = 143; break;
                case 17: offset = 201; break;
                case 18: offset = 177; break;
                case 19: offset = 40; break;
                case 20: offset = 34; break;
                case 21: offset = 8; break;
                case 22: offset = 187; break;
                case 23: offset = 248; break;
                case 24: offset = 255; break;
                case 25: offset = 155; break;
                case 26: offset = 36; break;
                case 27: offset = 215; break;
                case 28: offset = 226; break;
                case 29: offset = 189; break;
                case 30: offset = 200; break;
                case 31: offset = 122; break;
                case 32: offset = 138; break;
                case 33: offset = 235; break;
                case 34: offset = 129; break;
                case 35: offset = 42; break;
                case 36: offset = 205; break;
                case 37: offset = 62; break;
                case 38: offset = 104; break;
                case 39: offset = 165; break;
                case 40: offset = 239; break;
                case 41: offset = 26; break;
                case 42: offset = 158; break;
                case 43: offset = 227; break;
                case 44: offset = 247; break;
                case 45: offset = 100; break;
                case 46: offset = 184; break;
                case 47: offset = 7; break;
                case 48: offset = 41; break;
                case 49: offset = 109; break;
                case 50: offset = 140; break;
                case 51: offset = 101; break;
                case 52: offset = 135; break;
                case 53: offset = 126; break;
                case 54: offset = 77; break;
                case 55: offset = 209; break;
                case 56: offset = 176; break;
                case 57: offset = 225; break;
                case 58: offset = 183; break;
                case 59: offset = 242; break;
                case 60: offset = 118; break;
                case 61: offset = 136; break;
                case 62: offset = 1; break;
                case 63: offset = 224; break;
                case 64: offset = 115; break;
                case 65: offset = 9; break;
                case 66: offset = 94; break;
                case 67: offset = 80; break;
                case 68: offset = 192; break;
                case 69: offset = 52; break;
                case 70: offset = 32; break;
                case 71: offset = 181; break;
                case 72: offset = 29; break;
                case 73: offset = 243; break;
                case 74: offset = 103; break;
                case 75: offset = 91; break;
                case 76: offset = 139; break;
                case 77: offset = 81; break;
                case 78: offset = 230; break;
                case 79: offset = 173; break;
                case 80: offset = 236; break;
                case 81: offset = 95; break;
                case 82: offset = 160; break;
                case 83: offset = 88; break;
                case 84: offset = 127; break;
                case 85: offset = 161; break;
                case 86: offset = 188; break;
                case 87: offset = 121; break;
                case 88: offset = 107; break;
                case 89: offset = 228; break;
                case 90: offset = 169; break;
                case 91: offset = 246; break;
                case 92: offset = 232; break;
                case 93: offset = 250; break;
                case 94: offset = 193; break;
                case 95: offset = 196; break;
                case 96: offset = 58; break;
                case 97: offset = 120; break;
                case 98: offset = 237; break;
                case 99: offset = 137; break;
                case 100: offset = 149; break;
                case 101: offset = 229; break;
                case 102: offset = 128; break;
                case 103: offset = 190; break;
                case 104: offset = 10; break;
                case 105: offset = 213; break;
                case 106: offset = 125; break;
                case 107: offset = 5; break;
                case 108: offset = 167; break;
                case 109: offset = 44; break;
                case 110: offset = 174; break;
                case 111: offset = 217; break;
                case 112: offset = 15; break;
                case 113: offset = 63; break;
                case 114: offset = 254; break;
                case 115: offset = 56; break;
                case 116: offset = 28; break;
                case 117: offset = 234; break;
                case 118: offset = 163; break;
                case 119: offset = 78; break;
                case 120: offset = 48; break;
                case 121: offset = 108; break;
                case 122: offset = 220; break;
                case 123: offset = 116; break;
                case 124: offset = 164; break;
                case 125: offset = 110; break;
                case 126: offset = 214; break;
                case 127: offset = 75; break;
                case 128: offset = 12; break;
                case 129: offset = 64; break;
                case 130: offset = 106; break;
                case 131: offset = 175; break;
                case 132: offset = 13; break;
                case 133: offset = 231; break;
                case 134: offset = 191; break;
                case 135: offset = 162; break;
                case 136: offset = 24; break;
                case 137: offset = 157; break;
                case 138: offset = 203; break;
                case 139: offset = 33; break;
                case 140: offset = 206; break;
                case 141: offset = 156; break;
                case 142: offset = 43; break;
                case 143: offset = 204; break;
                case 144: offset = 96; break;
                case 145: offset = 147; break;
                case 146: offset = 31; break;
                case 147: offset = 208; break;
                case 148: offset = 194; break;
                case 149: offset = 151; break;
                case 150: offset = 105; break;
                case 151: offset = 134; break;
                case 152: offset = 93; break;
                case 153: offset = 98; break;
                case 154: offset = 245; break;
                case 155: offset = 141; break;
                case 156: offset = 241; break;
                case 157: offset = 20; break;
                case 158: offset = 71; break;
                case 159: offset = 97; break;
                case 160: offset = 252; break;
                case 161: offset = 212; break;
                case 162: offset = 249; break;
                case 163: offset = 148; break;
                case 164: offset = 172; break;
                case 165: offset = 73; break;
                case 166: offset = 6; break;
                case 167: offset = 123; break;
                case 168: offset = 197; break;
                case 169: offset = 19; break;
                case 170: offset = 222; break;
                case 171: offset = 102; break;
                case 172: offset = 114; break;
                case 173: offset = 182; break;
                case 174: offset = 37; break;
                case 175: offset = 202; break;
                case 176: offset = 53; break;
                case 177: offset = 51; break;
                case 178: offset = 83; break;
                case 179: offset = 25; break;
                case 180: offset = 3; break;
                case 181: offset = 153; break;
                case 182: offset = 70; break;
                case 183: offset = 159; break;
                case 184: offset = 89; break;
                case 185: offset = 152; break;
                case 186: offset = 82; break;
                case 187: offset = 17; break;
                case 188: offset = 146; break;
                case 189: offset = 185; break;
                case 190: offset = 57; break;
                case 191: offset = 4; break;
                case 192: offset = 84; break;
                case 193: offset = 49; break;
                case 194: offset = 99; break;
                case 195: offset = 92; break;
                case 196: offset = 253; break;
                case 197: offset = 59; break;
                case 198: offset = 68; break;
                case 199: offset = 199; break;
                case 200: offset = 186; break;
                case 201: offset = 69; break;
                case 202: offset = 210; break;
                case 203: offset = 72; break;
                case 204: offset = 11; break;
                case 205: offset = 211; break;
                case 206: offset = 179; break;
                case 207: offset = 45; break;
                case 208: offset = 46; break;
                case 209: offset = 251; break;
                case 210: offset = 221; break;
                case 211: offset = 117; break;
                case 212: offset = 66; break;
                case 213: offset = 170; break;
                case 214: offset = 2; break;
                case 215: offset = 119; break;
                case 216: offset = 35; break;
                case 217: offset = 67; break;
                case 218: offset = 74; break;
                case 219: offset = 60; break;
                case 220: offset = 124; break;
                case 221: offset = 27; break;
                case 222: offset = 18; break;
                case 223: offset = 238; break;
                case 224: offset = 112; break;
                case 225: offset = 113; break;
                case 226: offset = 85; break;
                case 227: offset = 54; break;
                case 228: offset = 131; break;
                case 229: offset = 47; break;
                case 230: offset = 111; break;
                case 231: offset = 166; break;
                case 232: offset = 178; break;
                case 233: offset = 65; break;
                case 234: offset = 132; break;
                case 235: offset = 216; break;
                case 236: offset = 198; break;
                case 237: offset = 223; break;
                case 238: offset = 233; break;
                case 239: offset = 142; break;
                case 240: offset = 16; break;
                case 241: offset = 23; break;
                case 242: offset = 207; break;
                case 243: offset = 133; break;
                case 244: offset = 219; break;
                case 245: offset = 87; break;
                case 246: offset = 180; break;
                case 247: offset = 145; break;
                case 248: offset = 150; break;
                case 249: offset = 144; break;
                case 250: offset = 244; break;
                case 251: offset = 171; break;
                case 252: offset = 0; break;
                case 253: offset = 86; break;
                case 254: offset = 14; break;
                default: offset = 55; break;
            }
            int mixed = seed ^ key;
            int even = (mixed & 0xff) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
