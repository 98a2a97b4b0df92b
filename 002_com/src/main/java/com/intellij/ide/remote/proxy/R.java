package com.intellij.ide.remote.proxy;

import com.intellij.icons.AllIcons;
import com.intellij.ide.h.X.HF;
import com.intellij.ide.h.X.HG;
import com.intellij.ide.h.X.Hr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class R extends J implements L {
  private final @NotNull Executor executor;
  private @NotNull HF state;
  private static final String[] strings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    String[] table = new String[12];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0019';
    int position = -1;
    decode: while (true) {
      if (packed.isEmpty()) { strings = table; decodedStrings = new String[12]; break; } // the encoded data is left out of this copy
      int chunkKey = 12;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int mode = -1;
      while (true) {
        int modeCopy = mode;
        int modeSpare = mode;
        char[] chunkChars = chunk.toCharArray();
        int charCount = chunkChars.length;
        int charPos = 0;
        int limit = charCount;
        char[] buffer = chunkChars;
        int key = chunkKey;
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
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= charPos) {
              String value = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (modeCopy) {
                case 0:
                  table[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  strings = table;
                  decodedStrings = new String[12];
                  break decode;
                default:
                  table[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue decode;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u0018';
                  position = -1;
                  break;
              }
              chunkKey = 26;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              mode = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int keyValue = key;
          char[] target = buffer;
          int targetPos = charPos;
          while (true) {
            char[] targetChars = target;
            int targetIndex = targetPos;
            int mixKey = keyValue;
            char current = target[targetPos];
            int salt;
            switch (charPos % 7) {
              case 0:
                salt = 120;
                break;
              case 1:
                salt = 33;
                break;
              case 2:
                salt = 51;
                break;
              case 3:
                salt = 1;
                break;
              case 4:
                salt = 7;
                break;
              case 5:
                salt = 62;
                break;
              default:
                salt = 19;
                break;
            }
            targetChars[targetIndex] = (char) (current ^ (mixKey ^ salt));
            charPos++;
            if (key != 0) {
              decoding = 1;
              break;
            }
            keyValue = key;
            target = buffer;
            targetPos = key;
          }
        }
      }
    }
  }

  public R(@NotNull com.intellij.ide.h.Y sessionInfo,
           @NotNull com.intellij.ide.h.X.o consentController,
           @NotNull com.intellij.ide.h.g.i remoteProxy,
           @NotNull Executor executor,
           @NotNull HG componentContext,
           long seed) {
    super(seed ^ 0x7fbf2e76bffdL, sessionInfo, consentController, remoteProxy, componentContext); // Java 17: super first
    long stateSeed = seed ^ 0x1d4045c69631L;
    long stateSeedHigh = stateSeed >>> 8;
    int stateSeedLow = (int) (stateSeed << 56 >>> 56);
    long initSeed = seed ^ 0x62429931a196L;

    if (sessionInfo == null) {
      throwIllegalArgument(0);
    }
    if (consentController == null) {
      throwIllegalArgument(1);
    }
    if (remoteProxy == null) {
      throwIllegalArgument(2);
    }
    if (executor == null) {
      throwIllegalArgument(3);
    }
    if (componentContext == null) {
      throwIllegalArgument(4);
    }

    try {
      this.executor = executor;
      HF createdState = new HF(remoteProxy, stateSeedHigh, (byte) stateSeedLow, consentController, sessionInfo);
      com.jetbrains.codeWithMe.model.t.c(-7107704238237502363L, seed).set(this, createdState);
      Object[] initArgs = com.jetbrains.codeWithMe.model.t.a(initSeed);
      Method initMethod = com.jetbrains.codeWithMe.model.t.d(-7107472860093124603L, seed);
      try {
        initMethod.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void initialize(long seed) {
    try {
      long putSeed = seed ^ 0x347035347594L;
      long querySeed = seed ^ 0x4990eb5b9beaL;
      long messageSeed = seed ^ 0x615cc8cdf088L;
      long actionSeed = seed ^ 0x2cbbfc7143ccL;
      long checkSeed = seed ^ 0x242a7db16b86L;
      Object[] initialFlagArgs = com.jetbrains.codeWithMe.model.t.a(com.jetbrains.codeWithMe.model.t.c(4374267465895194003L, seed)
          .get(null), putSeed, Boolean.valueOf(false));
      Method initialFlagMethod = com.jetbrains.codeWithMe.model.t.d(4492120404360983279L, seed);
      try {
        initialFlagMethod.invoke(this, initialFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.h.u[] flowToken = r.H();
      Object stateObject = com.jetbrains.codeWithMe.model.t.c(4426993067973881440L, seed).get(this);
      Object[] itemsArgs = com.jetbrains.codeWithMe.model.t.a(querySeed);
      Method itemsMethod = com.jetbrains.codeWithMe.model.t.d(4374480442759691162L, seed);
      Object items;
      try {
        items = itemsMethod.invoke(stateObject, itemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = com.jetbrains.codeWithMe.model.t.a(items);
      Method streamMethod = com.jetbrains.codeWithMe.model.t.d(4505214194462418736L, seed);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = com.jetbrains.codeWithMe.model.t.a((Function<Hr, String>) Hr::X);
      Method mapMethod = com.jetbrains.codeWithMe.model.t.d(4511026165764751634L, seed);
      Object mapped;
      try {
        mapped = mapMethod.invoke(stream, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = com.jetbrains.codeWithMe.model.t.a("");
      Method collectMethod = com.jetbrains.codeWithMe.model.t.d(4466088562653291943L, seed);
      Object collected;
      try {
        collected = collectMethod.invoke(mapped, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String linkTarget = (String) collected;
      Object firstKey = com.jetbrains.codeWithMe.model.t.c(4374431480181901753L, seed).get(null);
      Object[] firstTitleArgs = com.jetbrains.codeWithMe.model.t.a(decodeString(-348121920 - -(char) -14477, -348121920 - -(char) -7394,
          (int) seed), messageSeed, new Object[0]);
      Method firstTitleMethod = com.jetbrains.codeWithMe.model.t.d(4491055059108737655L, seed);
      String firstTitle;
      try {
        firstTitle = (String) firstTitleMethod.invoke(null, firstTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstPutArgs = com.jetbrains.codeWithMe.model.t.a(firstKey, putSeed,
          new X(firstTitle, AllIcons.Ide.External_link_arrow, actionSeed, linkTarget));
      Method firstPutMethod = com.jetbrains.codeWithMe.model.t.d(4492120404360983279L, seed);
      try {
        firstPutMethod.invoke(this, firstPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondKey = com.jetbrains.codeWithMe.model.t.c(4374640120339608900L, seed).get(null);
      Object[] secondTitleArgs = com.jetbrains.codeWithMe.model.t.a(decodeString(-348121920 - -(char) -14478, -348121920 - -(char) -9198,
          (int) seed), messageSeed, new Object[0]);
      Method secondTitleMethod = com.jetbrains.codeWithMe.model.t.d(4491055059108737655L, seed);
      String secondTitle;
      try {
        secondTitle = (String) secondTitleMethod.invoke(null, secondTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondPutArgs = com.jetbrains.codeWithMe.model.t.a(secondKey, putSeed,
          new X(secondTitle, AllIcons.Ide.External_link_arrow, actionSeed, linkTarget));
      Method secondPutMethod = com.jetbrains.codeWithMe.model.t.d(4492120404360983279L, seed);
      try {
        secondPutMethod.invoke(this, secondPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetFlagArgs = com.jetbrains.codeWithMe.model.t.a(com.jetbrains.codeWithMe.model.t.c(4374551482692529318L,
          seed).get(null), putSeed, Boolean.valueOf(false));
      Method resetFlagMethod = com.jetbrains.codeWithMe.model.t.d(4492120404360983279L, seed);
      com.intellij.ide.h.u[] flowTokenCopy;
      try {
        resetFlagMethod.invoke(this, resetFlagArgs);
        flowTokenCopy = flowToken;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      check: {
        IllegalArgumentException failure;
        try {
          Object[] clearArgs = com.jetbrains.codeWithMe.model.t.a(com.jetbrains.codeWithMe.model.t.c(4380410459995655552L,
              seed).get(null), putSeed, null);
          Method clearMethod = com.jetbrains.codeWithMe.model.t.d(4492120404360983279L, seed);
          try {
            clearMethod.invoke(this, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object condition = flowTokenCopy;
          InvocationTargetException invocationFailure;
          if (seed > 0L) {
            if (condition != null) {
              break check;
            }
            Object[] checkArgs = com.jetbrains.codeWithMe.model.t.a(checkSeed);
            Method checkMethod = com.jetbrains.codeWithMe.model.t.d(4499133256409435194L, seed);
            try {
              condition = checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException caught) {
              invocationFailure = caught;
              throw invocationFailure.getTargetException();
            }
          }
          boolean booleanValue;
          try {
            if (false) {
              throw (InvocationTargetException) null;
            }
            booleanValue = (Boolean) condition;
          } catch (InvocationTargetException caught) {
            invocationFailure = caught;
            throw invocationFailure.getTargetException();
          }
          if (!booleanValue) {
            return;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw passThrough(caught);
          } catch (IllegalArgumentException rethrown) {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try {
          Object[] enableArgs = com.jetbrains.codeWithMe.model.t.a(com.jetbrains.codeWithMe.model.t.c(4374551482692529318L,
              seed).get(null), putSeed, Boolean.valueOf(true));
          Method enableMethod = com.jetbrains.codeWithMe.model.t.d(4492120404360983279L, seed);
          try {
            enableMethod.invoke(this, enableArgs);
            break check;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException caught) {
          failure = caught;
        }
        throw passThrough(failure);
      }
      Object thirdKey = com.jetbrains.codeWithMe.model.t.c(4380410459995655552L, seed).get(null);
      Object[] thirdTitleArgs = com.jetbrains.codeWithMe.model.t.a(decodeString(-348121920 - -(char) -14479, 348121920 - (char) -11804,
          (int) seed), messageSeed, new Object[0]);
      Method thirdTitleMethod = com.jetbrains.codeWithMe.model.t.d(4491055059108737655L, seed);
      String thirdTitle;
      try {
        thirdTitle = (String) thirdTitleMethod.invoke(null, thirdTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      Object thirdState = com.jetbrains.codeWithMe.model.t.c(4426993067973881440L, seed).get(this);
      Object[] thirdItemsArgs = com.jetbrains.codeWithMe.model.t.a(querySeed);
      Method thirdItemsMethod = com.jetbrains.codeWithMe.model.t.d(4374480442759691162L, seed);
      Object thirdItems;
      try {
        thirdItems = thirdItemsMethod.invoke(thirdState, thirdItemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdStreamArgs = com.jetbrains.codeWithMe.model.t.a(thirdItems);
      Method thirdStreamMethod = com.jetbrains.codeWithMe.model.t.d(4505214194462418736L, seed);
      Object thirdStream;
      try {
        thirdStream = thirdStreamMethod.invoke(null, thirdStreamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdMapArgs = com.jetbrains.codeWithMe.model.t.a((Function<Hr, String>) Hr::a);
      Method thirdMapMethod = com.jetbrains.codeWithMe.model.t.d(4511026165764751634L, seed);
      Object thirdMapped;
      try {
        thirdMapped = thirdMapMethod.invoke(thirdStream, thirdMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdCollectArgs = com.jetbrains.codeWithMe.model.t.a("");
      Method thirdCollectMethod = com.jetbrains.codeWithMe.model.t.d(4466088562653291943L, seed);
      Object thirdCollected;
      try {
        thirdCollected = thirdCollectMethod.invoke(thirdMapped, thirdCollectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdPutArgs = com.jetbrains.codeWithMe.model.t.a(thirdKey, putSeed, new X(thirdTitle, icon, actionSeed, (String) thirdCollected));
      Method thirdPutMethod = com.jetbrains.codeWithMe.model.t.d(4492120404360983279L, seed);
      try {
        thirdPutMethod.invoke(this, thirdPutArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void r() {
    try {
      long seed = 54894084570695L;
      long readSeed = seed ^ 0x430605f32324L;
      long applySeed = seed ^ 0x179e7c4c94c4L;
      long putSeed = seed ^ 0x61ca27e274d9L;
      long loadSeed = seed ^ 0x32f3ea89bc2bL;
      long loadSeedHigh = loadSeed >>> 8;
      int loadSeedLow = (int) (loadSeed << 56 >>> 56);
      List entries;
      select: {
        try {
          Object[] readArgs = com.jetbrains.codeWithMe.model.t.a(readSeed,
              com.jetbrains.codeWithMe.model.t.c(4465829957899988190L, seed).get(null));
          Method readMethod = com.jetbrains.codeWithMe.model.t.d(4595347655872101907L, seed);
          Object enabled;
          try {
            enabled = readMethod.invoke(this, readArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if ((Boolean) enabled) {
            Object[] listArgs = com.jetbrains.codeWithMe.model.t.a(decodeString(-107608470 - -(char) -10477,
                -107608470 - -(char) -3805, (int) seed));
            Method listMethod = com.jetbrains.codeWithMe.model.t.d(4553603937771238668L, seed);
            try {
              entries = (List) listMethod.invoke(null, listArgs);
              break select;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        Object[] emptyArgs = com.jetbrains.codeWithMe.model.t.d();
        Method emptyMethod = com.jetbrains.codeWithMe.model.t.d(4595539979952372880L, seed);
        try {
          entries = (List) emptyMethod.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List selected = entries;
      Object[] flagArgs = com.jetbrains.codeWithMe.model.t.a(readSeed,
          com.jetbrains.codeWithMe.model.t.c(4465550887827140075L, seed).get(null));
      Method flagMethod = com.jetbrains.codeWithMe.model.t.d(4595347655872101907L, seed);
      Object flag;
      try {
        flag = flagMethod.invoke(this, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyArgs = com.jetbrains.codeWithMe.model.t.a((Boolean) flag, applySeed);
      Method applyMethod = com.jetbrains.codeWithMe.model.t.d(4599190789486167867L, seed);
      try {
        applyMethod.invoke(null, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object statusKey = com.jetbrains.codeWithMe.model.t.c(4333514404139567659L, seed).get(null);
      Object[] statusArgs = com.jetbrains.codeWithMe.model.t.d();
      Method statusMethod = com.jetbrains.codeWithMe.model.t.d(4335788558454379050L, seed);
      Object status;
      try {
        status = statusMethod.invoke(null, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] putArgs = com.jetbrains.codeWithMe.model.t.a(statusKey, putSeed, status);
      Method putMethod = com.jetbrains.codeWithMe.model.t.d(4547054590564922274L, seed);
      try {
        putMethod.invoke(this, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      synchronized ((com.intellij.ide.h.X.o) com.jetbrains.codeWithMe.model.t.c(4333169859272978221L, seed).get(this)) {
        Object loader = com.jetbrains.codeWithMe.model.t.c(4433630417235940542L, seed).get(this);
        Object[] loadArgs = com.jetbrains.codeWithMe.model.t.a(loadSeedHigh, selected, (byte) loadSeedLow);
        Method loadMethod = com.jetbrains.codeWithMe.model.t.d(4433693435311208913L, seed);
        Object future;
        try {
          future = loadMethod.invoke(loader, loadArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] callbackArgs = com.jetbrains.codeWithMe.model.t.a((BiConsumer<com.intellij.H.h.X, Throwable>) (result, error) -> {
          try {
            long callbackSeed = 111678229549029L;
            long resetSeed = callbackSeed ^ 0x69feb09cdc57L;
            long storeSeed = callbackSeed ^ 0x35b53cb8c57bL;
            long notifySeed = callbackSeed ^ 0x4d051bc62141L;
            long errorSeed = callbackSeed ^ 0x29342a0032dcL;
            com.intellij.ide.h.u[] callbackFlow = r.H();
            reportError: {
              IllegalArgumentException failure;
              storeEmpty: {
                IllegalArgumentException nestedFailure;
                wrapFailure: {
                  try {
                    if (callbackFlow != null) {
                      break reportError;
                    }
                    if (error != null) {
                      break storeEmpty;
                    }
                  } catch (IllegalArgumentException caught) {
                    try {
                      throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                      nestedFailure = rethrown;
                      break wrapFailure;
                    }
                  }
                  try {
                    try {
                      Object[] clearArgs = com.jetbrains.codeWithMe.model.t.a(com.jetbrains.codeWithMe.model.t.c(-8244412508130779316L,
                          callbackSeed).get(null), resetSeed);
                      Method clearMethod = com.jetbrains.codeWithMe.model.t.d(-8247343836897236034L,
                          callbackSeed);
                      try {
                        clearMethod.invoke(this, clearArgs);
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      Object resultKey = com.jetbrains.codeWithMe.model.t.c(-8250057831573767287L, callbackSeed)
                          .get(null);
                      Object[] wrapArgs = com.jetbrains.codeWithMe.model.t.a(result);
                      Method wrapMethod = com.jetbrains.codeWithMe.model.t.d(-8250418741539926903L,
                          callbackSeed);
                      Object wrapped;
                      try {
                        wrapped = wrapMethod.invoke(null, wrapArgs);
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      Object[] storeArgs = com.jetbrains.codeWithMe.model.t.a(resultKey, storeSeed, wrapped);
                      Method storeMethod = com.jetbrains.codeWithMe.model.t.d(-8162714469547064832L,
                          callbackSeed);
                      try {
                        storeMethod.invoke(this, storeArgs);
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      Object[] notifyArgs = com.jetbrains.codeWithMe.model.t.a(notifySeed,
                          com.jetbrains.codeWithMe.model.t.c(-8246615319950730679L, callbackSeed)
                          .get(null), null);
                      Method notifyMethod = com.jetbrains.codeWithMe.model.t.d(-8247762564908493429L,
                          callbackSeed);
                      try {
                        notifyMethod.invoke(this, notifyArgs);
                      } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                      }
                      if (callbackFlow != null) {
                        break storeEmpty;
                      }
                      return;
                    } catch (IllegalArgumentException caught) {
                      nestedFailure = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    failure = caught;
                    throw passThrough(failure);
                  }
                }
                try {
                  throw passThrough(nestedFailure);
                } catch (IllegalArgumentException caught) {
                  failure = caught;
                  throw passThrough(failure);
                }
              }
              try {
                Object resultKey = com.jetbrains.codeWithMe.model.t.c(-8250057831573767287L, callbackSeed).get(null);
                Object[] wrapArgs = com.jetbrains.codeWithMe.model.t.a(null);
                Method wrapMethod = com.jetbrains.codeWithMe.model.t.d(-8250418741539926903L, callbackSeed);
                Object wrapped;
                try {
                  wrapped = wrapMethod.invoke(null, wrapArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] storeArgs = com.jetbrains.codeWithMe.model.t.a(resultKey, storeSeed, wrapped);
                Method storeMethod = com.jetbrains.codeWithMe.model.t.d(-8162714469547064832L, callbackSeed);
                try {
                  storeMethod.invoke(this, storeArgs);
                  break reportError;
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                failure = caught;
              }
              throw passThrough(failure);
            }
            Object errorKey = com.jetbrains.codeWithMe.model.t.c(-8246615319950730679L, callbackSeed).get(null);
            Object[] errorArgs = com.jetbrains.codeWithMe.model.t.a(errorSeed, error);
            Method errorMethod = com.jetbrains.codeWithMe.model.t.d(-8247673909302862457L, callbackSeed);
            Object wrappedError;
            try {
              wrappedError = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
            Object[] storeArgs = com.jetbrains.codeWithMe.model.t.a(errorKey, storeSeed, wrappedError);
            Method storeMethod = com.jetbrains.codeWithMe.model.t.d(-8162714469547064832L, callbackSeed);
            try {
              storeMethod.invoke(this, storeArgs);
              return;
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, com.jetbrains.codeWithMe.model.t.c(4433754046883386798L, seed).get(this));
        Method callbackMethod = com.jetbrains.codeWithMe.model.t.d(4335401455473863693L, seed);
        try {
          callbackMethod.invoke(future, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void throwIllegalArgument(int index) {
    long seed = 38232891989804L;
    com.intellij.ide.h.u[] flowToken = r.H();
    String format;
    Object[] args;
    formatted: {
      IllegalArgumentException failure;
      index4: {
        IllegalArgumentException failure3;
        failed3: {
          index3: {
            IllegalArgumentException failure2;
            failed2: {
              index2: {
                IllegalArgumentException failure1;
                failed1: {
                  index1: {
                    IllegalArgumentException failure0;
                    failed0: {
                      try {
                        format = decodeString(906873330 + 12831, -906873330 - -15821, (int) seed);
                        args = new Object[3];
                        if (flowToken != null) {
                          break formatted;
                        }
                        switch (index) {
                          case 1:
                            break index1;
                          case 2:
                            break index2;
                          case 3:
                            break index3;
                          case 4:
                            break index4;
                          default:
                            break;
                        }
                      } catch (IllegalArgumentException caught) {
                        try {
                          throw passThrough(caught);
                        } catch (IllegalArgumentException rethrown) {
                          failure0 = rethrown;
                          break failed0;
                        }
                      }
                      try {
                        try {
                          args[0] = decodeString(906873330 + 12830, -906873330 - -8347, (int) seed);
                          if (flowToken != null) {
                            break index1;
                          }
                          break formatted;
                        } catch (IllegalArgumentException caught) {
                          failure0 = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        failure1 = caught;
                        break failed1;
                      }
                    }
                    try {
                      throw passThrough(failure0);
                    } catch (IllegalArgumentException caught) {
                      failure1 = caught;
                      break failed1;
                    }
                  }
                  try {
                    try {
                      args[0] = decodeString(906873330 + 12833, -906873330 - -3823, (int) seed);
                      if (flowToken != null) {
                        break index2;
                      }
                      break formatted;
                    } catch (IllegalArgumentException caught) {
                      failure1 = caught;
                    }
                  } catch (IllegalArgumentException caught) {
                    failure2 = caught;
                    break failed2;
                  }
                }
                try {
                  throw passThrough(failure1);
                } catch (IllegalArgumentException caught) {
                  failure2 = caught;
                  break failed2;
                }
              }
              try {
                try {
                  args[0] = decodeString(906873330 + 12832, 906873330 + 1562, (int) seed);
                  if (flowToken != null) {
                    break index3;
                  }
                  break formatted;
                } catch (IllegalArgumentException caught) {
                  failure2 = caught;
                }
              } catch (IllegalArgumentException caught) {
                failure3 = caught;
                break failed3;
              }
            }
            try {
              throw passThrough(failure2);
            } catch (IllegalArgumentException caught) {
              failure3 = caught;
              break failed3;
            }
          }
          try {
            try {
              args[0] = decodeString(906873330 + 12843, -906873330 - 313, (int) seed);
              if (flowToken != null) {
                break index4;
              }
              break formatted;
            } catch (IllegalArgumentException caught) {
              failure3 = caught;
            }
          } catch (IllegalArgumentException caught) {
            failure = caught;
            throw passThrough(failure);
          }
        }
        try {
          throw passThrough(failure3);
        } catch (IllegalArgumentException caught) {
          failure = caught;
          throw passThrough(failure);
        }
      }
      try {
        args[0] = decodeString(906873330 + 12842, -906873330 - -3434, (int) seed);
        break formatted;
      } catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    args[1] = decodeString(906873330 + 12845, -906873330 - -18321, (int) seed);
    args[2] = decodeString(906873330 + 12844, 906873330 - 8379, (int) seed);
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException x) {
    return x;
  }

  // Decodes the string table entry selected by index and seed, caching the result.
  private static String decodeString(int index, int key, int seed) {
    int slot = (index ^ seed ^ 0xffffe339) & 0xffff;
    if (slot >= strings.length || strings[slot] == null) return ""; // entry left out of this copy
    if (decodedStrings[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 33;
          break;
        case 1:
          shift = 254;
          break;
        case 2:
          shift = 192;
          break;
        case 3:
          shift = 115;
          break;
        case 4:
          shift = 216;
          break;
        case 5:
          shift = 235;
          break;
        case 6:
          shift = 227;
          break;
        case 7:
          shift = 218;
          break;
        case 8:
          shift = 232;
          break;
        case 9:
          shift = 169;
          break;
        case 10:
          shift = 101;
          break;
        case 11:
          shift = 183;
          break;
        case 12:
          shift = 226;
          break;
        case 13:
          shift = 131;
          break;
        case 14:
          shift = 15;
          break;
        case 15:
          shift = 92;
          break;
        case 16:
          shift = 112;
          break;
        case 17:
          shift = 238;
          break;
        case 18:
          shift = 140;
          break;
        case 19:
          shift = 206;
          break;
        case 20:
          shift = 142;
          break;
        case 21:
          shift = 130;
          break;
        case 22:
          shift = 180;
          break;
        case 23:
          shift = 178;
          break;
        case 24:
          shift = 155;
          break;
        case 25:
          shift = 255;
          break;
        case 26:
          shift = 236;
          break;
        case 27:
          shift = 123;
          break;
        case 28:
          shift = 83;
          break;
        case 29:
          shift = 121;
          break;
        case 30:
          shift = 177;
          break;
        case 31:
          shift = 153;
          break;
        case 32:
          shift = 179;
          break;
        case 33:
          shift = 220;
          break;
        case 34:
          shift = 198;
          break;
        case 35:
          shift = 251;
          break;
        case 36:
          shift = 175;
          break;
        case 37:
          shift = 164;
          break;
        case 38:
          shift = 50;
          break;
        case 39:
          shift = 171;
          break;
        case 40:
          shift = 69;
          break;
        case 41:
          shift = 56;
          break;
        case 42:
          shift = 70;
          break;
        case 43:
          shift = 146;
          break;
        case 44:
          shift = 41;
          break;
        case 45:
          shift = 74;
          break;
        case 46:
          shift = 170;
          break;
        case 47:
          shift = 117;
          break;
        case 48:
          shift = 82;
          break;
        case 49:
          shift = 200;
          break;
        case 50:
          shift = 204;
          break;
        case 51:
          shift = 52;
          break;
        case 52:
          shift = 124;
          break;
        case 53:
          shift = 138;
          break;
        case 54:
          shift = 71;
          break;
        case 55:
          shift = 86;
          break;
        case 56:
          shift = 55;
          break;
        case 57:
          shift = 89;
          break;
        case 58:
          shift = 133;
          break;
        case 59:
          shift = 91;
          break;
        case 60:
          shift = 136;
          break;
        case 61:
          shift = 11;
          break;
        case 62:
          shift = 144;
          break;
        case 63:
          shift = 66;
          break;
        case 64:
          shift = 98;
          break;
        case 65:
          shift = 210;
          break;
        case 66:
          shift = 166;
          break;
        case 67:
          shift = 239;
          break;
        case 68:
          shift = 21;
          break;
        case 69:
          shift = 157;
          break;
        case 70:
          shift = 228;
          break;
        case 71:
          shift = 222;
          break;
        case 72:
          shift = 241;
          break;
        case 73:
          shift = 156;
          break;
        case 74:
          shift = 250;
          break;
        case 75:
          shift = 99;
          break;
        case 76:
          shift = 90;
          break;
        case 77:
          shift = 125;
          break;
        case 78:
          shift = 107;
          break;
        case 79:
          shift = 27;
          break;
        case 80:
          shift = 61;
          break;
        case 81:
          shift = 119;
          break;
        case 82:
          shift = 81;
          break;
        case 83:
          shift = 88;
          break;
        case 84:
          shift = 28;
          break;
        case 85:
          shift = 49;
          break;
        case 86:
          shift = 253;
          break;
        case 87:
          shift = 40;
          break;
        case 88:
          shift = 59;
          break;
        case 89:
          shift = 213;
          break;
        case 90:
          shift = 58;
          break;
        case 91:
          shift = 31;
          break;
        case 92:
          shift = 102;
          break;
        case 93:
          shift = 249;
          break;
        case 94:
          shift = 20;
          break;
        case 95:
          shift = 134;
          break;
        case 96:
          shift = 197;
          break;
        case 97:
          shift = 248;
          break;
        case 98:
          shift = 128;
          break;
        case 99:
          shift = 147;
          break;
        case 100:
          shift = 211;
          break;
        case 101:
          shift = 57;
          break;
        case 102:
          shift = 18;
          break;
        case 103:
          shift = 103;
          break;
        case 104:
          shift = 167;
          break;
        case 105:
          shift = 137;
          break;
        case 106:
          shift = 186;
          break;
        case 107:
          shift = 25;
          break;
        case 108:
          shift = 65;
          break;
        case 109:
          shift = 73;
          break;
        case 110:
          shift = 231;
          break;
        case 111:
          shift = 243;
          break;
        case 112:
          shift = 94;
          break;
        case 113:
          shift = 152;
          break;
        case 114:
          shift = 85;
          break;
        case 115:
          shift = 132;
          break;
        case 116:
          shift = 212;
          break;
        case 117:
          shift = 64;
          break;
        case 118:
          shift = 154;
          break;
        case 119:
          shift = 240;
          break;
        case 120:
          shift = 161;
          break;
        case 121:
          shift = 16;
          break;
        case 122:
          shift = 234;
          break;
        case 123:
          shift = 110;
          break;
        case 124:
          shift = 0;
          break;
        case 125:
          shift = 104;
          break;
        case 126:
          shift = 221;
          break;
        case 127:
          shift = 202;
          break;
        case 128:
          shift = 122;
          break;
        case 129:
          shift = 160;
          break;
        case 130:
          shift = 215;
          break;
        case 131:
          shift = 162;
          break;
        case 132:
          shift = 207;
          break;
        case 133:
          shift = 181;
          break;
        case 134:
          shift = 217;
          break;
        case 135:
          shift = 205;
          break;
        case 136:
          shift = 246;
          break;
        case 137:
          shift = 67;
          break;
        case 138:
          shift = 37;
          break;
        case 139:
          shift = 135;
          break;
        case 140:
          shift = 139;
          break;
        case 141:
          shift = 149;
          break;
        case 142:
          shift = 8;
          break;
        case 143:
          shift = 109;
          break;
        case 144:
          shift = 105;
          break;
        case 145:
          shift = 126;
          break;
        case 146:
          shift = 127;
          break;
        case 147:
          shift = 184;
          break;
        case 148:
          shift = 32;
          break;
        case 149:
          shift = 195;
          break;
        case 150:
          shift = 34;
          break;
        case 151:
          shift = 159;
          break;
        case 152:
          shift = 129;
          break;
        case 153:
          shift = 47;
          break;
        case 154:
          shift = 165;
          break;
        case 155:
          shift = 106;
          break;
        case 156:
          shift = 80;
          break;
        case 157:
          shift = 196;
          break;
        case 158:
          shift = 14;
          break;
        case 159:
          shift = 19;
          break;
        case 160:
          shift = 233;
          break;
        case 161:
          shift = 163;
          break;
        case 162:
          shift = 23;
          break;
        case 163:
          shift = 77;
          break;
        case 164:
          shift = 168;
          break;
        case 165:
          shift = 244;
          break;
        case 166:
          shift = 3;
          break;
        case 167:
          shift = 78;
          break;
        case 168:
          shift = 209;
          break;
        case 169:
          shift = 12;
          break;
        case 170:
          shift = 87;
          break;
        case 171:
          shift = 75;
          break;
        case 172:
          shift = 242;
          break;
        case 173:
          shift = 176;
          break;
        case 174:
          shift = 158;
          break;
        case 175:
          shift = 39;
          break;
        case 176:
          shift = 7;
          break;
        case 177:
          shift = 6;
          break;
        case 178:
          shift = 93;
          break;
        case 179:
          shift = 43;
          break;
        case 180:
          shift = 60;
          break;
        case 181:
          shift = 148;
          break;
        case 182:
          shift = 174;
          break;
        case 183:
          shift = 190;
          break;
        case 184:
          shift = 114;
          break;
        case 185:
          shift = 245;
          break;
        case 186:
          shift = 187;
          break;
        case 187:
          shift = 219;
          break;
        case 188:
          shift = 53;
          break;
        case 189:
          shift = 79;
          break;
        case 190:
          shift = 76;
          break;
        case 191:
          shift = 201;
          break;
        case 192:
          shift = 96;
          break;
        case 193:
          shift = 199;
          break;
        case 194:
          shift = 225;
          break;
        case 195:
          shift = 97;
          break;
        case 196:
          shift = 35;
          break;
        case 197:
          shift = 5;
          break;
        case 198:
          shift = 1;
          break;
        case 199:
          shift = 185;
          break;
        case 200:
          shift = 113;
          break;
        case 201:
          shift = 108;
          break;
        case 202:
          shift = 237;
          break;
        case 203:
          shift = 182;
          break;
        case 204:
          shift = 9;
          break;
        case 205:
          shift = 17;
          break;
        case 206:
          shift = 22;
          break;
        case 207:
          shift = 38;
          break;
        case 208:
          shift = 193;
          break;
        case 209:
          shift = 223;
          break;
        case 210:
          shift = 26;
          break;
        case 211:
          shift = 145;
          break;
        case 212:
          shift = 189;
          break;
        case 213:
          shift = 111;
          break;
        case 214:
          shift = 95;
          break;
        case 215:
          shift = 24;
          break;
        case 216:
          shift = 72;
          break;
        case 217:
          shift = 44;
          break;
        case 218:
          shift = 141;
          break;
        case 219:
          shift = 229;
          break;
        case 220:
          shift = 194;
          break;
        case 221:
          shift = 252;
          break;
        case 222:
          shift = 36;
          break;
        case 223:
          shift = 120;
          break;
        case 224:
          shift = 172;
          break;
        case 225:
          shift = 68;
          break;
        case 226:
          shift = 188;
          break;
        case 227:
          shift = 48;
          break;
        case 228:
          shift = 143;
          break;
        case 229:
          shift = 2;
          break;
        case 230:
          shift = 84;
          break;
        case 231:
          shift = 62;
          break;
        case 232:
          shift = 173;
          break;
        case 233:
          shift = 208;
          break;
        case 234:
          shift = 42;
          break;
        case 235:
          shift = 118;
          break;
        case 236:
          shift = 214;
          break;
        case 237:
          shift = 191;
          break;
        case 238:
          shift = 100;
          break;
        case 239:
          shift = 247;
          break;
        case 240:
          shift = 4;
          break;
        case 241:
          shift = 46;
          break;
        case 242:
          shift = 45;
          break;
        case 243:
          shift = 224;
          break;
        case 244:
          shift = 230;
          break;
        case 245:
          shift = 63;
          break;
        case 246:
          shift = 151;
          break;
        case 247:
          shift = 54;
          break;
        case 248:
          shift = 13;
          break;
        case 249:
          shift = 29;
          break;
        case 250:
          shift = 51;
          break;
        case 251:
          shift = 150;
          break;
        case 252:
          shift = 116;
          break;
        case 253:
          shift = 30;
          break;
        case 254:
          shift = 203;
          break;
        default:
          shift = 10;
          break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = key ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int charIndex = pos;
        char ch = chars[charIndex];
        if (parity == 0) {
          chars[charIndex] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[charIndex] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
