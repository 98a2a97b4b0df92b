package com.intellij.ide.consent;

import com.intellij.account.model.Candidate;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.reflect.NotificationActionHolder;
import com.intellij.ide.reflect.NotificationHolder;
import com.intellij.ide.reflect.NotificationSettings;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.Invoker;
import com.jetbrains.crypto.RevocationChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * Shows product notifications described in XML and schedules work around the application lifecycle.
 * Calls are dispatched reflectively through {@link Invoker}; the {@code long} and {@code byte} parameters
 * are dispatch keys.
 */
public final class ProductNotifications {
    private static int flowFlag;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        String[] strings = new String[21];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        setFlowFlag(0);
        char chunkLength = '\u000b';
        int offset = -1;
        decode: while (true) {
            int seed = 106;
            offset++;
            if (data.isEmpty()) { encryptedStrings = strings; decryptedStrings = new String[21]; break; } // the encoded data is left out of this copy
            String chunk = data.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int mode = pass;
                int modeCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int multiChar;
                if (charCount <= 1) {
                    multiChar = 0;
                } else {
                    multiChar = 1;
                }
                while (true) {
                    if (multiChar != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        if (limitCopy <= position) {
                            String decoded = new String(buffer).intern();
                            int limitValue = limit;
                            switch (mode) {
                                case 0:
                                    strings[count++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    encryptedStrings = strings;
                                    decryptedStrings = new String[21];
                                    break decode;
                                default:
                                    strings[count++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue decode;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0018';
                                    offset = -1;
                                    break;
                            }
                            seed = 118;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        multiChar = 0;
                        continue;
                    }
                    int xorKey = key;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] targetChars = target;
                        int charIndex = targetIndex;
                        int keyValue = xorKey;
                        char original = target[targetIndex];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 110;
                                break;
                            case 1:
                                mask = 106;
                                break;
                            case 2:
                                mask = 62;
                                break;
                            case 3:
                                mask = 115;
                                break;
                            case 4:
                                mask = 89;
                                break;
                            case 5:
                                mask = 34;
                                break;
                            default:
                                mask = 37;
                                break;
                        }
                        targetChars[charIndex] = (char) (original ^ (keyValue ^ mask));
                        position++;
                        if (key != 0) {
                            multiChar = 1;
                            break;
                        }
                        xorKey = key;
                        target = buffer;
                        targetIndex = key;
                    }
                }
            }
        }
    }

    /**
     * Installs the focus traversal keys of the text area.
     */
    public static void focus(long key, byte keyPart, JTextArea area) {
        try {
            long fullKey = key << 8 | (long) keyPart << 56 >>> 56;
            Object[] forwardArgs = Invoker.args(KeyStroke.getKeyStroke(decrypt(1683856290 - (char) -28479,
                    1683856290 - 25990, (int) fullKey)));
            Method forwardMethod = Invoker.method(-8374455347978016466L, fullKey);
            Set forwardKeys;
            try {
                forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            area.setFocusTraversalKeys(0, forwardKeys);
            Object[] backwardArgs = Invoker.args(KeyStroke.getKeyStroke(decrypt(1683856290 - (char) -28478,
                    -1683856290 - -11602, (int) fullKey)));
            Method backwardMethod = Invoker.method(-8374455347978016466L, fullKey);
            Set backwardKeys;
            try {
                backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            area.setFocusTraversalKeys(1, backwardKeys);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows a notification; when the content parses as a notification description, its title, content,
     * type and actions are used instead.
     */
    public static void showNotification(@NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content, NotificationType type, long key) {
        try {
            long parseKey = key ^ 0xa644b1e57b3L;
            long notifyKey = key ^ 0x7c59b27c9692L;
            long settingsKey = key ^ 0x66c168e3225eL;
            long settingsKeyHigh = settingsKey >>> 8;
            int settingsKeyLow = (int) (settingsKey << 56 >>> 56);
            long titleKey = key ^ 0x3a5889c02f5L;
            long contentKey = key ^ 0x1fa98bc1c2d4L;
            long typeKey = key ^ 0x449da3ad7b04L;
            long typeKeyHigh = typeKey >>> 8;
            int typeKeyLow = (int) (typeKey << 56 >>> 56);
            int marker = flowMarker();
            Object[] parseArgs = Invoker.args(title, content, parseKey);
            Method parseMethod = Invoker.method(7064413139865266403L, key);
            NotificationHolder holder;
            int branch;
            try {
                holder = (NotificationHolder) parseMethod.invoke(null, parseArgs);
                branch = marker;
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object settingsValue;
            InvocationTargetException settingsFailure;
            settingsResolved: {
                settingsLookup: {
                    IllegalArgumentException failure;
                    holderPresent: {
                        IllegalArgumentException nestedFailure;
                        rethrowNested: {
                            try {
                                settingsValue = holder;
                                if (key <= 0L) {
                                    break settingsResolved;
                                }
                                if (branch == 0) {
                                    break settingsLookup;
                                }
                                if (settingsValue != null) {
                                    break holderPresent;
                                }
                            } catch (IllegalArgumentException ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (IllegalArgumentException inner) {
                                    nestedFailure = inner;
                                    break rethrowNested;
                                }
                            }
                            try {
                                try {
                                    Object[] plainArgs = Invoker.args(title, content, type, notifyKey,
                                            (Function<Notification, Notification>) notification -> notification);
                                    Method notifyMethod = Invoker.method(7065906337971291557L, key);
                                    try {
                                        notifyMethod.invoke(null, plainArgs);
                                    } catch (InvocationTargetException ite) {
                                        throw ite.getTargetException();
                                    }
                                    if (branch == 0) {
                                        break holderPresent;
                                    }
                                    return;
                                } catch (IllegalArgumentException ex) {
                                    nestedFailure = ex;
                                }
                            } catch (IllegalArgumentException ex) {
                                failure = ex;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            throw passThrough(nestedFailure);
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        settingsValue = holder;
                        break settingsLookup;
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                    }
                    throw passThrough(failure);
                }
                Object[] settingsArgs = Invoker.args(settingsKeyHigh, (byte) settingsKeyLow);
                Method settingsMethod = Invoker.method(7066140963215415583L, key);
                Object settingsTarget = settingsValue;
                try {
                    settingsValue = settingsMethod.invoke(settingsTarget, settingsArgs);
                } catch (InvocationTargetException ite) {
                    settingsFailure = ite;
                    throw settingsFailure.getTargetException();
                }
            }
            NotificationSettings settings;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                settings = (NotificationSettings) settingsValue;
            } catch (InvocationTargetException ite) {
                settingsFailure = ite;
                throw settingsFailure.getTargetException();
            }
            String notificationTitle;
            String notificationContent;
            NotificationType notificationType;
            typeResolved: {
                Object typeValue;
                InvocationTargetException typeFailure;
                typeCast: {
                    typeLookup: {
                        settingsPresent: {
                            IllegalArgumentException failure;
                            try {
                                Object[] titleArgs = Invoker.args(titleKey);
                                Method titleMethod = Invoker.method(7066058333925119979L, key);
                                try {
                                    notificationTitle = (String) titleMethod.invoke(holder, titleArgs);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                                Object[] contentArgs = Invoker.args(contentKey);
                                Method contentMethod = Invoker.method(7065676320212181354L, key);
                                try {
                                    notificationContent = (String) contentMethod.invoke(holder, contentArgs);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                                typeValue = settings;
                                if (key <= 0L) {
                                    break typeCast;
                                }
                                if (branch == 0) {
                                    break typeLookup;
                                }
                                if (typeValue != null) {
                                    break settingsPresent;
                                }
                            } catch (IllegalArgumentException ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (IllegalArgumentException inner) {
                                    failure = inner;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                notificationType = type;
                                break typeResolved;
                            } catch (IllegalArgumentException ex) {
                                failure = ex;
                            }
                            throw passThrough(failure);
                        }
                        typeValue = settings;
                    }
                    Object[] typeArgs = Invoker.args(typeKeyHigh, (byte) typeKeyLow);
                    Method typeMethod = Invoker.method(7065586114595364222L, key);
                    Object typeTarget = typeValue;
                    try {
                        typeValue = typeMethod.invoke(typeTarget, typeArgs);
                    } catch (InvocationTargetException ite) {
                        typeFailure = ite;
                        throw typeFailure.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    notificationType = (NotificationType) typeValue;
                    break typeResolved;
                } catch (InvocationTargetException ite) {
                    typeFailure = ite;
                }
                throw typeFailure.getTargetException();
            }
            Object[] notifyArgs = Invoker.args(notificationTitle, notificationContent, notificationType, notifyKey,
                    (Function<Notification, Notification>) notification -> {
                try {
                    long actionsKey = 34579088512272L;
                    long listKey = actionsKey ^ 0x7ca0c7ba3f02L;
                    long actionKey = actionsKey ^ 0x59226f741f71L;
                    long actionKeyHigh = actionKey >>> 8;
                    int actionKeyLow = (int) (actionKey << 56 >>> 56);
                    int flag = getFlowFlag();
                    Object[] listArgs = Invoker.args(listKey);
                    Method listMethod = Invoker.method(-7547674755948395635L, actionsKey);
                    Object actions;
                    try {
                        actions = listMethod.invoke(holder, listArgs);
                    } catch (InvocationTargetException lambdaIte) {
                        throw lambdaIte.getTargetException();
                    }
                    Object[] iteratorArgs = Invoker.noArgs();
                    Method iteratorMethod = Invoker.method(-7763429636765432885L, actionsKey);
                    Iterator iterator;
                    int flagCopy;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                        flagCopy = flag;
                    } catch (InvocationTargetException lambdaIte) {
                        throw lambdaIte.getTargetException();
                    }
                    Notification result;
                    while (true) {
                        Object[] hasNextArgs = Invoker.noArgs();
                        Method hasNextMethod = Invoker.method(-7763634843843502432L, actionsKey);
                        boolean hasMore;
                        try {
                            hasMore = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException lambdaIte) {
                            throw lambdaIte.getTargetException();
                        }
                        if (!hasMore) {
                            break;
                        }
                        Object[] nextArgs = Invoker.noArgs();
                        Method nextMethod = Invoker.method(-7763550413654861774L, actionsKey);
                        Object element;
                        try {
                            element = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException lambdaIte) {
                            throw lambdaIte.getTargetException();
                        }
                        NotificationActionHolder actionHolder = (NotificationActionHolder) element;
                        try {
                            Object[] actionArgs = Invoker.args(actionKeyHigh, (byte) actionKeyLow);
                            Method actionMethod = Invoker.method(-7547603493006219477L, actionsKey);
                            NotificationAction action;
                            try {
                                action = (NotificationAction) actionMethod.invoke(actionHolder, actionArgs);
                            } catch (InvocationTargetException lambdaIte) {
                                throw lambdaIte.getTargetException();
                            }
                            result = notification.addAction(action);
                            if (flagCopy != 0) {
                                return result;
                            }
                            if (flagCopy == 0) {
                                continue;
                            }
                        } catch (IllegalArgumentException lambdaEx) {
                            throw passThrough(lambdaEx);
                        }
                        break;
                    }
                    result = notification;
                    return result;
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            });
            Method notifyMethod = Invoker.method(7065906337971291557L, key);
            try {
                notifyMethod.invoke(null, notifyArgs);
                return;
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses a notification description; returns {@code null} when the content is not one or cannot be parsed.
     */
    private static NotificationHolder parseNotification(@NlsContexts.NotificationTitle String title, String content,
            long key) {
        @NlsSafe int flag = getFlowFlag();
        try {
            @NlsSafe Element root = JDOMUtil.load(content);
            if (decrypt(1085259600 + (char) -2647, 1085390670 - (char) -1750, (int) key).equals(root.getName())) {
                Namespace namespace = root.getNamespace();
                String headerText = root.getChildText(decrypt(1085259600 + (char) -2648,
                        -1085259600 + -(char) -3460, (int) key), namespace);
                String bodyCandidate;
                bodyChosen: {
                    try {
                        bodyCandidate = headerText;
                        if (flag != 0) {
                            break bodyChosen;
                        }
                        if (bodyCandidate == null) {
                            return null;
                        }
                    } catch (Throwable ex) {
                        throw passThrough(ex);
                    }
                    bodyCandidate = root.getChildText(decrypt(1085259600 + (char) -2641,
                            -1085259600 + -(char) -5921, (int) key), namespace);
                }
                String bodyText = bodyCandidate;
                String kindText = root.getChildText(decrypt(1085259600 + (char) -2642,
                        -1085259600 + -(char) -7591, (int) key), namespace);
                NotificationSettings settings;
                settingsChosen: {
                    int matches;
                    int flagCopy;
                    Throwable failure;
                    secondCheck: {
                        secondTest: {
                            Throwable nestedFailure;
                            firstMismatch: {
                                try {
                                    matches = decrypt(1085259600 + (char) -2643, 1085259600 + (char) -6234, (int) key)
                                            .equals(kindText) ? 1 : 0;
                                    flagCopy = flag;
                                    if (key < 0L) {
                                        break secondCheck;
                                    }
                                    if (flagCopy != 0) {
                                        break secondTest;
                                    }
                                    if (matches == 0) {
                                        break firstMismatch;
                                    }
                                } catch (Throwable ex) {
                                    throw passThrough(ex);
                                }
                                settings = (NotificationSettings) Invoker.field(3872913005517257054L, key).get(null);
                                try {
                                    matches = flag;
                                    if (key < 0L) {
                                        break secondTest;
                                    }
                                    if (matches == 0) {
                                        break settingsChosen;
                                    }
                                } catch (Throwable ex) {
                                    nestedFailure = ex;
                                    throw passThrough(nestedFailure);
                                }
                            }
                            try {
                                matches = decrypt(1085259600 + (char) -2644, 1085259600 + (char) -3530, (int) key)
                                        .equals(kindText) ? 1 : 0;
                                break secondTest;
                            } catch (Throwable ex) {
                                nestedFailure = ex;
                            }
                            throw passThrough(nestedFailure);
                        }
                        try {
                            flagCopy = flag;
                        } catch (Throwable ex) {
                            failure = ex;
                            throw passThrough(failure);
                        }
                    }
                    thirdCheck: {
                        Throwable nestedFailure;
                        secondMismatch: {
                            try {
                                if (flagCopy != 0) {
                                    break thirdCheck;
                                }
                                if (matches == 0) {
                                    break secondMismatch;
                                }
                            } catch (Throwable ex) {
                                failure = ex;
                                throw passThrough(failure);
                            }
                            settings = (NotificationSettings) Invoker.field(3872725114241799769L, key).get(null);
                            try {
                                matches = flag;
                                if (key < 0L) {
                                    break thirdCheck;
                                }
                                if (matches == 0) {
                                    break settingsChosen;
                                }
                            } catch (Throwable ex) {
                                nestedFailure = ex;
                                throw passThrough(nestedFailure);
                            }
                        }
                        try {
                            matches = decrypt(1085259600 + (char) -2653, 1085390670 - (char) -10338, (int) key)
                                    .equals(kindText) ? 1 : 0;
                            break thirdCheck;
                        } catch (Throwable ex) {
                            nestedFailure = ex;
                        }
                        throw passThrough(nestedFailure);
                    }
                    if (matches != 0) {
                        settings = (NotificationSettings) Invoker.field(3872758684463844294L, key).get(null);
                        if (flag == 0) {
                            break settingsChosen;
                        }
                    }
                    settings = null;
                }
                Element actionsElement = root.getChild(decrypt(1085259600 + (char) -2654,
                        -1085259600 + -(char) -12111, (int) key), namespace);
                Object actionsValue = actionsElement;
                List actions;
                actionsBuilt: {
                    InvocationTargetException listFailure;
                    if (key > 0L) {
                        if (actionsValue != null) {
                            actions = new ArrayList<>();
                            List children = actionsElement.getChildren(decrypt(1085259600 + (char) -2655,
                                    1085390670 - (char) -10457, (int) key), namespace);
                            Object[] iteratorArgs = Invoker.noArgs();
                            Method iteratorMethod = Invoker.method(3943450311915631101L, key);
                            Iterator iterator;
                            try {
                                iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                            } catch (InvocationTargetException ite) {
                                throw ite.getTargetException();
                            }
                            do {
                                Object[] hasNextArgs = Invoker.noArgs();
                                Method hasNextMethod = Invoker.method(3944104647041121374L, key);
                                boolean hasMore;
                                try {
                                    hasMore = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                                if (!hasMore) {
                                    break;
                                }
                                Object[] nextArgs = Invoker.noArgs();
                                Method nextMethod = Invoker.method(3944050951081786060L, key);
                                Object next;
                                try {
                                    next = nextMethod.invoke(iterator, nextArgs);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                                Element actionElement = (Element) next;
                                String actionText = actionElement.getChildText(decrypt(1085259600 + (char) -2656,
                                        -1085259600 + -(char) -972, (int) key), namespace);
                                String actionValue;
                                valueChosen: {
                                    Throwable failure;
                                    valueFailed: {
                                        Throwable nestedFailure;
                                        try {
                                            if (flag != 0) {
                                                break actionsBuilt;
                                            }
                                            try {
                                                actionValue = actionText;
                                                if (flag == 0) {
                                                    try {
                                                        if (actionValue == null) {
                                                            continue;
                                                        }
                                                        actionValue = actionElement.getChildText(decrypt(
                                                                1085259600 + (char) -2649,
                                                                -1085259600 + -(char) -4129, (int) key), namespace);
                                                    } catch (Throwable ex) {
                                                        failure = ex;
                                                        break valueFailed;
                                                    }
                                                }
                                                break valueChosen;
                                            } catch (Throwable ex) {
                                                nestedFailure = ex;
                                            }
                                        } catch (Throwable ex) {
                                            try {
                                                throw passThrough(ex);
                                            } catch (Throwable inner) {
                                                nestedFailure = inner;
                                            }
                                        }
                                        try {
                                            throw passThrough(nestedFailure);
                                        } catch (Throwable ex) {
                                            failure = ex;
                                        }
                                    }
                                    throw passThrough(failure);
                                }
                                String value = actionValue;
                                try {
                                    if (key >= 0L && value != null) {
                                        List target = actions;
                                        Object[] addArgs = Invoker.args(new SimpleActionHolder(actionText, value));
                                        Method addMethod = Invoker.method(3930027241303944826L, key);
                                        try {
                                            addMethod.invoke(target, addArgs);
                                        } catch (InvocationTargetException ite) {
                                            throw ite.getTargetException();
                                        }
                                    }
                                } catch (Throwable ex) {
                                    throw passThrough(ex);
                                }
                            } while (flag == 0);
                            if (key <= 0L || flag == 0) {
                                break actionsBuilt;
                            }
                        }
                        Object[] emptyArgs = Invoker.noArgs();
                        Method emptyMethod = Invoker.method(3922578808448529721L, key);
                        try {
                            actionsValue = emptyMethod.invoke(null, emptyArgs);
                        } catch (InvocationTargetException ite) {
                            listFailure = ite;
                            throw listFailure.getTargetException();
                        }
                    }
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        actions = (List) actionsValue;
                        break actionsBuilt;
                    } catch (InvocationTargetException ite) {
                        listFailure = ite;
                    }
                    throw listFailure.getTargetException();
                }
                return new SimpleNotificationHolder(settings, bodyText, title, headerText, actions);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Shows the in-product notification dialog and its notification when the candidate allows it.
     */
    public static void showInProductDialog(long key, Candidate candidate, NotificationHolder holder) {
        try {
            long allowedKey = key ^ 0x5d0483b779a0L;
            long allowedKeyHigh = allowedKey >>> 8;
            int allowedKeyLow = (int) (allowedKey << 56 >>> 56);
            long idKey = key ^ 0x22e383fc256eL;
            long titleKey = key ^ 0x61521c346ac4L;
            long bodyKey = key ^ 0x7d5e1f69aae5L;
            long detailKey = key ^ 0x436fc4b4a6fL;
            long detailKeyHigh = detailKey >>> 8;
            int detailKeyLow = (int) (detailKey << 56 >>> 56);
            long detailValueKey = key ^ 0x266a37051335L;
            long detailValueKeyHigh = detailValueKey >>> 8;
            int detailValueKeyLow = (int) (detailValueKey << 56 >>> 56);
            long notifyKey = key ^ 0x1eae26d4fea3L;
            int marker = flowMarker();
            Object titleValue;
            titleResolved: {
                titleLookup: {
                    IllegalArgumentException failure;
                    notShown: {
                        int flagValue;
                        checkEnabled: {
                            IllegalArgumentException caughtFailure;
                            IllegalArgumentException rethrownFailure;
                            rethrowCaught: {
                                try {
                                    Object[] allowedArgs = Invoker.args(allowedKeyHigh, (byte) allowedKeyLow);
                                    Method allowedMethod = Invoker.method(733923396183420611L, key);
                                    try {
                                        flagValue = ((Boolean) allowedMethod.invoke(candidate, allowedArgs))
                                                .booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException ite) {
                                        throw ite.getTargetException();
                                    }
                                    if (marker == 0) {
                                        break checkEnabled;
                                    }
                                    if (flagValue == 0) {
                                        break notShown;
                                    }
                                } catch (IllegalArgumentException ex) {
                                    try {
                                        throw passThrough(ex);
                                    } catch (IllegalArgumentException inner) {
                                        caughtFailure = inner;
                                        break rethrowCaught;
                                    }
                                }
                                try {
                                    try {
                                        titleValue = holder;
                                        if (key < 0L) {
                                            break titleResolved;
                                        }
                                        if (marker == 0) {
                                            break titleLookup;
                                        }
                                    } catch (IllegalArgumentException ex) {
                                        caughtFailure = ex;
                                        break rethrowCaught;
                                    }
                                    Object[] idArgs = Invoker.args(idKey);
                                    Method idMethod = Invoker.method(738063754067327817L, key);
                                    Object idTarget = titleValue;
                                    try {
                                        flagValue = (Integer) idMethod.invoke(idTarget, idArgs);
                                        break checkEnabled;
                                    } catch (InvocationTargetException ite) {
                                        throw ite.getTargetException();
                                    }
                                } catch (IllegalArgumentException ex) {
                                    rethrownFailure = ex;
                                    throw passThrough(rethrownFailure);
                                }
                            }
                            try {
                                throw passThrough(caughtFailure);
                            } catch (IllegalArgumentException ex) {
                                rethrownFailure = ex;
                            }
                            throw passThrough(rethrownFailure);
                        }
                        IllegalArgumentException dialogFailure;
                        showDialog: {
                            try {
                                if (key >= 0L) {
                                    if (flagValue < 0) {
                                        break notShown;
                                    }
                                    flagValue = InProductNotificationDialog.enabled() ? 1 : 0;
                                }
                                if (flagValue == 0) {
                                    break notShown;
                                }
                            } catch (IllegalArgumentException ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (IllegalArgumentException inner) {
                                    dialogFailure = inner;
                                    break showDialog;
                                }
                            }
                            try {
                                try {
                                    Application application = ApplicationManager.getApplication();
                                    Object[] invokeArgs = Invoker.args((Runnable) () -> {
                                        try {
                                            long dialogKey = 90466197017138L;
                                            Object[] idArgs = Invoker.args(dialogKey ^ 0x463dae8cbf30L);
                                            Method idMethod = Invoker.method(-8043352188657426153L, dialogKey);
                                            int id;
                                            try {
                                                id = (Integer) idMethod.invoke(holder, idArgs);
                                            } catch (InvocationTargetException lambdaIte) {
                                                throw lambdaIte.getTargetException();
                                            }
                                            Object[] dateArgs = Invoker.noArgs();
                                            Method dateMethod = Invoker.method(-7783457602569142505L, dialogKey);
                                            long date;
                                            try {
                                                date = (Long) dateMethod.invoke(null, dateArgs);
                                            } catch (InvocationTargetException lambdaIte) {
                                                throw lambdaIte.getTargetException();
                                            }
                                            InProductNotificationDialog dialog = new InProductNotificationDialog(null,
                                                    id, date);
                                            dialog.show();
                                            dialog.handleAction();
                                        } catch (Throwable lambdaThrown) {
                                            throw sneakyThrow(lambdaThrown);
                                        }
                                    }, ModalityState.nonModal());
                                    Method invokeMethod = Invoker.method(701210693800165139L, key);
                                    try {
                                        invokeMethod.invoke(application, invokeArgs);
                                    } catch (InvocationTargetException ite) {
                                        throw ite.getTargetException();
                                    }
                                    if (marker == 0) {
                                        break notShown;
                                    }
                                    return;
                                } catch (IllegalArgumentException ex) {
                                    dialogFailure = ex;
                                }
                            } catch (IllegalArgumentException ex) {
                                failure = ex;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            throw passThrough(dialogFailure);
                        } catch (IllegalArgumentException ex) {
                            failure = ex;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        titleValue = holder;
                        break titleLookup;
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                    }
                    throw passThrough(failure);
                }
                Object[] titleArgs = Invoker.args(titleKey);
                Method titleMethod = Invoker.method(738252146442764250L, key);
                Object titleTarget = titleValue;
                try {
                    titleValue = titleMethod.invoke(titleTarget, titleArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }
            Object[] bodyArgs = Invoker.args(bodyKey);
            Method bodyMethod = Invoker.method(738363680186075483L, key);
            Object body;
            try {
                body = bodyMethod.invoke(holder, bodyArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] detailArgs = Invoker.args(detailKeyHigh, (byte) detailKeyLow);
            Method detailMethod = Invoker.method(738198032446845230L, key);
            Object detail;
            try {
                detail = detailMethod.invoke(holder, detailArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] detailValueArgs = Invoker.args(detailValueKeyHigh, (byte) detailValueKeyLow);
            Method detailValueMethod = Invoker.method(738418631713224015L, key);
            Object detailValue;
            try {
                detailValue = detailValueMethod.invoke(detail, detailValueArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            Object[] notifyArgs = Invoker.args(titleValue, body, detailValue, notifyKey,
                    (Function<Notification, Notification>) notification -> {
                try {
                    long actionsKey = 99474876557470L;
                    long listKey = actionsKey ^ 0x39ab195dc28cL;
                    long actionKey = actionsKey ^ 0x1c29b193e2ffL;
                    long actionKeyHigh = actionKey >>> 8;
                    int actionKeyLow = (int) (actionKey << 56 >>> 56);
                    int actionsMarker = flowMarker();
                    Object[] listArgs = Invoker.args(listKey);
                    Method listMethod = Invoker.method(7696371145672801795L, actionsKey);
                    Object actions;
                    try {
                        actions = listMethod.invoke(holder, listArgs);
                    } catch (InvocationTargetException lambdaIte) {
                        throw lambdaIte.getTargetException();
                    }
                    Object[] iteratorArgs = Invoker.noArgs();
                    Method iteratorMethod = Invoker.method(7623614415882731077L, actionsKey);
                    Iterator iterator;
                    int markerCopy;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                        markerCopy = actionsMarker;
                    } catch (InvocationTargetException lambdaIte) {
                        throw lambdaIte.getTargetException();
                    }
                    Notification result;
                    while (true) {
                        Object[] hasNextArgs = Invoker.noArgs();
                        Method hasNextMethod = Invoker.method(7623541068528296750L, actionsKey);
                        boolean hasMore;
                        try {
                            hasMore = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException lambdaIte) {
                            throw lambdaIte.getTargetException();
                        }
                        if (!hasMore) {
                            break;
                        }
                        Object[] nextArgs = Invoker.noArgs();
                        Method nextMethod = Invoker.method(7623486977985488316L, actionsKey);
                        Object element;
                        try {
                            element = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException lambdaIte) {
                            throw lambdaIte.getTargetException();
                        }
                        NotificationActionHolder actionHolder = (NotificationActionHolder) element;
                        try {
                            Object[] actionArgs = Invoker.args(actionKeyHigh, (byte) actionKeyLow);
                            Method actionMethod = Invoker.method(7696585343440132773L, actionsKey);
                            NotificationAction action;
                            try {
                                action = (NotificationAction) actionMethod.invoke(actionHolder, actionArgs);
                            } catch (InvocationTargetException lambdaIte) {
                                throw lambdaIte.getTargetException();
                            }
                            result = notification.addAction(action);
                            if (markerCopy == 0) {
                                return result;
                            }
                            if (markerCopy != 0) {
                                continue;
                            }
                        } catch (IllegalArgumentException lambdaEx) {
                            throw passThrough(lambdaEx);
                        }
                        break;
                    }
                    result = notification;
                    return result;
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            });
            Method notifyMethod = Invoker.method(738105004335672724L, key);
            try {
                notifyMethod.invoke(null, notifyArgs);
                return;
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Once the application is ready, expires equal notifications and shows a new one built by the customizer.
     */
    public static void notifyWithCustomizer(@NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content, NotificationType type, long key, Function customizer) {
        try {
            long readyKey = key ^ 0x150d07ccd055L;
            Object[] readyArgs = Invoker.args((Callback) application -> {
                try {
                    long callbackKey = 104537371584635L;
                    long expireKey = callbackKey ^ 0x5a86f069b983L;
                    long notificationKey = callbackKey ^ 0x6f26a7249cdcL;
                    Object[] expireArgs = Invoker.args(expireKey, (Predicate<Notification>) notification -> {
                        try {
                            long compareKey = 131591595234549L;
                            int flag = getFlowFlag();
                            boolean same;
                            differs: {
                                titleCompared: {
                                    IllegalArgumentException compareFailure;
                                    try {
                                        Object[] typeArgs = Invoker.args(type, notification.getType());
                                        Method equalsMethod = Invoker.method(1544977621584310629L, compareKey);
                                        try {
                                            same = (Boolean) equalsMethod.invoke(null, typeArgs);
                                        } catch (InvocationTargetException predicateIte) {
                                            throw predicateIte.getTargetException();
                                        }
                                        if (flag != 0) {
                                            break titleCompared;
                                        }
                                        if (!same) {
                                            break differs;
                                        }
                                    } catch (IllegalArgumentException predicateEx) {
                                        try {
                                            throw passThrough(predicateEx);
                                        } catch (IllegalArgumentException predicateInner) {
                                            compareFailure = predicateInner;
                                            throw passThrough(compareFailure);
                                        }
                                    }
                                    try {
                                        Object[] titleArgs = Invoker.args(title, notification.getTitle());
                                        Method equalsMethod = Invoker.method(1544977621584310629L, compareKey);
                                        try {
                                            same = (Boolean) equalsMethod.invoke(null, titleArgs);
                                            break titleCompared;
                                        } catch (InvocationTargetException predicateIte) {
                                            throw predicateIte.getTargetException();
                                        }
                                    } catch (IllegalArgumentException predicateEx) {
                                        compareFailure = predicateEx;
                                    }
                                    throw passThrough(compareFailure);
                                }
                                contentCompared: {
                                    IllegalArgumentException compareFailure;
                                    try {
                                        if (flag != 0) {
                                            break contentCompared;
                                        }
                                        if (!same) {
                                            break differs;
                                        }
                                    } catch (IllegalArgumentException predicateEx) {
                                        try {
                                            throw passThrough(predicateEx);
                                        } catch (IllegalArgumentException predicateInner) {
                                            compareFailure = predicateInner;
                                            throw passThrough(compareFailure);
                                        }
                                    }
                                    try {
                                        Object[] contentArgs = Invoker.args(content, notification.getContent());
                                        Method equalsMethod = Invoker.method(1544977621584310629L, compareKey);
                                        try {
                                            same = (Boolean) equalsMethod.invoke(null, contentArgs);
                                            break contentCompared;
                                        } catch (InvocationTargetException predicateIte) {
                                            throw predicateIte.getTargetException();
                                        }
                                    } catch (IllegalArgumentException predicateEx) {
                                        compareFailure = predicateEx;
                                    }
                                    throw passThrough(compareFailure);
                                }
                                try {
                                    if (flag != 0) {
                                        return same;
                                    }
                                    if (same) {
                                        return true;
                                    }
                                } catch (IllegalArgumentException predicateEx) {
                                    throw passThrough(predicateEx);
                                }
                            }
                            same = false;
                            return same;
                        } catch (Throwable predicateThrown) {
                            throw sneakyThrow(predicateThrown);
                        }
                    });
                    Method expireMethod = Invoker.method(3037923602094136020L, callbackKey);
                    try {
                        expireMethod.invoke(null, expireArgs);
                    } catch (InvocationTargetException callbackIte) {
                        throw callbackIte.getTargetException();
                    }
                    Object[] applyArgs = Invoker.args(new ProductNotification(title, content, notificationKey, type));
                    Method applyMethod = Invoker.method(2994932910380217872L, callbackKey);
                    Object customized;
                    try {
                        customized = applyMethod.invoke(customizer, applyArgs);
                    } catch (InvocationTargetException callbackIte) {
                        throw callbackIte.getTargetException();
                    }
                    Notifications.Bus.notify((Notification) customized);
                } catch (Throwable callbackThrown) {
                    throw sneakyThrow(callbackThrown);
                }
            }, readyKey >>> 8, (byte) (int) (readyKey << 56 >>> 56));
            Method readyMethod = Invoker.method(-641094626973581521L, key);
            try {
                readyMethod.invoke(null, readyArgs);
                return;
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Expires the shown product notifications that match the predicate.
     */
    public static void expireNotifications(long key, Predicate predicate) {
        try {
            int marker = flowMarker();
            ProductNotification[] notificationsOfType = (ProductNotification[]) NotificationsManager
                    .getNotificationsManager().getNotificationsOfType(ProductNotification.class, null);
            int markerCopy = marker;
            int length = notificationsOfType.length;
            int index = 0;
            while (index < length) {
                ProductNotification notification = notificationsOfType[index];
                int branch;
                stop: {
                    next: {
                        advance: {
                            IllegalArgumentException failure;
                            try {
                                branch = markerCopy;
                                if (key < 0L) {
                                    break stop;
                                }
                                if (branch == 0) {
                                    break next;
                                }
                                Object[] testArgs = Invoker.args(notification);
                                Method testMethod = Invoker.method(-8062219208616968759L, key);
                                boolean matches;
                                try {
                                    matches = (Boolean) testMethod.invoke(predicate, testArgs);
                                } catch (InvocationTargetException ite) {
                                    throw ite.getTargetException();
                                }
                                if (!matches) {
                                    break advance;
                                }
                            } catch (IllegalArgumentException ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (IllegalArgumentException inner) {
                                    failure = inner;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                notification.expire();
                                break advance;
                            } catch (IllegalArgumentException ex) {
                                failure = ex;
                            }
                            throw passThrough(failure);
                        }
                        index++;
                    }
                    branch = markerCopy;
                }
                if (branch == 0) {
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the consumer and runnable through a callback once the application is ready.
     */
    public static void acceptWhenReady(long key, Consumer consumer, byte keyPart, Runnable runnable) {
        try {
            long fullKey = key << 8 | (long) keyPart << 56 >>> 56;
            long readyKey = fullKey ^ 0x6e65fe7cd34aL;
            Object[] readyArgs = Invoker.args(new ConsumerCallback(consumer, runnable), readyKey >>> 8,
                    (byte) (int) (readyKey << 56 >>> 56));
            Method readyMethod = Invoker.method(-863243356679701456L, fullKey);
            try {
                readyMethod.invoke(null, readyArgs);
                return;
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the callback on the EDT once the application is ready, retrying later until it is.
     */
    public static void runWhenReady(@NotNull Callback callback, long key, byte keyPart) {
        try {
            long fullKey = key << 8 | (long) keyPart << 56 >>> 56;
            int marker = flowMarker();
            Callback resolvedCallback;
            checked: {
                notNull: {
                    IllegalArgumentException failure;
                    try {
                        resolvedCallback = callback;
                        if (marker == 0) {
                            break checked;
                        }
                        if (resolvedCallback != null) {
                            break notNull;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object[] errorArgs = Invoker.args(0);
                        Method errorMethod = Invoker.method(2651450030949197700L, fullKey);
                        try {
                            errorMethod.invoke(null, errorArgs);
                            break notNull;
                        } catch (InvocationTargetException ite) {
                            throw ite.getTargetException();
                        }
                    } catch (IllegalArgumentException ex) {
                        failure = ex;
                    }
                    throw passThrough(failure);
                }
                resolvedCallback = callback;
            }
            final Callback readyCallback = resolvedCallback;
            SwingUtilities.invokeLater(() -> {
                try {
                    long readyKey = 83381992593594L;
                    long scheduleKey = readyKey ^ 0x75f848ab0044L;
                    long runKey = readyKey ^ 0x2f524e2aaac0L;
                    int readyMarker = flowMarker();
                    Application application = ApplicationManager.getApplication();
                    int readyBranch = readyMarker;
                    boolean occurred;
                    stateKnown: {
                        IllegalArgumentException stateFailure;
                        appReady: {
                            Application checkedApplication;
                            schedule: {
                                notReady: {
                                    IllegalArgumentException caughtFailure;
                                    IllegalArgumentException rethrownFailure;
                                    rethrowCaught: {
                                        try {
                                            checkedApplication = application;
                                            if (readyBranch == 0) {
                                                break schedule;
                                            }
                                            if (checkedApplication == null) {
                                                break notReady;
                                            }
                                        } catch (IllegalArgumentException lambdaEx) {
                                            try {
                                                throw passThrough(lambdaEx);
                                            } catch (IllegalArgumentException lambdaInner) {
                                                caughtFailure = lambdaInner;
                                                break rethrowCaught;
                                            }
                                        }
                                        try {
                                            try {
                                                occurred = LoadingState.APP_READY.isOccurred();
                                                if (readyBranch == 0) {
                                                    break stateKnown;
                                                }
                                            } catch (IllegalArgumentException lambdaEx) {
                                                caughtFailure = lambdaEx;
                                                break rethrowCaught;
                                            }
                                            if (!occurred) {
                                                break notReady;
                                            }
                                            break appReady;
                                        } catch (IllegalArgumentException lambdaEx) {
                                            rethrownFailure = lambdaEx;
                                            throw passThrough(rethrownFailure);
                                        }
                                    }
                                    try {
                                        throw passThrough(caughtFailure);
                                    } catch (IllegalArgumentException lambdaEx) {
                                        rethrownFailure = lambdaEx;
                                    }
                                    throw passThrough(rethrownFailure);
                                }
                                checkedApplication = application;
                            }
                            try {
                                Object[] scheduleArgs = Invoker.args(checkedApplication == null ? 3000L : 100L,
                                        (Runnable) () -> {
                                    try {
                                        long retryKey = 61088388051458L;
                                        long retryArgsKey = retryKey ^ 0xab57e4a5498L;
                                        Object[] retryArgs = Invoker.args(readyCallback, retryArgsKey >>> 8,
                                                (byte) (int) (retryArgsKey << 56 >>> 56));
                                        Method retryMethod = Invoker.method(8347211271826144226L, retryKey);
                                        try {
                                            retryMethod.invoke(null, retryArgs);
                                            return;
                                        } catch (InvocationTargetException retryIte) {
                                            throw retryIte.getTargetException();
                                        }
                                    } catch (Throwable retryThrown) {
                                        throw sneakyThrow(retryThrown);
                                    }
                                }, scheduleKey);
                                Method scheduleMethod = Invoker.method(-7282795022880901033L, readyKey);
                                try {
                                    scheduleMethod.invoke(null, scheduleArgs);
                                } catch (InvocationTargetException lambdaIte) {
                                    throw lambdaIte.getTargetException();
                                }
                                if (readyBranch != 0) {
                                    return;
                                }
                            } catch (IllegalArgumentException lambdaEx) {
                                stateFailure = lambdaEx;
                                throw passThrough(stateFailure);
                            }
                        }
                        try {
                            occurred = application.isDisposed();
                            break stateKnown;
                        } catch (IllegalArgumentException lambdaEx) {
                            stateFailure = lambdaEx;
                        }
                        throw passThrough(stateFailure);
                    }
                    IllegalArgumentException runFailure;
                    try {
                        if (occurred) {
                            Object[] runArgs = Invoker.args(runKey);
                            Method runMethod = Invoker.method(-7282858733680393767L, readyKey);
                            try {
                                runMethod.invoke(readyCallback, runArgs);
                            } catch (InvocationTargetException lambdaIte) {
                                throw lambdaIte.getTargetException();
                            }
                            if (readyBranch != 0) {
                                return;
                            }
                        }
                    } catch (IllegalArgumentException lambdaEx) {
                        try {
                            throw passThrough(lambdaEx);
                        } catch (IllegalArgumentException lambdaInner) {
                            runFailure = lambdaInner;
                            throw passThrough(runFailure);
                        }
                    }
                    try {
                        Object[] applicationArgs = Invoker.args(application);
                        Method applicationMethod = Invoker.method(-7296699017207452354L, readyKey);
                        try {
                            applicationMethod.invoke(readyCallback, applicationArgs);
                            return;
                        } catch (InvocationTargetException lambdaIte) {
                            throw lambdaIte.getTargetException();
                        }
                    } catch (IllegalArgumentException lambdaEx) {
                        runFailure = lambdaEx;
                    }
                    throw passThrough(runFailure);
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the runnable on the application executor, or retries after a delay while the application is not ready.
     */
    public static void runOnBackground(@NotNull Runnable runnable, long key) {
        try {
            try {
                if (key >= 0L && runnable == null) {
                    Object[] errorArgs = Invoker.args(1);
                    Method errorMethod = Invoker.method(-6059403263315842905L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException ex) {
                throw passThrough(ex);
            }
            IllegalArgumentException failure;
            notReady: {
                try {
                    LoadingState state = LoadingState.APP_READY;
                    if (key < 0L) {
                        return;
                    }
                    if (!state.isOccurred()) {
                        break notReady;
                    }
                    Application application = ApplicationManager.getApplication();
                    if (key < 0L) {
                        return;
                    }
                    if (application == null) {
                        break notReady;
                    }
                } catch (IllegalArgumentException ex) {
                    try {
                        throw passThrough(ex);
                    } catch (IllegalArgumentException inner) {
                        failure = inner;
                        throw passThrough(failure);
                    }
                }
                ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
                Object[] executeArgs = Invoker.args(runnable);
                Method executeMethod = Invoker.method(-6272624533863503287L, key);
                try {
                    executeMethod.invoke(appExecutorService, executeArgs);
                    return;
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            }
            try {
                ScheduledExecutorService appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
                Object[] scheduleArgs = Invoker.args((Runnable) () -> {
                    try {
                        long retryKey = 113480812035388L;
                        Object[] retryArgs = Invoker.args(runnable, retryKey ^ 0x2118d7c7d485L);
                        Method retryMethod = Invoker.method(9182765972051367309L, retryKey);
                        try {
                            retryMethod.invoke(null, retryArgs);
                            return;
                        } catch (InvocationTargetException retryIte) {
                            throw retryIte.getTargetException();
                        }
                    } catch (Throwable retryThrown) {
                        throw sneakyThrow(retryThrown);
                    }
                }, 3000L, TimeUnit.MILLISECONDS);
                Method scheduleMethod = Invoker.method(-6338515901643262427L, key);
                try {
                    scheduleMethod.invoke(appScheduledExecutorService, scheduleArgs);
                    return;
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
            } catch (IllegalArgumentException ex) {
                failure = ex;
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers the runnable as an application lifecycle listener once the application is ready;
     * runs it at once when the application is disposed and retries later while it is not ready.
     */
    public static void runWhenAppStarted(@NotNull Runnable runnable, long key) {
        try {
            long scheduleKey = key ^ 0x22b8dd35aad4L;
            try {
                if (runnable == null) {
                    Object[] errorArgs = Invoker.args(2);
                    Method errorMethod = Invoker.method(3493656889942602548L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException ex) {
                throw passThrough(ex);
            }
            IllegalArgumentException failure;
            done: {
                notReady: {
                    Application application;
                    resolved: {
                        try {
                            LoadingState state = LoadingState.APP_READY;
                            if (key < 0L) {
                                break done;
                            }
                            if (!state.isOccurred()) {
                                break notReady;
                            }
                            application = ApplicationManager.getApplication();
                            if (key < 0L) {
                                break resolved;
                            }
                            if (application == null) {
                                break notReady;
                            }
                        } catch (IllegalArgumentException ex) {
                            try {
                                throw passThrough(ex);
                            } catch (IllegalArgumentException inner) {
                                failure = inner;
                                throw passThrough(failure);
                            }
                        }
                        application = ApplicationManager.getApplication();
                    }
                    Application readyApplication = application;
                    Application target;
                    try {
                        target = readyApplication;
                        if (key >= 0L) {
                            if (target.isDisposed()) {
                                runnable.run();
                                return;
                            }
                            target = readyApplication;
                        }
                    } catch (IllegalArgumentException ex) {
                        throw passThrough(ex);
                    }
                    target.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
                            new IntegrationRunnable(runnable));
                    return;
                }
                try {
                    Object[] scheduleArgs = Invoker.args(3000L, (Runnable) () -> {
                        try {
                            long retryKey = 41582218809632L;
                            Object[] retryArgs = Invoker.args(runnable, retryKey ^ 0x3944eaf3a30aL);
                            Method retryMethod = Invoker.method(-8027412396954915983L, retryKey);
                            try {
                                retryMethod.invoke(null, retryArgs);
                                return;
                            } catch (InvocationTargetException retryIte) {
                                throw retryIte.getTargetException();
                            }
                        } catch (Throwable retryThrown) {
                            throw sneakyThrow(retryThrown);
                        }
                    }, scheduleKey);
                    Method scheduleMethod = Invoker.method(3494238897883173575L, key);
                    try {
                        scheduleMethod.invoke(null, scheduleArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                } catch (IllegalArgumentException ex) {
                    failure = ex;
                    throw passThrough(failure);
                }
            }
            try {
                return;
            } catch (IllegalArgumentException ex) {
                failure = ex;
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the runnable on the EDT in the non-modal state.
     */
    public static boolean invokeAndWaitNonModal(long key, Runnable runnable) {
        try {
            Object[] invokeArgs = Invoker.args(key ^ 0xe7438211834L, runnable, ModalityState.nonModal());
            Method invokeMethod = Invoker.method(-6709281928007902913L, key);
            try {
                return (Boolean) invokeMethod.invoke(null, invokeArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the runnable on the EDT and waits; returns {@code false} when the current modality does not accept
     * the given state and the runnable was skipped.
     */
    public static boolean invokeAndWaitOnEdt(long key, @NotNull Runnable runnable, @NotNull ModalityState state) {
        try {
            long resultKey = key ^ 0x2b7c6ab17a9cL;
            long readKey = key ^ 0x14921c11c422L;
            long readKeyHigh = readKey >>> 8;
            int readKeyLow = (int) (readKey << 56 >>> 56);
            try {
                if (state == null) {
                    Object[] errorArgs = Invoker.args(3);
                    Method errorMethod = Invoker.method(-5006323966676600374L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                }
            } catch (IllegalArgumentException ex) {
                throw passThrough(ex);
            }
            RevocationChecker result = new RevocationChecker<>(resultKey, Boolean.TRUE);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long edtKey = 13698071570766L;
                    long setKey = edtKey ^ 0x1180d2b150f9L;
                    int edtMarker = flowMarker();
                    Application application = ApplicationManager.getApplication();
                    int edtBranch = edtMarker;
                    IllegalArgumentException runFailure;
                    accepted: {
                        try {
                            try {
                                if (application == null || ModalityState.current().accepts(state)) {
                                    break accepted;
                                }
                            } catch (IllegalArgumentException lambdaEx) {
                                throw passThrough(lambdaEx);
                            }
                            Object[] setArgs = Invoker.args(Boolean.FALSE, setKey);
                            Method setMethod = Invoker.method(-6091043106125755000L, edtKey);
                            try {
                                setMethod.invoke(result, setArgs);
                            } catch (InvocationTargetException lambdaIte) {
                                throw lambdaIte.getTargetException();
                            }
                            if (edtBranch != 0) {
                                return;
                            }
                        } catch (IllegalArgumentException lambdaEx) {
                            try {
                                throw passThrough(lambdaEx);
                            } catch (IllegalArgumentException lambdaInner) {
                                runFailure = lambdaInner;
                                throw passThrough(runFailure);
                            }
                        }
                    }
                    try {
                        runnable.run();
                        return;
                    } catch (IllegalArgumentException lambdaEx) {
                        runFailure = lambdaEx;
                    }
                    throw passThrough(runFailure);
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            });
            Object[] readArgs = Invoker.args(readKeyHigh, (byte) readKeyLow);
            Method readMethod = Invoker.method(-4980406760383853187L, key);
            Object value;
            try {
                value = readMethod.invoke(result, readArgs);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
            return (Boolean) value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the exception for a {@code null} argument of a {@code @NotNull} parameter.
     */
    private static void throwFormattedError(int index) {
        try {
            long key = 35920373004688L;
            String format;
            Object[] formatArgs;
            parameterChosen: {
                try {
                    format = decrypt(-1561567980 - -(char) -8844, 1561567980 - (char) -9013, (int) key);
                    formatArgs = new Object[3];
                    switch (index) {
                        case 3:
                            break;
                        default:
                            formatArgs[0] = decrypt(-1561567980 - -(char) -8841, -1561567980 - -(char) -1818,
                                    (int) key);
                            break parameterChosen;
                    }
                } catch (IllegalArgumentException ex) {
                    throw passThrough(ex);
                }
                formatArgs[0] = decrypt(-1561567980 - -(char) -8842, 1561567980 - (char) -21462, (int) key);
            }
            methodChosen: {
                runMethodChosen: {
                    startMethodChosen: {
                        try {
                            formatArgs[1] = decrypt(-1561567980 - -(char) -8831, 1561436910 + (char) -2218,
                                    (int) key);
                            switch (index) {
                                case 1:
                                    break runMethodChosen;
                                case 2:
                                    break startMethodChosen;
                                case 3:
                                    break;
                                default:
                                    formatArgs[2] = decrypt(-1561567980 - -(char) -8832,
                                            -1561567980 - -(char) -3631, (int) key);
                                    break methodChosen;
                            }
                        } catch (IllegalArgumentException ex) {
                            throw passThrough(ex);
                        }
                        formatArgs[2] = decrypt(-1561567980 - -(char) -8835, 1561436910 + (char) -1188, (int) key);
                        break methodChosen;
                    }
                    formatArgs[2] = decrypt(-1561567980 - -(char) -8830, 1561567980 - (char) -6637, (int) key);
                    break methodChosen;
                }
                formatArgs[2] = decrypt(-1561567980 - -(char) -8829, 1561567980 - (char) -6163, (int) key);
            }
            String message = String.format(format, formatArgs);
            throw new IllegalArgumentException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void setFlowFlag(int value) {
        flowFlag = value;
    }

    public static int getFlowFlag() {
        return flowFlag;
    }

    /**
     * Returns 12 while the flow flag is unset, 0 otherwise.
     */
    public static int flowMarker() {
        try {
            int flag = getFlowFlag();
            try {
                if (flag == 0) {
                    return 12;
                }
                return 0;
            } catch (IllegalArgumentException ex) {
                throw passThrough(ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Throwable passThrough(Throwable e) {
        return e;
    }

    /**
     * Decrypts and caches the string at the slot derived from the arguments.
     */
    private static String decrypt(int index, int salt, int key) {
        int slot = (index ^ key ^ 0xffff8315) & 0xffff;
        if (slot >= encryptedStrings.length || encryptedStrings[slot] == null) return ""; // entry left out of this copy
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 6;
                    break;
                case 1:
                    shift = 23;
                    break;
                case 2:
                    shift = 8;
                    break;
                case 3:
                    shift = 88;
                    break;
                case 4:
                    shift = 38;
                    break;
                case 5:
                    shift = 93;
                    break;
                case 6:
                    shift = 28;
                    break;
                case 7:
                    shift = 125;
                    break;
                case 8:
                    shift = 57;
                    break;
                case 9:
                    shift = 182;
                    break;
                case 10:
                    shift = 45;
                    break;
                case 11:
                    shift = 179;
                    break;
                case 12:
                    shift = 59;
                    break;
                case 13:
                    shift = 50;
                    break;
                case 14:
                    shift = 20;
                    break;
                case 15:
                    shift = 163;
                    break;
                case 16:
                    shift = 87;
                    break;
                case 17:
                    shift = 52;
                    break;
                case 18:
                    shift = 111;
                    break;
                case 19:
                    shift = 9;
                    break;
                case 20:
                    shift = 13;
                    break;
                case 21:
                    shift = 121;
                    break;
                case 22:
                    shift = 205;
                    break;
                case 23:
                    shift = 123;
                    break;
                case 24:
                    shift = 134;
                    break;
                case 25:
                    shift = 30;
                    break;
                case 26:
                    shift = 90;
                    break;
                case 27:
                    shift = 203;
                    break;
                case 28:
                    shift = 42;
                    break;
                case 29:
                    shift = 130;
                    break;
                case 30:
                    shift = 172;
                    break;
                case 31:
                    shift = 211;
                    break;
                case 32:
                    shift = 208;
                    break;
                case 33:
                    shift = 237;
                    break;
                case 34:
                    shift = 233;
                    break;
                case 35:
                    shift = 230;
                    break;
                case 36:
                    shift = 169;
                    break;
                case 37:
                    shift = 222;
                    break;
                case 38:
                    shift = 97;
                    break;
                case 39:
                    shift = 145;
                    break;
                case 40:
                    shift = 94;
                    break;
                case 41:
                    shift = 71;
                    break;
                case 42:
                    shift = 188;
                    break;
                case 43:
                    shift = 191;
                    break;
                case 44:
                    shift = 5;
                    break;
                case 45:
                    shift = 61;
                    break;
                case 46:
                    shift = 250;
                    break;
                case 47:
                    shift = 78;
                    break;
                case 48:
                    shift = 189;
                    break;
                case 49:
                    shift = 39;
                    break;
                case 50:
                    shift = 178;
                    break;
                case 51:
                    shift = 148;
                    break;
                case 52:
                    shift = 204;
                    break;
                case 53:
                    shift = 64;
                    break;
                case 54:
                    shift = 7;
                    break;
                case 55:
                    shift = 252;
                    break;
                case 56:
                    shift = 173;
                    break;
                case 57:
                    shift = 3;
                    break;
                case 58:
                    shift = 245;
                    break;
                case 59:
                    shift = 151;
                    break;
                case 60:
                    shift = 114;
                    break;
                case 61:
                    shift = 197;
                    break;
                case 62:
                    shift = 141;
                    break;
                case 63:
                    shift = 70;
                    break;
                case 64:
                    shift = 140;
                    break;
                case 65:
                    shift = 37;
                    break;
                case 66:
                    shift = 100;
                    break;
                case 67:
                    shift = 146;
                    break;
                case 68:
                    shift = 161;
                    break;
                case 69:
                    shift = 196;
                    break;
                case 70:
                    shift = 144;
                    break;
                case 71:
                    shift = 157;
                    break;
                case 72:
                    shift = 98;
                    break;
                case 73:
                    shift = 0;
                    break;
                case 74:
                    shift = 46;
                    break;
                case 75:
                    shift = 79;
                    break;
                case 76:
                    shift = 139;
                    break;
                case 77:
                    shift = 102;
                    break;
                case 78:
                    shift = 55;
                    break;
                case 79:
                    shift = 223;
                    break;
                case 80:
                    shift = 129;
                    break;
                case 81:
                    shift = 65;
                    break;
                case 82:
                    shift = 225;
                    break;
                case 83:
                    shift = 238;
                    break;
                case 84:
                    shift = 249;
                    break;
                case 85:
                    shift = 154;
                    break;
                case 86:
                    shift = 187;
                    break;
                case 87:
                    shift = 174;
                    break;
                case 88:
                    shift = 107;
                    break;
                case 89:
                    shift = 232;
                    break;
                case 90:
                    shift = 147;
                    break;
                case 91:
                    shift = 54;
                    break;
                case 92:
                    shift = 152;
                    break;
                case 93:
                    shift = 213;
                    break;
                case 94:
                    shift = 195;
                    break;
                case 95:
                    shift = 113;
                    break;
                case 96:
                    shift = 51;
                    break;
                case 97:
                    shift = 106;
                    break;
                case 98:
                    shift = 159;
                    break;
                case 99:
                    shift = 212;
                    break;
                case 100:
                    shift = 1;
                    break;
                case 101:
                    shift = 103;
                    break;
                case 102:
                    shift = 73;
                    break;
                case 103:
                    shift = 127;
                    break;
                case 104:
                    shift = 84;
                    break;
                case 105:
                    shift = 128;
                    break;
                case 106:
                    shift = 162;
                    break;
                case 107:
                    shift = 243;
                    break;
                case 108:
                    shift = 89;
                    break;
                case 109:
                    shift = 41;
                    break;
                case 110:
                    shift = 184;
                    break;
                case 111:
                    shift = 85;
                    break;
                case 112:
                    shift = 62;
                    break;
                case 113:
                    shift = 201;
                    break;
                case 114:
                    shift = 40;
                    break;
                case 115:
                    shift = 185;
                    break;
                case 116:
                    shift = 21;
                    break;
                case 117:
                    shift = 193;
                    break;
                case 118:
                    shift = 234;
                    break;
                case 119:
                    shift = 164;
                    break;
                case 120:
                    shift = 209;
                    break;
                case 121:
                    shift = 199;
                    break;
                case 122:
                    shift = 220;
                    break;
                case 123:
                    shift = 183;
                    break;
                case 124:
                    shift = 48;
                    break;
                case 125:
                    shift = 181;
                    break;
                case 126:
                    shift = 69;
                    break;
                case 127:
                    shift = 22;
                    break;
                case 128:
                    shift = 137;
                    break;
                case 129:
                    shift = 242;
                    break;
                case 130:
                    shift = 217;
                    break;
                case 131:
                    shift = 14;
                    break;
                case 132:
                    shift = 110;
                    break;
                case 133:
                    shift = 254;
                    break;
                case 134:
                    shift = 66;
                    break;
                case 135:
                    shift = 186;
                    break;
                case 136:
                    shift = 96;
                    break;
                case 137:
                    shift = 221;
                    break;
                case 138:
                    shift = 76;
                    break;
                case 139:
                    shift = 81;
                    break;
                case 140:
                    shift = 105;
                    break;
                case 141:
                    shift = 218;
                    break;
                case 142:
                    shift = 104;
                    break;
                case 143:
                    shift = 167;
                    break;
                case 144:
                    shift = 18;
                    break;
                case 145:
                    shift = 180;
                    break;
                case 146:
                    shift = 47;
                    break;
                case 147:
                    shift = 132;
                    break;
                case 148:
                    shift = 122;
                    break;
                case 149:
                    shift = 136;
                    break;
                case 150:
                    shift = 210;
                    break;
                case 151:
                    shift = 202;
                    break;
                case 152:
                    shift = 36;
                    break;
                case 153:
                    shift = 56;
                    break;
                case 154:
                    shift = 44;
                    break;
                case 155:
                    shift = 77;
                    break;
                case 156:
                    shift = 176;
                    break;
                case 157:
                    shift = 74;
                    break;
                case 158:
                    shift = 190;
                    break;
                case 159:
                    shift = 200;
                    break;
                case 160:
                    shift = 175;
                    break;
                case 161:
                    shift = 118;
                    break;
                case 162:
                    shift = 83;
                    break;
                case 163:
                    shift = 168;
                    break;
                case 164:
                    shift = 109;
                    break;
                case 165:
                    shift = 177;
                    break;
                case 166:
                    shift = 91;
                    break;
                case 167:
                    shift = 112;
                    break;
                case 168:
                    shift = 25;
                    break;
                case 169:
                    shift = 138;
                    break;
                case 170:
                    shift = 119;
                    break;
                case 171:
                    shift = 15;
                    break;
                case 172:
                    shift = 149;
                    break;
                case 173:
                    shift = 248;
                    break;
                case 174:
                    shift = 95;
                    break;
                case 175:
                    shift = 12;
                    break;
                case 176:
                    shift = 251;
                    break;
                case 177:
                    shift = 247;
                    break;
                case 178:
                    shift = 241;
                    break;
                case 179:
                    shift = 153;
                    break;
                case 180:
                    shift = 235;
                    break;
                case 181:
                    shift = 133;
                    break;
                case 182:
                    shift = 239;
                    break;
                case 183:
                    shift = 215;
                    break;
                case 184:
                    shift = 236;
                    break;
                case 185:
                    shift = 115;
                    break;
                case 186:
                    shift = 10;
                    break;
                case 187:
                    shift = 214;
                    break;
                case 188:
                    shift = 82;
                    break;
                case 189:
                    shift = 2;
                    break;
                case 190:
                    shift = 158;
                    break;
                case 191:
                    shift = 227;
                    break;
                case 192:
                    shift = 224;
                    break;
                case 193:
                    shift = 4;
                    break;
                case 194:
                    shift = 165;
                    break;
                case 195:
                    shift = 135;
                    break;
                case 196:
                    shift = 86;
                    break;
                case 197:
                    shift = 166;
                    break;
                case 198:
                    shift = 68;
                    break;
                case 199:
                    shift = 99;
                    break;
                case 200:
                    shift = 80;
                    break;
                case 201:
                    shift = 43;
                    break;
                case 202:
                    shift = 35;
                    break;
                case 203:
                    shift = 131;
                    break;
                case 204:
                    shift = 240;
                    break;
                case 205:
                    shift = 228;
                    break;
                case 206:
                    shift = 31;
                    break;
                case 207:
                    shift = 67;
                    break;
                case 208:
                    shift = 194;
                    break;
                case 209:
                    shift = 126;
                    break;
                case 210:
                    shift = 34;
                    break;
                case 211:
                    shift = 198;
                    break;
                case 212:
                    shift = 160;
                    break;
                case 213:
                    shift = 58;
                    break;
                case 214:
                    shift = 124;
                    break;
                case 215:
                    shift = 32;
                    break;
                case 216:
                    shift = 101;
                    break;
                case 217:
                    shift = 246;
                    break;
                case 218:
                    shift = 17;
                    break;
                case 219:
                    shift = 63;
                    break;
                case 220:
                    shift = 11;
                    break;
                case 221:
                    shift = 206;
                    break;
                case 222:
                    shift = 29;
                    break;
                case 223:
                    shift = 143;
                    break;
                case 224:
                    shift = 16;
                    break;
                case 225:
                    shift = 116;
                    break;
                case 226:
                    shift = 150;
                    break;
                case 227:
                    shift = 26;
                    break;
                case 228:
                    shift = 171;
                    break;
                case 229:
                    shift = 72;
                    break;
                case 230:
                    shift = 75;
                    break;
                case 231:
                    shift = 255;
                    break;
                case 232:
                    shift = 24;
                    break;
                case 233:
                    shift = 53;
                    break;
                case 234:
                    shift = 117;
                    break;
                case 235:
                    shift = 231;
                    break;
                case 236:
                    shift = 108;
                    break;
                case 237:
                    shift = 27;
                    break;
                case 238:
                    shift = 33;
                    break;
                case 239:
                    shift = 19;
                    break;
                case 240:
                    shift = 120;
                    break;
                case 241:
                    shift = 156;
                    break;
                case 242:
                    shift = 170;
                    break;
                case 243:
                    shift = 219;
                    break;
                case 244:
                    shift = 226;
                    break;
                case 245:
                    shift = 253;
                    break;
                case 246:
                    shift = 142;
                    break;
                case 247:
                    shift = 192;
                    break;
                case 248:
                    shift = 60;
                    break;
                case 249:
                    shift = 49;
                    break;
                case 250:
                    shift = 229;
                    break;
                case 251:
                    shift = 244;
                    break;
                case 252:
                    shift = 155;
                    break;
                case 253:
                    shift = 92;
                    break;
                case 254:
                    shift = 216;
                    break;
                default:
                    shift = 207;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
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
                char original = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[at] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
