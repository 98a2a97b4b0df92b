package com.intellij.account;

import com.intellij.ide.licensing.BaseService;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.reflect.ContextHolder;
import com.intellij.ide.reflect.Formatter;
import com.intellij.ide.licensing.reflect.LicenseListResponse;
import com.intellij.ide.reflect.LicensedAssetResponse;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.crypto.ConfigEntry;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is used to create instances of account-related data in the JetBrains Account service.
 */
public final class JbaAccountFactory {
    private static int state;
    private static final String[] encodedStrings;

    /* Lazily filled cache of decrypted strings. */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table from its two data blocks.
    static {
        String[] decoded = new String[23];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0006';
        int position = -1;
        setState(0);
        int chunkKey = 5;
        boolean lastBlock = false;
        while (true) {
            if (data.isEmpty()) break; // the encoded data is left out of this copy
            char[] chunk = data.substring(++position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0: mask = 71; break;
                    case 1: mask = 82; break;
                    case 2: mask = 108; break;
                    case 3: mask = 55; break;
                    case 4: mask = 55; break;
                    case 5: mask = 87; break;
                    default: mask = 89;
                }
                chunk[j] = (char) (chunk[j] ^ (chunkKey ^ mask));
            } while (++j < chunk.length);
            decoded[count++] = new String(chunk).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u001e';
            position = -1;
            chunkKey = 79;
            lastBlock = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[23];
    }

