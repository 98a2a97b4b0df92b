package com.intellij.ide.reflect;

import com.intellij.ide.Prefs;
import com.intellij.ide.jba.AccountRefresher;
import com.intellij.ide.jba.session.Session;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.crypto.ServerConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached through ReflectionHelper; the long key arguments select the target member.
public final class JbaAccountManager {
  private static final Charset CHARSET;
  private static final byte[] KEY_BYTES;
  private final @NotNull AccountConfig config;
  private final @NotNull Map<@NotNull String, @NotNull String> properties;
  private volatile @NotNull Session session;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    try {
      long key = 16699975294581L;
      String[] table = new String[25];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      int chunkLength = '\u0007';
      int position = -1;
      int seed = 5;
      boolean finalBlock = false;
      // Each chunk is prefixed by its length; the first chunk of a block has a fixed length.
      while (true) {
        position++;
        if (data.isEmpty()) break; // the encoded data is left out of this copy
        char[] chars = data.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0: mask = 126; break;
            case 1: mask = 79; break;
            case 2: mask = 37; break;
            case 3: mask = 94; break;
            case 4: mask = 17; break;
            case 5: mask = 71; break;
            default: mask = 51; break;
          }
          chars[index] = (char)(chars[index] ^ (seed ^ mask));
          index++;
        }
        while (index < chars.length);
        table[count++] = new String(chars).intern();
        position += chunkLength;
        if (position < dataLength) {
          chunkLength = data.charAt(position);
          continue;
        }
        if (finalBlock) {
          break;
        }
        data = "";
        dataLength = "".length();
        chunkLength = '\u0019';
        position = -1;
        seed = 99;
        finalBlock = true;
      }
      encryptedStrings = table;
      decryptedStrings = new String[25];
      CHARSET = StandardCharsets.UTF_8;
      KEY_BYTES = decrypt(-1142406120 - 22706, -1142406120 - 30804, (int)key)
        .getBytes((Charset)ReflectionHelper.field(6734165580592854496L, key).get(null));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public JbaAccountManager(@NotNull long key, @NotNull AccountConfig config) {
    try {
      Object initialSession = ReflectionHelper.field(-424916764413396218L, key).get(null);
      ReflectionHelper.field(-424133881476863019L, key).set(this, initialSession);
      this.config = config;
      BuildNumber build = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] entries = ReflectionHelper.args(decrypt(1729468650 - 19680, 1729468650 - 17008, (int)key),
                                               build.getProductCode(),
                                               decrypt(1729468650 - 19679, -1729468650 - -(char)-30939, (int)key),
                                               build.asStringWithoutProductCodeAndSnapshot());
      properties = (Map)call(ReflectionHelper.method(-424882482166053544L, key), null, entries);
      Object loadedSession = call(ReflectionHelper.method(-424801063388376394L, key), null,
                                  ReflectionHelper.args(key ^ 0x17bc2a232c31L));
      ReflectionHelper.field(-424133881476863019L, key).set(this, loadedSession);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static @NotNull Session createSession(long key) {
    try {
      String stored = (String)call(ReflectionHelper.method(-3015856802103846191L, key), null,
                                   ReflectionHelper.args(key ^ 0x290287dd18fcL));
      Object value = stored;
      if (key > 0L) {
        if (value != null) {
          Session parsed = (Session)call(ReflectionHelper.method(-3015743046182931916L, key), null,
                                         ReflectionHelper.args(key ^ 0x63fa258b5e49L, stored));
          value = parsed;
          if (value != null) {
            return new SessionWrapper(parsed, key ^ 0x1985f882d6ffL);
          }
        }
        value = call(ReflectionHelper.method(-3016230605255340605L, key), null,
                     ReflectionHelper.args(key ^ 0x20b15034cd65L));
      }
      Object fallback = call(ReflectionHelper.method(-3016181090165283141L, key), null,
                             ReflectionHelper.args(key ^ 0x6858fc5eb304L));
      return (Session)call(ReflectionHelper.method(-3016077320496463956L, key), null,
                           ReflectionHelper.args(key ^ 0x5cc7e3c98442L, value, fallback));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public @NotNull AccountConfig getConfig(long key) {
    try {
      return (AccountConfig)ReflectionHelper.field(-6287629400429337029L, key).get(this);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public boolean hasToken(long key) {
    try {
      Object holder = ReflectionHelper.field(-2383421817290748124L, key).get(this);
      return (String)call(ReflectionHelper.method(-2548483609667919024L, key), holder, ReflectionHelper.noArgs()) != null;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public @NotNull Session getSession(long key) {
    try {
      return (Session)ReflectionHelper.field(8068539935990857265L, key).get(this);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void storeSession(@NotNull long key, byte keyByte, @NotNull Session session) {
    try {
      long packed = packKey(key, keyByte);
      String guard = Marker.current();
      if (guard != null) {
        ReflectionHelper.field(-1530319533682377973L, packed).set(this, session);
      }
      JBAccountInfoService.JBAData data =
        (JBAccountInfoService.JBAData)call(ReflectionHelper.method(-1528349254151161888L, packed), null,
                                           ReflectionHelper.args(packed ^ 0x22a1a36755e8L, session));
      call(ReflectionHelper.method(-1528323549142125078L, packed), null,
           ReflectionHelper.args(data, packed ^ 0x1b12a09a38b9L));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  public CompletableFuture fetchAccountAsync(long key) {
    try {
      Object[] request = ReflectionHelper.args((Supplier<List>)() -> {
        try {
          long seed = 39126900755102L;
          long sourceKey = seed ^ 0x7b0f596e6aaaL;
          try {
            Object source = call(ReflectionHelper.method(5191328883750770044L, seed), null,
                                 ReflectionHelper.args(keyHigh(sourceKey), keyLow(sourceKey)));
            return (List)call(ReflectionHelper.method(5304140960151934875L, seed), source,
                              ReflectionHelper.args(seed ^ 0x15598c407f15L));
          }
          catch (Throwable e) {
            return (List)call(ReflectionHelper.method(5413240146487593033L, seed), null, ReflectionHelper.noArgs());
          }
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }, AppExecutorUtil.getAppExecutorService());
      return (CompletableFuture)call(ReflectionHelper.method(-7004232015113955314L, key), null, request);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  public AuthResult fetchUserInfo(long key) {
    try {
      Object holder = ReflectionHelper.field(872912711926996437L, key).get(this);
      String token = (String)call(ReflectionHelper.method(975286675244518433L, key), holder,
                                  ReflectionHelper.args(key ^ 0x79ff8f2dfbe3L));
      Object pending = token;
      if (key > 0L) {
        if (token == null) {
          return (AuthResult)call(ReflectionHelper.method(1057479676939544252L, key), null, ReflectionHelper.args(null));
        }
        pending = call(ReflectionHelper.method(1057361099485104233L, key), null, ReflectionHelper.args((Supplier<AuthResult>)() -> {
          try {
            long seed = 32263745173355L;
            long requestKey = seed ^ 0x667c69aef471L;
            try {
              Object service = ReflectionHelper.field(-834959729504929041L, seed).get(this);
              Object defaults = call(ReflectionHelper.method(-744058045051121617L, seed), null,
                                     ReflectionHelper.args(seed ^ 0x244f7dcd0e9dL));
              return (AuthResult)call(ReflectionHelper.method(-833579438253035200L, seed), service,
                                      ReflectionHelper.args(keyHigh(requestKey), defaults, token, keyLow(requestKey)));
            }
            catch (Throwable e) {
              return (AuthResult)call(ReflectionHelper.method(-658679713838932277L, seed), null, ReflectionHelper.args(null));
            }
          }
          catch (Throwable e) {
            throw sneakyThrow(e);
          }
        }, AppExecutorUtil.getAppExecutorService()));
      }
      CompletableFuture future = (CompletableFuture)pending;
      return (AuthResult)call(ReflectionHelper.method(872952878008218275L, key), null,
                              ReflectionHelper.args(key ^ 0x68fd632ffb3L, future, (Supplier<String>)() -> null));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  public AuthResult authorize(@Nullable String userId, @NotNull long key, @NotNull AuthCallback callback, Map parameters) {
    try {
      long errorKey = key ^ 0x2cb03ae1224aL;
      Object[] request = ReflectionHelper.args((Supplier<AuthResponse>)() -> {
        try {
          long seed = 543510459787L;
          try {
            long serverKey = seed ^ 0x58e423d455bfL;
            ServerConfig server = (ServerConfig)call(ReflectionHelper.method(8583418843522312809L, seed), null,
                                                     ReflectionHelper.args(keyHigh(serverKey), keyLow(serverKey)));
            Object holder = ReflectionHelper.field(8541566687734183951L, seed).get(this);
            Object defaults = call(ReflectionHelper.method(8596401983866950351L, seed), null,
                                   ReflectionHelper.args(seed ^ 0x39660b638c7dL));
            Object firstSetting = call(ReflectionHelper.method(8541601270589936806L, seed), server,
                                       ReflectionHelper.args(seed ^ 0x49a22bdec86eL));
            Object secondSetting = call(ReflectionHelper.method(8583463463320671513L, seed), server,
                                        ReflectionHelper.args(seed ^ 0x1d1c091705c5L));
            Object thirdSetting = call(ReflectionHelper.method(8541143968686964834L, seed), server,
                                       ReflectionHelper.args(seed ^ 0x734105519c9dL));
            long fourthKey = seed ^ 0x4cffa453612fL;
            Object fourthSetting = call(ReflectionHelper.method(8541171500313770399L, seed), server,
                                        ReflectionHelper.args(keyHigh(fourthKey), keyLow(fourthKey)));
            Consumer consumer = (Consumer<AccountData>)this::onAccountData;
            long mergeKey = seed ^ 0x263b072f425bL;
            Object mergedParameters = call(ReflectionHelper.method(8541228297470102538L, seed), this,
                                           ReflectionHelper.args(parameters, keyHigh(mergeKey), keyLow(mergeKey)));
            long buildKey = seed ^ 0x115a521934f6L;
            AuthResponse response = (AuthResponse)call(ReflectionHelper.method(8541302448941649332L, seed), holder,
                                                       ReflectionHelper.args(defaults, firstSetting, keyHigh(buildKey),
                                                                             secondSetting, thirdSetting, true,
                                                                             fourthSetting, userId, consumer, callback,
                                                                             keyLow(buildKey), mergedParameters));
            call(ReflectionHelper.method(8543158025172770320L, seed), response,
                 ReflectionHelper.args(seed ^ 0x7bf2e936cd1bL));
            return response;
          }
          catch (Throwable e) {
            long failureKey = seed ^ 0x1d7574339d12L;
            AuthError failure = (AuthError)call(ReflectionHelper.method(8541447345015137942L, seed), null,
                                                ReflectionHelper.args(e, keyHigh(failureKey), keyLow(failureKey)));
            return new AuthResponse<>(seed ^ 0x34abec4169a9L, failure, null);
          }
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }, AppExecutorUtil.getAppExecutorService());
      CompletableFuture future = (CompletableFuture)call(ReflectionHelper.method(-3218478966260918896L, key), null, request);
      Object handled = call(ReflectionHelper.method(-3322407223777923238L, key), null,
                            ReflectionHelper.args(errorKey, future, (Supplier<AuthError>)AuthError::fallback));
      return (AuthResult)call(ReflectionHelper.method(-3216335909365913484L, key), null,
                              ReflectionHelper.args(handled, (Function<AuthError, AuthError>)error -> {
        try {
          long errorSeed = 135176656006261L;
          long mapKey = errorSeed ^ 0x1467347a0f48L;
          Object[] mapping = ReflectionHelper.args(keyHigh(mapKey), keyLow(mapKey), (Function<AccountData, Session>)data -> {
            try {
              long dataSeed = 86677790587L;
              long readKey = dataSeed ^ 0xd793bead06bL;
              String guard = Marker.current();
              if (guard != null && data == null) {
                return null;
              }
              return (Session)call(ReflectionHelper.method(2049968385971652472L, dataSeed), data,
                                   ReflectionHelper.args(keyHigh(readKey), keyLow(readKey)));
            }
            catch (Throwable e) {
              throw sneakyThrow(e);
            }
          });
          return (AuthError)call(ReflectionHelper.method(3419647538902729843L, errorSeed), error, mapping);
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  public AuthResult authorizeAsync(@Nullable String userId, @NotNull long key, @NotNull AuthCallback callback, Map parameters) {
    try {
      long resultKey = key ^ 0x3a8cd92da51dL;
      Object[] request = ReflectionHelper.args((Supplier<AuthResponse>)() -> {
        try {
          long seed = 7652072202769L;
          try {
            long serverKey = seed ^ 0x5e6f0b608225L;
            ServerConfig server = (ServerConfig)call(ReflectionHelper.method(-6880256145055908365L, seed), null,
                                                     ReflectionHelper.args(keyHigh(serverKey), keyLow(serverKey)));
            Object holder = ReflectionHelper.field(-6839917600135155819L, seed).get(this);
            Object defaults = call(ReflectionHelper.method(-6857143281396054699L, seed), null,
                                   ReflectionHelper.args(seed ^ 0x3fed23d75be7L));
            Object firstSetting = call(ReflectionHelper.method(-6839881986748906692L, seed), server,
                                       ReflectionHelper.args(seed ^ 0x4f29036a1ff4L));
            Object secondSetting = call(ReflectionHelper.method(-6880215993097846141L, seed), server,
                                        ReflectionHelper.args(seed ^ 0x1b9721a3d25fL));
            Object thirdSetting = call(ReflectionHelper.method(-6840339304473274376L, seed), server,
                                       ReflectionHelper.args(seed ^ 0x75ca2de54b07L));
            long fourthKey = seed ^ 0x4a748ce7b6b5L;
            Object fourthSetting = call(ReflectionHelper.method(-6840316155076235771L, seed), server,
                                        ReflectionHelper.args(keyHigh(fourthKey), keyLow(fourthKey)));
            Consumer consumer = (Consumer<AccountData>)this::onAccountData;
            long mergeKey = seed ^ 0x20b02f9b95c1L;
            Object mergedParameters = call(ReflectionHelper.method(-6840247202073502832L, seed), this,
                                           ReflectionHelper.args(parameters, keyHigh(mergeKey), keyLow(mergeKey)));
            long buildKey = seed ^ 0x17d17aade36cL;
            Object builder = call(ReflectionHelper.method(-6840180746911245778L, seed), holder,
                                  ReflectionHelper.args(defaults, firstSetting, keyHigh(buildKey), secondSetting,
                                                        thirdSetting, false, fourthSetting, userId, consumer, callback,
                                                        keyLow(buildKey), mergedParameters));
            return (AuthResponse)call(ReflectionHelper.method(-6839556442960814954L, seed), builder,
                                      ReflectionHelper.args(seed ^ 0x1e21ac46668dL, (Function<AccountData, Session>)data -> {
              try {
                long dataSeed = 126306348770650L;
                long readKey = dataSeed ^ 0x7fb2e881ea4aL;
                String guard = Marker.current();
                if (guard != null && data == null) {
                  return null;
                }
                return (Session)call(ReflectionHelper.method(2761693559726030169L, dataSeed), data,
                                     ReflectionHelper.args(keyHigh(readKey), keyLow(readKey)));
              }
              catch (Throwable e) {
                throw sneakyThrow(e);
              }
            }));
          }
          catch (Throwable e) {
            long failureKey = seed ^ 0x1bfe5c874a88L;
            AuthError failure = (AuthError)call(ReflectionHelper.method(-6840027132054179572L, seed), null,
                                                ReflectionHelper.args(e, keyHigh(failureKey), keyLow(failureKey)));
            return new AuthResponse<>(seed ^ 0x3220c4f5be33L, failure, null);
          }
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }, AppExecutorUtil.getAppExecutorService());
      CompletableFuture future = (CompletableFuture)call(ReflectionHelper.method(-1014449522062674130L, key), null, request);
      return (AuthResult)call(ReflectionHelper.method(-1012683097615766476L, key), null,
                              ReflectionHelper.args(future, keyHigh(resultKey), keyLow(resultKey), (Supplier<AuthResponse>)() -> {
        try {
          long fallbackSeed = 37581541117171L;
          AuthError failure = (AuthError)call(ReflectionHelper.method(-8186150216278264344L, fallbackSeed), null,
                                              ReflectionHelper.noArgs());
          return new AuthResponse<>(fallbackSeed ^ 0x16fb459690d1L, failure, null);
        }
        catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void onAccountData(AccountData data) {
    try {
      long seed = 138167513558402L;
      long readKey = seed ^ 0x70c4b41c6292L;
      if (data != null) {
        Object accountSession = call(ReflectionHelper.method(-5869440599686793855L, seed), data,
                                     ReflectionHelper.args(keyHigh(readKey), keyLow(readKey)));
        call(ReflectionHelper.method(-5870316166544422413L, seed), this,
             ReflectionHelper.args(accountSession, seed ^ 0x32fdd39b7474L));
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public void saveSession(Session session, long key) {
    try {
      String guard = Marker.current();
      if (guard != null) {
        if (session == null) {
          return;
        }
        long storeKey = key ^ 0x5b6171b93034L;
        call(ReflectionHelper.method(-2669658666375813181L, key), this,
             ReflectionHelper.args(keyHigh(storeKey), keyLow(storeKey), session));
      }
      Object serialized = call(ReflectionHelper.method(-2829675876024408245L, key), session, ReflectionHelper.noArgs());
      Object token = call(ReflectionHelper.method(-2833485591498604752L, key), session,
                          ReflectionHelper.args(key ^ 0x526815f49578L));
      long updateKey = key ^ 0x7c2bc0c94cfaL;
      Object userId = call(ReflectionHelper.method(-2638350236472845621L, key), session,
                           ReflectionHelper.args(key ^ 0x219f96c52d09L));
      call(ReflectionHelper.method(-2669773611544375613L, key), null,
           ReflectionHelper.args(serialized, keyHigh(updateKey), keyLow(updateKey), token, userId));
      long checkKey = key ^ 0x3ea8496ad6c8L;
      boolean refresh = (Boolean)call(ReflectionHelper.method(-2641241618873058215L, key), null,
                                      ReflectionHelper.args(keyHigh(checkKey), keyLow(checkKey)));
      if (refresh) {
        AccountRefresher refresher = (AccountRefresher)call(ReflectionHelper.method(-2838346753080804303L, key), null,
                                                            ReflectionHelper.args(key ^ 0x1285a1c5fa63L));
        if (key <= 0L) {
          return;
        }
        if (guard != null && refresher == null) {
          return;
        }
        call(ReflectionHelper.method(-2875713300647381912L, key), refresher,
             ReflectionHelper.args(key ^ 0x5aeae60f1d6aL));
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public void logout(long key) {
    try {
      Object holder = ReflectionHelper.field(-7019591241764090019L, key).get(this);
      String token = (String)call(ReflectionHelper.method(-6989382558312128855L, key), holder,
                                  ReflectionHelper.args(key ^ 0x2a77e34c696bL));
      long storeKey = key ^ 0x508904307456L;
      call(ReflectionHelper.method(-7020693462770441311L, key), this,
           ReflectionHelper.args(keyHigh(storeKey), keyLow(storeKey),
                                 ReflectionHelper.field(-7020497210837065842L, key).get(null)));
      String firstKey = (String)call(ReflectionHelper.method(-7020171390245777993L, key), null,
                                     ReflectionHelper.args(key ^ 0x5d5323d72420L));
      Prefs.remove(firstKey);
      String secondKey = (String)call(ReflectionHelper.method(-7020208648273125228L, key), null,
                                      ReflectionHelper.args(key ^ 0x1b45e221a881L));
      Prefs.remove(secondKey);
      long thirdKeySeed = key ^ 0x243cc54c08c1L;
      String thirdKey = (String)call(ReflectionHelper.method(-7019986739964225534L, key), null,
                                     ReflectionHelper.args(keyHigh(thirdKeySeed), keyLow(thirdKeySeed)));
      Prefs.remove(thirdKey);
      Object service = ReflectionHelper.field(-7019148747434536944L, key).get(this);
      call(ReflectionHelper.method(-7020103205450731574L, key), service,
           ReflectionHelper.args(token, key ^ 0x6cac408035baL));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Nullable
  private static String readPreference(long key) {
    try {
      String name = (String)call(ReflectionHelper.method(1967871754390054216L, key), null,
                                 ReflectionHelper.args(key ^ 0x66c7075e2d5dL));
      long decodeKey = key ^ 0x23a2843f0b84L;
      return (String)call(ReflectionHelper.method(1964233974552063396L, key), null,
                          ReflectionHelper.args(Prefs.get(name, null), keyHigh(decodeKey), keyLow(decodeKey)));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Nullable
  private static String readStoredToken(long key) {
    try {
      String name = (String)call(ReflectionHelper.method(7290872856313837066L, key), null,
                                 ReflectionHelper.args(key ^ 0x68386ac2df9dL));
      long decodeKey = key ^ 0x6b4b285575e5L;
      return (String)call(ReflectionHelper.method(7287691218786948037L, key), null,
                          ReflectionHelper.args(Prefs.get(name, null), keyHigh(decodeKey), keyLow(decodeKey)));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Nullable
  private static String readStoredUserId(long key) {
    try {
      long nameKey = key ^ 0x500df7da5884L;
      long decodeKey = key ^ 0x2a1153d6de1dL;
      String name = (String)call(ReflectionHelper.method(-3542490735826925497L, key), null,
                                 ReflectionHelper.args(keyHigh(nameKey), keyLow(nameKey)));
      return (String)call(ReflectionHelper.method(-3541142298966083523L, key), null,
                          ReflectionHelper.args(Prefs.get(name, null), keyHigh(decodeKey), keyLow(decodeKey)));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void updatePreferences(String sessionValue, long key, byte keyByte, String token, String userId) {
    try {
      long packed = packKey(key, keyByte);
      long encodeKey = packed ^ 0x7700efa025dL;
      long userIdKey = packed ^ 0x53ff700c0059L;
      String guard = Marker.current();
      String sessionName = (String)call(ReflectionHelper.method(-7634972927220628177L, packed), null,
                                        ReflectionHelper.args(packed ^ 0x2a9096972cb8L));
      String encodedSession = (String)call(ReflectionHelper.method(-7636261965283429259L, packed), null,
                                           ReflectionHelper.args(encodeKey, sessionValue));
      Prefs.put(sessionName, encodedSession);
      String remaining = token;
      if (keyByte >= 0 && guard != null) {
        if (token != null) {
          String tokenName = (String)call(ReflectionHelper.method(-7634935426510346228L, packed), null,
                                          ReflectionHelper.args(packed ^ 0x6c865761a019L));
          String encodedToken = (String)call(ReflectionHelper.method(-7636261965283429259L, packed), null,
                                             ReflectionHelper.args(encodeKey, token));
          Prefs.put(tokenName, encodedToken);
        }
        remaining = userId;
      }
      if (guard == null) {
        Prefs.remove(remaining);
        return;
      }
      String userIdName = (String)call(ReflectionHelper.method(-7634858645691641702L, packed), null,
                                       ReflectionHelper.args(keyHigh(userIdKey), keyLow(userIdKey)));
      if (remaining == null) {
        Prefs.remove(userIdName);
        return;
      }
      String encodedUserId = (String)call(ReflectionHelper.method(-7636261965283429259L, packed), null,
                                          ReflectionHelper.args(encodeKey, userId));
      Prefs.put(userIdName, encodedUserId);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static String sessionDirectoryKey(long key) {
    return decrypt(-609606570 - 6070, -609606570 - -4055, (int)key);
  }

  private static String sessionKey(long key) {
    return decrypt(442230180 + (char)-26020, -442361250 - -(char)-2926, (int)key);
  }

  private static String longTermTokenKey(long key, byte keyByte) {
    return decrypt(1026671310 - (char)-23929, -1026671310 - -(char)-22612, (int)packKey(key, keyByte));
  }

  private static String encodeValue(long key, String value) {
    try {
      long mixKey = key ^ 0x105efbd16499L;
      String guard = Marker.current();
      if (guard == null) {
        return value;
      }
      if (value == null) {
        return null;
      }
      Object encoder = call(ReflectionHelper.method(-7757674674175570618L, key), null, ReflectionHelper.noArgs());
      byte[] mixed = (byte[])call(ReflectionHelper.method(-7759444058576648540L, key), null,
                                  ReflectionHelper.args(keyHigh(mixKey),
                                                        value.getBytes((Charset)ReflectionHelper.field(-7759503329397900092L, key).get(null)),
                                                        keyLow(mixKey)));
      byte[] encoded = (byte[])call(ReflectionHelper.method(-7758304139447652658L, key), encoder,
                                    ReflectionHelper.args(mixed));
      return new String(encoded, (Charset)ReflectionHelper.field(-7759503329397900092L, key).get(null));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  static String decodeValue(String value, long key, byte keyByte) {
    try {
      long packed = packKey(key, keyByte);
      long mixKey = packed ^ 0x3ecd212be004L;
      if (value != null) {
        Object decoder = call(ReflectionHelper.method(1259443314624400719L, packed), null, ReflectionHelper.noArgs());
        byte[] decoded = (byte[])call(ReflectionHelper.method(1332912113172605402L, packed), decoder,
                                      ReflectionHelper.args(value.getBytes((Charset)ReflectionHelper.field(1210793503412222041L, packed).get(null))));
        byte[] plain = (byte[])call(ReflectionHelper.method(1210839579515191865L, packed), null,
                                    ReflectionHelper.args(keyHigh(mixKey), decoded, keyLow(mixKey)));
        return new String(plain, (Charset)ReflectionHelper.field(1210793503412222041L, packed).get(null));
      }
      return null;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static byte[] xorWithKey(long key, byte[] data, byte keyByte) {
    try {
      byte[] keyBytes = (byte[])ReflectionHelper.field(-1098057262387782683L, packKey(key, keyByte)).get(null);
      for (int i = 0; i < data.length; i++) {
        if (keyByte >= 0) {
          return data;
        }
        data[i] ^= keyBytes[i % keyBytes.length];
      }
      return data;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @NotNull
  private Map withProperties(Map map, long key, byte keyByte) {
    try {
      long packed = packKey(key, keyByte);
      String guard = Marker.current();
      if (guard == null) {
        return map;
      }
      boolean empty = (Boolean)call(ReflectionHelper.method(3912844847560549991L, packed), map, ReflectionHelper.noArgs());
      if (empty) {
        return (Map)ReflectionHelper.field(3806826243915365755L, packed).get(this);
      }
      HashMap merged = new HashMap<>(map);
      call(ReflectionHelper.method(3806896288034722381L, packed), merged,
           ReflectionHelper.args(ReflectionHelper.field(3806826243915365755L, packed).get(this)));
      return (Map)call(ReflectionHelper.method(3885988661606994533L, packed), null, ReflectionHelper.args(merged));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // A key is passed around split into its upper bits and its lowest byte.
  private static long keyHigh(long packed) {
    return packed >>> 8;
  }

  private static byte keyLow(long packed) {
    return (byte)(packed << 56 >>> 56);
  }

  private static long packKey(long key, byte keyByte) {
    return key << 8 | (long)keyByte << 56 >>> 56;
  }

  // Invokes the member and rethrows what the target itself threw.
  private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decrypt(int id, int salt, int key) {
    int index = (id ^ key ^ 0xffffb516) & 0xffff;
    if (index >= encryptedStrings.length || encryptedStrings[index] == null) return ""; // entry left out of this copy
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 15; break;
        case 1: shift = 117; break;
        case 2: shift = 245; break;
        case 3: shift = 130; break;
        case 4: shift = 58; break;
        case 5: shift = 25; break;
        case 6: shift = 6; break;
        case 7: shift = 252; break;
        case 8: shift = 116; break;
        case 9: shift = 166; break;
        case 10: shift = 209; break;
        case 11: shift = 179; break;
        case 12: shift = 129; break;
        case 13: shift = 168; break;
        case 14: shift = 133; break;
        case 15: shift = 97; break;
        case 16: shift = 113; break;
        case 17: shift = 31; break;
        case 18: shift = 206; break;
        case 19: shift = 85; break;
        case 20: shift = 180; break;
        case 21: shift = 38; break;
        case 22: shift = 238; break;
        case 23: shift = 198; break;
        case 24: shift = 223; break;
        case 25: shift = 83; break;
        case 26: shift = 170; break;
        case 27: shift = 18; break;
        case 28: shift = 77; break;
        case 29: shift = 163; break;
        case 30: shift = 126; break;
        case 31: shift = 119; break;
        case 32: shift = 239; break;
        case 33: shift = 230; break;
        case 34: shift = 193; break;
        case 35: shift = 61; break;
        case 36: shift = 13; break;
        case 37: shift = 250; break;
        case 38: shift = 134; break;
        case 39: shift = 248; break;
        case 40: shift = 243; break;
        case 41: shift = 32; break;
        case 42: shift = 37; break;
        case 43: shift = 145; break;
        case 44: shift = 22; break;
        case 45: shift = 244; break;
        case 46: shift = 12; break;
        case 47: shift = 82; break;
        case 48: shift = 175; break;
        case 49: shift = 216; break;
        case 50: shift = 57; break;
        case 51: shift = 164; break;
        case 52: shift = 86; break;
        case 53: shift = 9; break;
        case 54: shift = 91; break;
        case 55: shift = 79; break;
        case 56: shift = 72; break;
        case 57: shift = 154; break;
        case 58: shift = 222; break;
        case 59: shift = 124; break;
        case 60: shift = 35; break;
        case 61: shift = 4; break;
        case 62: shift = 23; break;
        case 63: shift = 181; break;
        case 64: shift = 177; break;
        case 65: shift = 232; break;
        case 66: shift = 76; break;
        case 67: shift = 111; break;
        case 68: shift = 114; break;
        case 69: shift = 153; break;
        case 70: shift = 43; break;
        case 71: shift = 217; break;
        case 72: shift = 3; break;
        case 73: shift = 229; break;
        case 74: shift = 44; break;
        case 75: shift = 157; break;
        case 76: shift = 152; break;
        case 77: shift = 14; break;
        case 78: shift = 151; break;
        case 79: shift = 69; break;
        case 80: shift = 0; break;
        case 81: shift = 190; break;
        case 82: shift = 172; break;
        case 83: shift = 100; break;
        case 84: shift = 249; break;
        case 85: shift = 241; break;
        case 86: shift = 149; break;
        case 87: shift = 242; break;
        case 88: shift = 110; break;
        case 89: shift = 10; break;
        case 90: shift = 115; break;
        case 91: shift = 203; break;
        case 92: shift = 122; break;
        case 93: shift = 52; break;
        case 94: shift = 84; break;
        case 95: shift = 46; break;
        case 96: shift = 17; break;
        case 97: shift = 55; break;
        case 98: shift = 125; break;
        case 99: shift = 45; break;
        case 100: shift = 218; break;
        case 101: shift = 185; break;
        case 102: shift = 93; break;
        case 103: shift = 254; break;
        case 104: shift = 174; break;
        case 105: shift = 227; break;
        case 106: shift = 109; break;
        case 107: shift = 141; break;
        case 108: shift = 62; break;
        case 109: shift = 146; break;
        case 110: shift = 200; break;
        case 111: shift = 78; break;
        case 112: shift = 165; break;
        case 113: shift = 202; break;
        case 114: shift = 194; break;
        case 115: shift = 135; break;
        case 116: shift = 184; break;
        case 117: shift = 65; break;
        case 118: shift = 92; break;
        case 119: shift = 99; break;
        case 120: shift = 63; break;
        case 121: shift = 98; break;
        case 122: shift = 24; break;
        case 123: shift = 104; break;
        case 124: shift = 178; break;
        case 125: shift = 201; break;
        case 126: shift = 176; break;
        case 127: shift = 102; break;
        case 128: shift = 81; break;
        case 129: shift = 107; break;
        case 130: shift = 66; break;
        case 131: shift = 183; break;
        case 132: shift = 128; break;
        case 133: shift = 95; break;
        case 134: shift = 155; break;
        case 135: shift = 106; break;
        case 136: shift = 253; break;
        case 137: shift = 171; break;
        case 138: shift = 144; break;
        case 139: shift = 237; break;
        case 140: shift = 33; break;
        case 141: shift = 208; break;
        case 142: shift = 41; break;
        case 143: shift = 246; break;
        case 144: shift = 108; break;
        case 145: shift = 120; break;
        case 146: shift = 182; break;
        case 147: shift = 214; break;
        case 148: shift = 64; break;
        case 149: shift = 26; break;
        case 150: shift = 199; break;
        case 151: shift = 121; break;
        case 152: shift = 42; break;
        case 153: shift = 127; break;
        case 154: shift = 195; break;
        case 155: shift = 27; break;
        case 156: shift = 139; break;
        case 157: shift = 255; break;
        case 158: shift = 158; break;
        case 159: shift = 8; break;
        case 160: shift = 7; break;
        case 161: shift = 88; break;
        case 162: shift = 47; break;
        case 163: shift = 219; break;
        case 164: shift = 159; break;
        case 165: shift = 36; break;
        case 166: shift = 247; break;
        case 167: shift = 40; break;
        case 168: shift = 118; break;
        case 169: shift = 2; break;
        case 170: shift = 187; break;
        case 171: shift = 236; break;
        case 172: shift = 90; break;
        case 173: shift = 60; break;
        case 174: shift = 188; break;
        case 175: shift = 51; break;
        case 176: shift = 161; break;
        case 177: shift = 143; break;
        case 178: shift = 173; break;
        case 179: shift = 28; break;
        case 180: shift = 132; break;
        case 181: shift = 189; break;
        case 182: shift = 251; break;
        case 183: shift = 96; break;
        case 184: shift = 103; break;
        case 185: shift = 156; break;
        case 186: shift = 191; break;
        case 187: shift = 169; break;
        case 188: shift = 89; break;
        case 189: shift = 212; break;
        case 190: shift = 70; break;
        case 191: shift = 205; break;
        case 192: shift = 136; break;
        case 193: shift = 138; break;
        case 194: shift = 213; break;
        case 195: shift = 50; break;
        case 196: shift = 167; break;
        case 197: shift = 142; break;
        case 198: shift = 11; break;
        case 199: shift = 68; break;
        case 200: shift = 34; break;
        case 201: shift = 112; break;
        case 202: shift = 131; break;
        case 203: shift = 210; break;
        case 204: shift = 39; break;
        case 205: shift = 197; break;
        case 206: shift = 101; break;
        case 207: shift = 224; break;
        case 208: shift = 231; break;
        case 209: shift = 48; break;
        case 210: shift = 80; break;
        case 211: shift = 29; break;
        case 212: shift = 226; break;
        case 213: shift = 240; break;
        case 214: shift = 123; break;
        case 215: shift = 94; break;
        case 216: shift = 140; break;
        case 217: shift = 160; break;
        case 218: shift = 220; break;
        case 219: shift = 54; break;
        case 220: shift = 53; break;
        case 221: shift = 87; break;
        case 222: shift = 196; break;
        case 223: shift = 20; break;
        case 224: shift = 235; break;
        case 225: shift = 211; break;
        case 226: shift = 21; break;
        case 227: shift = 148; break;
        case 228: shift = 1; break;
        case 229: shift = 74; break;
        case 230: shift = 75; break;
        case 231: shift = 234; break;
        case 232: shift = 71; break;
        case 233: shift = 105; break;
        case 234: shift = 5; break;
        case 235: shift = 56; break;
        case 236: shift = 150; break;
        case 237: shift = 186; break;
        case 238: shift = 192; break;
        case 239: shift = 147; break;
        case 240: shift = 207; break;
        case 241: shift = 233; break;
        case 242: shift = 19; break;
        case 243: shift = 67; break;
        case 244: shift = 225; break;
        case 245: shift = 162; break;
        case 246: shift = 73; break;
        case 247: shift = 204; break;
        case 248: shift = 49; break;
        case 249: shift = 221; break;
        case 250: shift = 16; break;
        case 251: shift = 59; break;
        case 252: shift = 137; break;
        case 253: shift = 30; break;
        case 254: shift = 228; break;
        default: shift = 215; break;
      }
      int mixed = salt ^ key;
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