    @Nullable
    public static JBAccountInfoService.JBAData createJbaData(@Nullable long id, @Nullable Descriptor descriptor) {
        try {
            long refreshTokenKey = id ^ 0x2ba8c72af0a4L;
            long idTokenKey = id ^ 0x5f16079059c4L;
            long pictureUrlKey = id ^ 0xda9e9cad6aeL;
            if (flowMarker() != 0 && descriptor == null) {
                return null;
            }
            Object[] emailArgs = ReflectionHelper.noArgs();
            Method emailMethod = ReflectionHelper.method(-4799006478758526313L, id);
            String email;
            try {
                email = (String) emailMethod.invoke(descriptor, emailArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (email == null) {
                return null;
            }
            Object[] refreshTokenArgs = ReflectionHelper.args(refreshTokenKey);
            Method refreshTokenMethod = ReflectionHelper.method(-4796027813820376340L, id);
            String refreshToken;
            try {
                refreshToken = (String) refreshTokenMethod.invoke(descriptor, refreshTokenArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] idTokenArgs = ReflectionHelper.args(idTokenKey);
            Method idTokenMethod = ReflectionHelper.method(-4750168288563546691L, id);
            String idToken;
            try {
                idToken = (String) idTokenMethod.invoke(descriptor, idTokenArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pictureUrlArgs = ReflectionHelper.args(pictureUrlKey);
            Method pictureUrlMethod = ReflectionHelper.method(-4759146195041577624L, id);
            String pictureUrl;
            try {
                pictureUrl = (String) pictureUrlMethod.invoke(descriptor, pictureUrlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBAccountInfoService.JBAData(email, refreshToken, idToken, pictureUrl);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList createLicenseList(@NotNull LicenseListResponse listResponse, long id, byte b) {
        try {
            long key = id << 8 | (long) b << 56 >>> 56;
            Object[] listArgs = ReflectionHelper.noArgs();
            Method listMethod = ReflectionHelper.method(-4326183173044547643L, key);
            List licenses;
            try {
                licenses = (List) listMethod.invoke(listResponse, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List jbaLicenses = ContainerUtil.map(licenses, item -> {
                try {
                    long lambdaKey = 2999020538637L;
                    long licenseKey = lambdaKey ^ 0x3abbd755dce5L;
                    Object[] licenseArgs = ReflectionHelper.args(licenseKey >>> 8, (byte) (int) (licenseKey << 56 >>> 56),
                            (LicensedAssetResponse) item);
                    Method licenseMethod = ReflectionHelper.method(-3527875916726968265L, lambdaKey);
                    try {
                        return (JBAccountInfoService.JbaLicense) licenseMethod.invoke(null, licenseArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            return new JBAccountInfoService.LicenseListResult.LicenseList(jbaLicenses);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaLicense createJbaLicense(@NotNull long id, byte b, @NotNull LicensedAssetResponse response) {
        try {
            long key = id << 8 | (long) b << 56 >>> 56;
            long codeKey = key ^ 0x5dcc34cfd67dL;
            long licenseIdKey = key ^ 0x1b6de7666feeL;
            long licenseKindKey = key ^ 0xdb1b67e46fL;
            long licenseeTypeKey = key ^ 0x5b5dbc4e212dL;
            long licensePackKey = key ^ 0x347831cdf37fL;
            long licenseUrlKey = key ^ 0x4b97c76fad2dL;
            long expiredDateKey = key ^ 0x72a2eb961eabL;
            int marker = flowMarker();
            Object[] codeArgs = ReflectionHelper.args(codeKey >>> 8, (byte) (int) (codeKey << 56 >>> 56));
            Method codeMethod = ReflectionHelper.method(1613624959892976738L, key);
            String code;
            try {
                code = (String) codeMethod.invoke(response, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] licenseIdArgs = ReflectionHelper.args(licenseIdKey);
            Method licenseIdMethod = ReflectionHelper.method(1579888661737250848L, key);
            String licenseId;
            try {
                licenseId = (String) licenseIdMethod.invoke(response, licenseIdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] licenseKindArgs = ReflectionHelper.args(licenseKindKey, response);
            Method licenseKindMethod = ReflectionHelper.method(1435545799323932881L, key);
            JBAccountInfoService.LicenseKind licenseKind;
            try {
                licenseKind = (JBAccountInfoService.LicenseKind) licenseKindMethod.invoke(null, licenseKindArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] licenseeTypeArgs = ReflectionHelper.args(licenseeTypeKey, response);
            Method licenseeTypeMethod = ReflectionHelper.method(1435644754184407990L, key);
            JBAccountInfoService.LicenseeType licenseeType;
            try {
                licenseeType = (JBAccountInfoService.LicenseeType) licenseeTypeMethod.invoke(null, licenseeTypeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] licensePackArgs = ReflectionHelper.args(response, licensePackKey);
            Method licensePackMethod = ReflectionHelper.method(1435664352013632809L, key);
            JBAccountInfoService.LicensePack licensePack;
            try {
                licensePack = (JBAccountInfoService.LicensePack) licensePackMethod.invoke(null, licensePackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] licenseUrlArgs = ReflectionHelper.args(licenseUrlKey);
            Method licenseUrlMethod = ReflectionHelper.method(1623604750228327315L, key);
            String licenseUrl;
            try {
                licenseUrl = (String) licenseUrlMethod.invoke(response, licenseUrlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] expiredDateArgs = ReflectionHelper.args(expiredDateKey >>> 8, (byte) (int) (expiredDateKey << 56 >>> 56));
            Method expiredDateMethod = ReflectionHelper.method(1636948645507474321L, key);
            Date expiredDate;
            try {
                expiredDate = (Date) expiredDateMethod.invoke(response, expiredDateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Instant licenseExpireTime = marker == 0 || expiredDate != null ? expiredDate.toInstant() : Instant.MAX;
            JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(code, licenseId, licenseKind,
                    licenseeType, licensePack, licenseUrl, licenseExpireTime);
            if (id >= 0L && marker == 0) {
                BaseService.process("");
            }
            return license;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicensePack getLicensePack(@NotNull LicensedAssetResponse response, long id) {
        try {
            long allProductsKey = id ^ 0x55ef28ae7302L;
            long dotUltimateKey = id ^ 0x3718f3f518f1L;
            long studentKey = id ^ 0x18b22f049a95L;
            int currentState = getState();
            Object[] allProductsArgs = ReflectionHelper.args(allProductsKey);
            Method allProductsMethod = ReflectionHelper.method(-2264720500223039452L, id);
            boolean matches;
            try {
                matches = (Boolean) allProductsMethod.invoke(response, allProductsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (id >= 0L && currentState == 0) {
                if (matches) {
                    return JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
                }
                Object[] dotUltimateArgs = ReflectionHelper.args(dotUltimateKey);
                Method dotUltimateMethod = ReflectionHelper.method(-2264666434991430048L, id);
                try {
                    matches = (Boolean) dotUltimateMethod.invoke(response, dotUltimateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (currentState == 0) {
                if (matches) {
                    return JBAccountInfoService.LicensePack.DOTULTIMATE;
                }
                Object[] studentArgs = ReflectionHelper.args(studentKey);
                Method studentMethod = ReflectionHelper.method(-2264548833358042404L, id);
                try {
                    matches = (Boolean) studentMethod.invoke(response, studentArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return matches && (id < 0L || currentState == 0)
                    ? JBAccountInfoService.LicensePack.STUDENT
                    : JBAccountInfoService.LicensePack.NONE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseeType getLicenseeType(@NotNull long id, @NotNull LicensedAssetResponse response) {
        try {
            long companyKey = id ^ 0x1b9a849fc5dbL;
            long individualKey = id ^ 0x3086add01c40L;
            long otherIndividualKey = id ^ 0x694d0084dd85L;
            long studentKey = id ^ 0x8c1cbd84709L;
            long classroomKey = id ^ 0x55ae9626f2b1L;
            int marker = flowMarker();
            Object[] companyArgs = ReflectionHelper.args(companyKey);
            Method companyMethod = ReflectionHelper.method(3657074919744478023L, id);
            boolean matches;
            try {
                matches = (Boolean) companyMethod.invoke(response, companyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (id >= 0L && marker != 0) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.COMPANY;
                }
                Object[] individualArgs = ReflectionHelper.args(individualKey);
                Method individualMethod = ReflectionHelper.method(3657907207368897833L, id);
                try {
                    matches = (Boolean) individualMethod.invoke(response, individualArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (id > 0L && marker != 0) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.INDIVIDUAL;
                }
                Object[] otherIndividualArgs = ReflectionHelper.args(otherIndividualKey);
                Method otherIndividualMethod = ReflectionHelper.method(3657808708716563028L, id);
                try {
                    matches = (Boolean) otherIndividualMethod.invoke(response, otherIndividualArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (id >= 0L && marker != 0) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.INDIVIDUAL;
                }
                Object[] studentArgs = ReflectionHelper.args(studentKey >>> 8, (byte) (int) (studentKey << 56 >>> 56));
                Method studentMethod = ReflectionHelper.method(3658023230396700500L, id);
                try {
                    matches = (Boolean) studentMethod.invoke(response, studentArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (marker != 0) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.STUDENT;
                }
                Object[] classroomArgs = ReflectionHelper.args(classroomKey);
                Method classroomMethod = ReflectionHelper.method(3657967501917440900L, id);
                try {
                    matches = (Boolean) classroomMethod.invoke(response, classroomArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (matches && (id <= 0L || marker != 0)) {
                return JBAccountInfoService.LicenseeType.CLASSROOM;
            }
            return JBAccountInfoService.LicenseeType.UNKNOWN;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseKind getLicenseKind(@NotNull long id, @NotNull LicensedAssetResponse response) {
        try {
            long contextKey = id ^ 0x1f0bb0145b40L;
            long formatKey = id ^ 0x5b4a1d4f34faL;
            int marker = flowMarker();
            String code;
            if (marker != 0 && !(response instanceof ContextHolder)) {
                code = "";
            } else {
                ContextHolder holder = (ContextHolder) response;
                Object[] contextArgs = ReflectionHelper.args(contextKey);
                Method contextMethod = ReflectionHelper.method(-947984398220432222L, id);
                Object context;
                try {
                    context = contextMethod.invoke(holder, contextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] formatArgs = ReflectionHelper.args(new Formatter(), formatKey);
                Method formatMethod = ReflectionHelper.method(-947911890047558777L, id);
                Object formatted;
                try {
                    formatted = formatMethod.invoke(context, formatArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                code = String.valueOf(formatted);
            }

            boolean matches = code.startsWith(decrypt(1883213760 + (char) -20324, 1883213760 + (char) -11006, (int) id));
            if (id >= 0L && marker != 0) {
                if (matches) {
                    return JBAccountInfoService.LicenseKind.TRIAL;
                }
                matches = code.startsWith(decrypt(1883213760 + (char) -20323, 1883213760 + (char) -4631, (int) id));
            }
            return matches ? JBAccountInfoService.LicenseKind.FREE : JBAccountInfoService.LicenseKind.STANDARD;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration createServiceConfiguration(long id) throws IOException {
        try {
            long licensesUrlKey = id ^ 0x3a950df1328eL;
            long oauthUrlKey = id ^ 0x51bad1623cacL;
            long licenseIdMaskKey = id ^ 0x3dc2023d6f78L;
            long providersKey = id ^ 0x87603067ae8L;
            long oauthProvidersKey = id ^ 0x6620d6286f57L;
            Object[] licensesUrlArgs = ReflectionHelper.args(licensesUrlKey);
            Method licensesUrlMethod = ReflectionHelper.method(6460727197534615598L, id);
            String licensesUrl;
            try {
                licensesUrl = (String) licensesUrlMethod.invoke(null, licensesUrlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] oauthUrlArgs = ReflectionHelper.args(oauthUrlKey);
            Method oauthUrlMethod = ReflectionHelper.method(6580852306397557602L, id);
            String oauthUrl;
            try {
                oauthUrl = (String) oauthUrlMethod.invoke(null, oauthUrlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] licenseIdMaskArgs = ReflectionHelper.args(licenseIdMaskKey);
            Method licenseIdMaskMethod = ReflectionHelper.method(6834394977271935079L, id);
            String licenseIdMask;
            try {
                licenseIdMask = (String) licenseIdMaskMethod.invoke(null, licenseIdMaskArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] providersArgs = ReflectionHelper.args(providersKey >>> 8, (byte) (int) (providersKey << 56 >>> 56));
            Method providersMethod = ReflectionHelper.method(6361683449255331134L, id);
            Object providers;
            try {
                providers = providersMethod.invoke(null, providersArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] oauthProvidersArgs = ReflectionHelper.args(oauthProvidersKey);
            Method oauthProvidersMethod = ReflectionHelper.method(6475731376717727705L, id);
            List oauthProviders;
            try {
                oauthProviders = (List) oauthProvidersMethod.invoke(providers, oauthProvidersArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List providerList = ContainerUtil.map(oauthProviders, entry -> createOAuthProvider((ConfigEntry) entry));
            return new JBAccountInfoService.JbaServiceConfiguration(licensesUrl, oauthUrl, licenseIdMask, providerList);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.JbaOAuthProvider createOAuthProvider(@NotNull ConfigEntry entry) {
        try {
            long id = 89004898080445L;
            long nameKey = id ^ 0x63b56fdcfd9fL;
            long redirectUrlKey = id ^ 0xa717d393178L;
            long authEndpointKey = id ^ 0x486fd0504996L;
            long mergeAccountsKeyKey = id ^ 0x15458ae2d8c8L;
            Object[] nameArgs = ReflectionHelper.args(nameKey >>> 8, (byte) (int) (nameKey << 56 >>> 56));
            Method nameMethod = ReflectionHelper.method(6337449388694014182L, id);
            String name;
            try {
                name = (String) nameMethod.invoke(entry, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] redirectUrlArgs = ReflectionHelper.args(redirectUrlKey >>> 8, (byte) (int) (redirectUrlKey << 56 >>> 56));
            Method redirectUrlMethod = ReflectionHelper.method(6182965347029463128L, id);
            String redirectUrl;
            try {
                redirectUrl = (String) redirectUrlMethod.invoke(entry, redirectUrlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] authEndpointArgs = ReflectionHelper.args(authEndpointKey);
            Method authEndpointMethod = ReflectionHelper.method(6183142525674965064L, id);
            String authEndpoint;
            try {
                authEndpoint = (String) authEndpointMethod.invoke(entry, authEndpointArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mergeAccountsKeyArgs = ReflectionHelper.args(mergeAccountsKeyKey);
            Method mergeAccountsKeyMethod = ReflectionHelper.method(6182939309379354455L, id);
            String mergeAccountsKey;
            try {
                mergeAccountsKey = (String) mergeAccountsKeyMethod.invoke(entry, mergeAccountsKeyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBAccountInfoService.JbaOAuthProvider(name, redirectUrl, authEndpoint, mergeAccountsKey);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static String readValue(long id) {
        try {
            long valueKey = id ^ 0x46dab3ac2874L;
            try {
                Object[] valueArgs = ReflectionHelper.args(valueKey);
                Method valueMethod = ReflectionHelper.method(3576802998862284142L, id);
                try {
                    return (String) valueMethod.invoke(null, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void fireAuthStateChanged(@Nullable JBAccountInfoService.JBAData data, long id) {
        int marker = flowMarker();
        Application application = ApplicationManager.getApplication();
        Object listener = application;
        if (marker != 0) {
            if (application == null) {
                return;
            }
            listener = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
        }
        ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
    }

    @NotNull
    public static BaseService getService(long id) {
        try {
            long availabilityKey = id ^ 0x37309b9bbfefL;
            long serviceKey = id ^ 0x618f9a905401L;
            Object[] availabilityArgs = ReflectionHelper.args(availabilityKey >>> 8, (byte) (int) (availabilityKey << 56 >>> 56));
            Method availabilityMethod = ReflectionHelper.method(8468860242760337320L, id);
            boolean available;
            try {
                available = (Boolean) availabilityMethod.invoke(null, availabilityArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!available) {
                throw new IllegalStateException(decrypt(-1230878370 + -(char) -31471, 1230878370 + 32388, (int) id));
            }
            Object[] serviceArgs = ReflectionHelper.args(serviceKey);
            Method serviceMethod = ReflectionHelper.method(8574389287148687955L, id);
            try {
                return (BaseService) serviceMethod.invoke(null, serviceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void validateIdentifier(@NotNull long id, byte b, @NotNull String identifier) {
        long key = id << 8 | (long) b << 56 >>> 56;
        int currentState = getState();
        char[] chars = identifier.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            if (b > 0 && currentState == 0) {
                if (c != '_' && !Character.isLetterOrDigit(c)) {
                    throw new IllegalArgumentException(decrypt(-699651660 + -(char) -4403, -699651660 + -(char) -16949,
                            (int) key) + identifier);
                }
                index++;
            }
            if (currentState != 0) {
                break;
            }
        }
    }

    public static void setState(int state) {JbaAccountFactory.state = state;}
    public static int getState() {return state;}

    /* Returns 52 while the state is zero, otherwise 0. */
    public static int flowMarker() {
        int currentState = getState();
        if (currentState == 0) {
            return 52;
        }
        return 0;
    }

    /* Decrypts the table entry selected by key and mask and caches the result. */
    private static String decrypt(int key, int offset, int mask) {
        int index = (key ^ mask ^ 0xffffb3db) & 0xffff;
        if (index >= encodedStrings.length || encodedStrings[index] == null) return ""; // entry left out of this copy
        if (decodedStrings[index] == null) {
            char[] output = encodedStrings[index].toCharArray();
            int tableValue;
            switch (output[0] & 0xff) {
                case 0: tableValue = 236; break;
                case 1: tableValue = 180; break;
                case 2: tableValue = 37; break;
                case 3: tableValue = 163; break;
                case 4: tableValue = 170; break;
                case 5: tableValue = 156; break;
                case 6: tableValue = 221; break;
                case 7: tableValue = 242; break;
                case 8: tableValue = 175; break;
                case 9: tableValue = 10; break;
                case 10: tableValue = 179; break;
                case 11: tableValue = 11; break;
                case 12: tableValue = 8; break;
                case 13: tableValue = 200; break;
                case 14: tableValue = 85; break;
                case 15: tableValue = 14; break;
                case 16: tableValue = 188; break;
                case 17: tableValue = 40; break;
                case 18: tableValue = 155; break;
                case 19: tableValue = 220; break;
                case 20: tableValue = 101; break;
                case 21: tableValue = 79; break;
                case 22: tableValue = 4; break;
                case 23: tableValue = 126; break;
                case 24: tableValue = 193; break;
                case 25: tableValue = 87; break;
                case 26: tableValue = 41; break;
                case 27: tableValue = 77; break;
                case 28: tableValue = 94; break;
                case 29: tableValue = 124; break;
                case 30: tableValue = 96; break;
                case 31: tableValue = 51; break;
                case 32: tableValue = 67; break;
                case 33: tableValue = 32; break;
                case 34: tableValue = 12; break;
                case 35: tableValue = 38; break;
                case 36: tableValue = 0; break;
                case 37: tableValue = 166; break;
                case 38: tableValue = 229; break;
                case 39: tableValue = 207; break;
                case 40: tableValue = 237; break;
                case 41: tableValue = 49; break;
                case 42: tableValue = 122; break;
                case 43: tableValue = 63; break;
                case 44: tableValue = 135; break;
                case 45: tableValue = 92; break;
                case 46: tableValue = 129; break;
                case 47: tableValue = 107; break;
                case 48: tableValue = 133; break;
                case 49: tableValue = 254; break;
                case 50: tableValue = 253; break;
                case 51: tableValue = 46; break;
                case 52: tableValue = 131; break;
                case 53: tableValue = 25; break;
                case 54: tableValue = 222; break;
                case 55: tableValue = 147; break;
                case 56: tableValue = 248; break;
                case 57: tableValue = 158; break;
                case 58: tableValue = 231; break;
                case 59: tableValue = 167; break;
                case 60: tableValue = 176; break;
                case 61: tableValue = 74; break;
                case 62: tableValue = 247; break;
                case 63: tableValue = 61; break;
                case 64: tableValue = 209; break;
                case 65: tableValue = 241; break;
                case 66: tableValue = 230; break;
                case 67: tableValue = 93; break;
                case 68: tableValue = 211; break;
                case 69: tableValue = 57; break;
                case 70: tableValue = 28; break;
                case 71: tableValue = 208; break;
                case 72: tableValue = 214; break;
                case 73: tableValue = 78; break;
                case 74: tableValue = 20; break;
                case 75: tableValue = 42; break;
                case 76: tableValue = 55; break;
                case 77: tableValue = 245; break;
                case 78: tableValue = 127; break;
                case 79: tableValue = 150; break;
                case 80: tableValue = 223; break;
                case 81: tableValue = 109; break;
                case 82: tableValue = 187; break;
                case 83: tableValue = 45; break;
                case 84: tableValue = 157; break;
                case 85: tableValue = 116; break;
                case 86: tableValue = 249; break;
                case 87: tableValue = 142; break;
                case 88: tableValue = 52; break;
                case 89: tableValue = 68; break;
                case 90: tableValue = 91; break;
                case 91: tableValue = 54; break;
                case 92: tableValue = 232; break;
                case 93: tableValue = 19; break;
                case 94: tableValue = 128; break;
                case 95: tableValue = 111; break;
                case 96: tableValue = 250; break;
                case 97: tableValue = 132; break;
                case 98: tableValue = 125; break;
                case 99: tableValue = 120; break;
                case 100: tableValue = 141; break;
                case 101: tableValue = 27; break;
                case 102: tableValue = 31; break;
                case 103: tableValue = 44; break;
                case 104: tableValue = 238; break;
                case 105: tableValue = 118; break;
                case 106: tableValue = 240; break;
                case 107: tableValue = 152; break;
                case 108: tableValue = 213; break;
                case 109: tableValue = 173; break;
                case 110: tableValue = 98; break;
                case 111: tableValue = 160; break;
                case 112: tableValue = 151; break;
                case 113: tableValue = 228; break;
                case 114: tableValue = 112; break;
                case 115: tableValue = 75; break;
                case 116: tableValue = 22; break;
                case 117: tableValue = 71; break;
                case 118: tableValue = 35; break;
                case 119: tableValue = 233; break;
                case 120: tableValue = 139; break;
                case 121: tableValue = 66; break;
                case 122: tableValue = 58; break;
                case 123: tableValue = 72; break;
                case 124: tableValue = 153; break;
                case 125: tableValue = 164; break;
                case 126: tableValue = 30; break;
                case 127: tableValue = 97; break;
                case 128: tableValue = 203; break;
                case 129: tableValue = 13; break;
                case 130: tableValue = 53; break;
                case 131: tableValue = 121; break;
                case 132: tableValue = 243; break;
                case 133: tableValue = 201; break;
                case 134: tableValue = 251; break;
                case 135: tableValue = 70; break;
                case 136: tableValue = 16; break;
                case 137: tableValue = 206; break;
                case 138: tableValue = 33; break;
                case 139: tableValue = 169; break;
                case 140: tableValue = 252; break;
                case 141: tableValue = 26; break;
                case 142: tableValue = 5; break;
                case 143: tableValue = 106; break;
                case 144: tableValue = 88; break;
                case 145: tableValue = 29; break;
                case 146: tableValue = 159; break;
                case 147: tableValue = 246; break;
                case 148: tableValue = 186; break;
                case 149: tableValue = 172; break;
                case 150: tableValue = 226; break;
                case 151: tableValue = 154; break;
                case 152: tableValue = 174; break;
                case 153: tableValue = 115; break;
                case 154: tableValue = 34; break;
                case 155: tableValue = 100; break;
                case 156: tableValue = 119; break;
                case 157: tableValue = 123; break;
                case 158: tableValue = 43; break;
                case 159: tableValue = 47; break;
                case 160: tableValue = 165; break;
                case 161: tableValue = 145; break;
                case 162: tableValue = 82; break;
                case 163: tableValue = 210; break;
                case 164: tableValue = 196; break;
                case 165: tableValue = 21; break;
                case 166: tableValue = 117; break;
                case 167: tableValue = 50; break;
                case 168: tableValue = 219; break;
                case 169: tableValue = 217; break;
                case 170: tableValue = 69; break;
                case 171: tableValue = 65; break;
                case 172: tableValue = 136; break;
                case 173: tableValue = 80; break;
                case 174: tableValue = 235; break;
                case 175: tableValue = 205; break;
                case 176: tableValue = 168; break;
                case 177: tableValue = 182; break;
                case 178: tableValue = 227; break;
                case 179: tableValue = 102; break;
                case 180: tableValue = 191; break;
                case 181: tableValue = 56; break;
                case 182: tableValue = 36; break;
                case 183: tableValue = 184; break;
                case 184: tableValue = 60; break;
                case 185: tableValue = 234; break;
                case 186: tableValue = 73; break;
                case 187: tableValue = 190; break;
                case 188: tableValue = 17; break;
                case 189: tableValue = 216; break;
                case 190: tableValue = 225; break;
                case 191: tableValue = 130; break;
                case 192: tableValue = 103; break;
                case 193: tableValue = 162; break;
                case 194: tableValue = 224; break;
                case 195: tableValue = 171; break;
                case 196: tableValue = 189; break;
                case 197: tableValue = 161; break;
                case 198: tableValue = 149; break;
                case 199: tableValue = 9; break;
                case 200: tableValue = 194; break;
                case 201: tableValue = 239; break;
                case 202: tableValue = 215; break;
                case 203: tableValue = 18; break;
                case 204: tableValue = 197; break;
                case 205: tableValue = 143; break;
                case 206: tableValue = 7; break;
                case 207: tableValue = 15; break;
                case 208: tableValue = 140; break;
                case 209: tableValue = 212; break;
                case 210: tableValue = 181; break;
                case 211: tableValue = 148; break;
                case 212: tableValue = 39; break;
                case 213: tableValue = 204; break;
                case 214: tableValue = 183; break;
                case 215: tableValue = 64; break;
                case 216: tableValue = 2; break;
                case 217: tableValue = 144; break;
                case 218: tableValue = 6; break;
                case 219: tableValue = 24; break;
                case 220: tableValue = 134; break;
                case 221: tableValue = 198; break;
                case 222: tableValue = 202; break;
                case 223: tableValue = 62; break;
                case 224: tableValue = 1; break;
                case 225: tableValue = 199; break;
                case 226: tableValue = 104; break;
                case 227: tableValue = 3; break;
                case 228: tableValue = 192; break;
                case 229: tableValue = 255; break;
                case 230: tableValue = 84; break;
                case 231: tableValue = 177; break;
                case 232: tableValue = 95; break;
                case 233: tableValue = 23; break;
                case 234: tableValue = 83; break;
                case 235: tableValue = 99; break;
                case 236: tableValue = 244; break;
                case 237: tableValue = 185; break;
                case 238: tableValue = 178; break;
                case 239: tableValue = 86; break;
                case 240: tableValue = 137; break;
                case 241: tableValue = 76; break;
                case 242: tableValue = 146; break;
                case 243: tableValue = 113; break;
                case 244: tableValue = 138; break;
                case 245: tableValue = 81; break;
                case 246: tableValue = 59; break;
                case 247: tableValue = 195; break;
                case 248: tableValue = 90; break;
                case 249: tableValue = 48; break;
                case 250: tableValue = 110; break;
                case 251: tableValue = 89; break;
                case 252: tableValue = 108; break;
                case 253: tableValue = 114; break;
                case 254: tableValue = 218; break;
                default: tableValue = 105;
            }
            int seed = offset ^ mask;
            int evenKey = (seed & 0xff) - tableValue;
            if (evenKey < 0) {evenKey += 256;}
            int oddKey = ((seed & 0xffff) >>> 8) - tableValue;
            if (oddKey < 0) {oddKey += 256;}
            for (int i = 0; i < output.length; ++i) {
                if (i % 2 == 0) {
                    output[i] ^= evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ output[i]) & 0xff;
                } else {
                    output[i] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ output[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(output).intern();
        }
        return decodedStrings[index];
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
