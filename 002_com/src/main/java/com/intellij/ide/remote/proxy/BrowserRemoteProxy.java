package com.intellij.ide.remote.proxy;

import com.intellij.account.model.Candidate;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.FeedbackContext;
import com.intellij.ide.remote.Marker;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.consent2.RemoteProxy;
import com.intellij.ide.remote.events.RemoteEvent;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.remote.proxy.PanelState;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.remote.proxy.ProxyUpdate;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class BrowserRemoteProxy extends ReflectiveRpcProxy implements LicenseActions {
  private static final Logger LOG;
  private final Map<SessionInfo, LicenseGroup> entries;
  private final ConsentController model;
  private final RemoteProxy context;
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Decodes the encrypted string table and sets up the logger.
  static {
    String[] strings = new String[9];
    int count = 0;
    String source = "";
    int length = ""
      .length();
    char chunkLength = '+';
    int offset = -1;
    decode:
    while (true) {
      int seed = 45;
      offset++;
      if (source.isEmpty()) { encryptedStrings = strings; decodedStrings = new String[9]; LOG = Logger.getInstance(BrowserRemoteProxy.class); break; } // the encoded data is left out of this copy
      String chunk = source.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int mode = stage;
        int modeCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int key = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int keyCopy = key;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int limitAtEnd = limit;
              switch (mode) {
                case 0:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < length) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  encryptedStrings = strings;
                  decodedStrings = new String[9];
                  LOG = Logger.getInstance(BrowserRemoteProxy.class);
                  break decode;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < length) {
                    chunkLength = source.charAt(offset);
                    continue decode;
                  }
                  source = "";
                  length = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 8;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int keyValue = key;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetCopy = target;
            int positionCopy = position;
            int keyValueCopy = keyValue;
            char current = target[position];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 97;
                break;
              case 1:
                mask = 21;
                break;
              case 2:
                mask = 60;
                break;
              case 3:
                mask = 50;
                break;
              case 4:
                mask = 68;
                break;
              case 5:
                mask = 6;
                break;
              default:
                mask = 37;
                break;
            }
            targetCopy[positionCopy] = (char) (current ^ (keyValueCopy ^ mask));
            index++;
            if (key != 0) {
              pending = 1;
              break;
            }
            keyValue = key;
            target = buffer;
            position = key;
          }
        }
      }
    }
  }

  BrowserRemoteProxy(@NotNull RemoteProxy context, @NotNull ConsentController model, @NotNull long key, @NotNull Map entries,
                     byte keyByte)
    throws IllegalAccessException {
    super(((key << 8 | (long) keyByte << 56 >>> 56) ^ 0x70078ab97f60L) >>> 8, (byte) (((key << 8 | (long) keyByte << 56 >>> 56) ^ 0x70078ab97f60L) << 56 >>> 56),
          (ComponentContext) ReflectionHelper.field(7709214321302437006L, key << 8 | (long) keyByte << 56 >>> 56).get(null));
    long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
    long resolveKey = fullKey ^ 0x1b171a5e0645L;
    long initKey = fullKey ^ 0x7e0cadc5b71L;
    long initKeyHigh = initKey >>> 8;
    int initKeyLow = (int) (initKey << 56 >>> 56);
    if (context == null) {
      reportNullArgument(0);
    }
    if (model == null) {
      reportNullArgument(1);
    }
    if (entries == null) {
      reportNullArgument(2);
    }
    try {
      this.entries = entries;
      this.model = model;
      this.context = context;
      Object[] resolveArgs = ReflectionHelper.args(resolveKey);
      Method resolveMethod = ReflectionHelper.method(7755124106389990077L, fullKey);
      try {
        resolveMethod.invoke(this, resolveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] initArgs = ReflectionHelper.args(initKeyHigh, (byte) initKeyLow);
      Method initMethod = ReflectionHelper.method(7755181173903286033L, fullKey);
      try {
        initMethod.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void refresh(long key) {
    try {
      long callKey = key ^ 0x4750c23f5544L;
      Object target = ReflectionHelper.field(4158733643550588219L, key).get(this);
      Object[] callArgs = ReflectionHelper.args(null, callKey);
      Method method = ReflectionHelper.method(4262680850327386679L, key);
      try {
        method.invoke(target, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void activate(long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      Object[] callArgs = ReflectionHelper.args(ReflectionHelper.field(2967544303045471651L,
        fullKey).get(this), true, null, fullKey ^ 0x1f0d272f6463L);
      Method method = ReflectionHelper.method(3149776854812705018L, fullKey);
      try {
        method.invoke(null, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void apply(long key) {
    try {
      long checkKey = key ^ 0x48663cf9de5aL;
      long checkKeyHigh = checkKey >>> 8;
      int checkKeyLow = (int) (checkKey << 56 >>> 56);
      long resetKey = key ^ 0x4e0a6555c557L;
      long applyKey = key ^ 0x78cd295b0194L;
      Marker[] markers = Key2.markers();
      ConsentController controller;
      ready:
      {
        IllegalStateException e;
        try {
          controller = (ConsentController) ReflectionHelper.field(-7586107360651759317L, key).get(this);
          if (markers != null) {
            break ready;
          }
          Object[] checkArgs = ReflectionHelper.args(checkKeyHigh, (byte) checkKeyLow);
          Method checkMethod = ReflectionHelper.method(-7587361084009348312L, key);
          ConsentController receiver = controller;
          boolean proceed;
          try {
            proceed = (Boolean) checkMethod.invoke(receiver, checkArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          if (!proceed) {
            return;
          }
        } catch (IllegalStateException e1) {
          try {
            throw passThrough(e1);
          } catch (IllegalStateException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          Object target = ReflectionHelper.field(-7586094705885326795L, key).get(this);
          Object[] resetArgs = ReflectionHelper.args(resetKey);
          Method resetMethod = ReflectionHelper.method(-7771906728057973367L, key);
          try {
            resetMethod.invoke(target, resetArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          controller = (ConsentController) ReflectionHelper.field(-7586107360651759317L, key).get(this);
          break ready;
        } catch (IllegalStateException e1) {
          e = e1;
        }
        throw passThrough(e);
      }
      Object[] applyArgs = ReflectionHelper.args(applyKey);
      Method applyMethod = ReflectionHelper.method(-7587408828329553491L, key);
      ConsentController applyReceiver = controller;
      try {
        applyMethod.invoke(applyReceiver, applyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void openBrowser(long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      Object target = ReflectionHelper.field(6013706674097051281L, fullKey).get(this);
      Object[] callArgs = ReflectionHelper.args((Runnable) () -> {
        try {
          long lambdaKey = 110799614796755L;
          long urlKey = lambdaKey ^ 0x6593f1a105a3L;
          try {
            Object[] urlArgs = ReflectionHelper.args(urlKey);
            Method urlMethod = ReflectionHelper.method(7087775653237475949L, lambdaKey);
            String url;
            try {
              url = (String) urlMethod.invoke(null, urlArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            BrowserUtil.browse(url);
          } catch (Exception e1) {
            ((Logger) ReflectionHelper.field(6972805917744823838L, lambdaKey).get(null)).error(e1);
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method method = ReflectionHelper.method(5917581506256788303L, fullKey);
      try {
        method.invoke(target, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void resolveEntry(long key) {
    try {
      long selectionKey = key ^ 0x2361d2343a91L;
      Object target = ReflectionHelper.field(7915619245631654474L, key).get(this);
      Object[] selectionArgs = ReflectionHelper.args(selectionKey);
      Method selectionMethod = ReflectionHelper.method(8043846976856302454L, key);
      SessionInfo session;
      try {
        session = (SessionInfo) selectionMethod.invoke(target, selectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      IllegalStateException e;
      try {
        Object value = session;
        InvocationTargetException e1;
        if (key > 0L) {
          if (value == null) {
            return;
          }
          Object owner = ReflectionHelper.field(7915083570243291705L, key).get(this);
          Object[] checkArgs = ReflectionHelper.args(session);
          Method checkMethod = ReflectionHelper.method(8000657176584202932L, key);
          try {
            value = checkMethod.invoke(owner, checkArgs);
          } catch (InvocationTargetException e2) {
            e1 = e2;
            throw e1.getTargetException();
          }
        }
        boolean known;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          known = (Boolean) value;
        } catch (InvocationTargetException e2) {
          e1 = e2;
          throw e1.getTargetException();
        }
        if (known) {
          return;
        }
      } catch (IllegalStateException e1) {
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        throw new IllegalStateException(decodeString(-1940884560 + -(char) -32567, -1940884560 + -(char) -9426, (int) key));
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void initialize(long key, byte keyByte) {
    try {
      long fullKey = key << 8 | (long) keyByte << 56 >>> 56;
      long firstQueryKey = fullKey ^ 0x60366f8327e6L;
      long setterKey = fullKey ^ 0x7bd182b97967L;
      long secondQueryKey = fullKey ^ 0x1b1dba7cb0fdL;
      long mapperKey = fullKey ^ 0x564de6526f1dL;
      long selectionKey = fullKey ^ 0x3f9602b667a5L;
      long listenerKey = fullKey ^ 0x37d45aed53bdL;
      long eventKey = fullKey ^ 0x6112a793928bL;
      long eventKeyHigh = eventKey >>> 8;
      int eventKeyLow = (int) (eventKey << 56 >>> 56);
      long fallbackKey = fullKey ^ 0x673aa2b733e9L;
      long stateKey = fullKey ^ 0x708616fce1d6L;
      long groupKey = fullKey ^ 0x591da0a82e9aL;
      long stateSetterKey = fullKey ^ 0x7bd182b97967L;
      long updateKey = fullKey ^ 0x6112a793928bL;
      long updateKeyHigh = updateKey >>> 8;
      int updateKeyLow = (int) (updateKey << 56 >>> 56);
      long registerKey = fullKey ^ 0x47d0578958ebL;
      Marker[] markers = Key2.markers();
      Object firstProperty = ReflectionHelper.field(3570069854049449486L, fullKey).get(null);
      Object firstSource = ReflectionHelper.field(3525629898721293408L, fullKey).get(this);
      Object[] firstQueryArgs = ReflectionHelper.args(firstQueryKey);
      Method firstQuery = ReflectionHelper.method(3637440769077708227L, fullKey);
      Object firstResult;
      try {
        firstResult = firstQuery.invoke(firstSource, firstQueryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstConvertArgs = ReflectionHelper.args(firstResult);
      Method firstConvert = ReflectionHelper.method(3574962797802958997L, fullKey);
      Object firstValue;
      try {
        firstValue = firstConvert.invoke(null, firstConvertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstSetArgs = ReflectionHelper.args(firstProperty, setterKey, firstValue);
      Method firstSet = ReflectionHelper.method(3649173628218867228L, fullKey);
      try {
        firstSet.invoke(this, firstSetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Marker[] activeMarkers = markers;
      Object secondProperty = ReflectionHelper.field(3574792159444034039L, fullKey).get(null);
      Object secondSource = ReflectionHelper.field(3525629898721293408L, fullKey).get(this);
      Object[] secondQueryArgs = ReflectionHelper.args(secondQueryKey);
      Method secondQuery = ReflectionHelper.method(3649528149093422554L, fullKey);
      Object secondResult;
      try {
        secondResult = secondQuery.invoke(secondSource, secondQueryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondConvertArgs = ReflectionHelper.args(secondResult);
      Method secondConvert = ReflectionHelper.method(3574962797802958997L, fullKey);
      Object secondValue;
      try {
        secondValue = secondConvert.invoke(null, secondConvertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondSetArgs = ReflectionHelper.args(secondProperty, setterKey, secondValue);
      Method secondSet = ReflectionHelper.method(3649173628218867228L, fullKey);
      try {
        secondSet.invoke(this, secondSetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapperArgs = ReflectionHelper.args(ReflectionHelper.field(3525296925987072994L,
        fullKey).get(null), ReflectionHelper.field(3525385362740423725L, fullKey).get(null),
        (Function<SessionInfo, LicenseGroup>) entrySession -> {
          try {
            long groupLookupKey = 135627645943518L;
            long tokenKey = groupLookupKey ^ 0x2f289c588d70L;
            long tokenKeyHigh = tokenKey >>> 8;
            int tokenKeyLow = (int) (tokenKey << 56 >>> 56);
            Marker[] lookupMarkers = Key2.markers();
            Object groupSource = ReflectionHelper.field(9064420902396615210L, groupLookupKey).get(this);
            Object[] groupLookupArgs = ReflectionHelper.args(entrySession);
            Method groupLookup = ReflectionHelper.method(9185574526266200354L, groupLookupKey);
            Object found;
            try {
              found = groupLookup.invoke(groupSource, groupLookupArgs);
            } catch (InvocationTargetException e4) {
              throw e4.getTargetException();
            }
            LicenseGroup foundGroup = (LicenseGroup) found;
            Marker[] lookupMarkersCopy = lookupMarkers;
            LicenseGroup resultGroup;
            tokenPrepared:
            {
              try {
                resultGroup = foundGroup;
                if (lookupMarkersCopy != null) {
                  return resultGroup;
                }
                if (!(resultGroup instanceof Token)) {
                  break tokenPrepared;
                }
              } catch (IllegalStateException e4) {
                throw passThrough(e4);
              }
              Token foundToken = (Token) foundGroup;
              Object[] tokenArgs = ReflectionHelper.args(tokenKeyHigh, (byte) tokenKeyLow);
              Method tokenMethod = ReflectionHelper.method(9063711238307632994L, groupLookupKey);
              try {
                tokenMethod.invoke(foundToken, tokenArgs);
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
            }
            resultGroup = foundGroup;
            return resultGroup;
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        }, mapperKey);
      Method mapperMethod = ReflectionHelper.method(3568883575294482116L, fullKey);
      try {
        mapperMethod.invoke(this, mapperArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object selectionSource = ReflectionHelper.field(3525739289773905790L, fullKey).get(this);
      Object[] selectionArgs = ReflectionHelper.args(selectionKey);
      Method selectionMethod = ReflectionHelper.method(3644925863048052290L, fullKey);
      SessionInfo selected;
      try {
        selected = (SessionInfo) selectionMethod.invoke(selectionSource, selectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object candidates;
      listed:
      {
        flagged:
        {
          IllegalStateException e;
          unselected:
          {
            Object target;
            resolved:
            {
              IllegalStateException e1;
              try {
                target = selected;
                if (activeMarkers != null) {
                  break resolved;
                }
                if (target == null) {
                  break unselected;
                }
              } catch (IllegalStateException e2) {
                try {
                  throw passThrough(e2);
                } catch (IllegalStateException e3) {
                  e1 = e3;
                  throw passThrough(e1);
                }
              }
              try {
                Object lookupSource = ReflectionHelper.field(3525221633367447309L, fullKey).get(this);
                Object[] lookupArgs = ReflectionHelper.args(selected);
                Method lookupMethod = ReflectionHelper.method(3629593374687960069L, fullKey);
                try {
                  target = lookupMethod.invoke(lookupSource, lookupArgs);
                  break resolved;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (IllegalStateException e2) {
                e1 = e2;
              }
              throw passThrough(e1);
            }
            Token selectedToken = (Token) target;
            try {
              Object[] listenerArgs = ReflectionHelper.args(ReflectionHelper.field(3575196715048503189L,
                  fullKey).get(null),
                ReflectionHelper.field(3573494137044076521L, fullKey).get(null), listenerKey,
                (Consumer<Pair>) pair -> {
                  try {
                    long pairKey = 45377209745155L;
                    long validKey = pairKey ^ 0x5203ff5d7124L;
                    long detailKey = pairKey ^ 0x1c61c3539fceL;
                    long applyKey = pairKey ^ 0x796215fcf59dL;
                    CardEvent first = (CardEvent) pair.first;
                    Marker[] pairMarkers = Key2.markers();
                    Candidate second = (Candidate) pair.second;
                    Marker[] pairMarkersCopy = pairMarkers;
                    Key2 registry;
                    boolean present;
                    decided:
                    {
                      IllegalStateException e4;
                      presentCase:
                      {
                        IllegalStateException e5;
                        checkFailed:
                        {
                          validCase:
                          {
                            Object subject;
                            subjectRead:
                            {
                              IllegalStateException e6;
                              try {
                                registry = (Key2) ReflectionHelper.field(-4802368864829257372L,
                                  pairKey).get(null);
                                subject = first;
                                if (pairMarkersCopy != null) {
                                  break subjectRead;
                                }
                                Object[] validArgs = ReflectionHelper.args(validKey);
                                Method validMethod = ReflectionHelper.method(-4799295637164847160L,
                                  pairKey);
                                Object subjectCopy = subject;
                                boolean valid;
                                try {
                                  valid = (Boolean) validMethod.invoke(subjectCopy, validArgs);
                                } catch (InvocationTargetException e7) {
                                  throw e7.getTargetException();
                                }
                                if (valid) {
                                  break validCase;
                                }
                              } catch (IllegalStateException e7) {
                                try {
                                  throw passThrough(e7);
                                } catch (IllegalStateException e8) {
                                  e6 = e8;
                                  throw passThrough(e6);
                                }
                              }
                              try {
                                Object[] detailArgs = ReflectionHelper.args(detailKey);
                                Method detailMethod = ReflectionHelper.method(-4798608386127185327L,
                                  pairKey);
                                try {
                                  subject = detailMethod.invoke(first, detailArgs);
                                  break subjectRead;
                                } catch (InvocationTargetException e7) {
                                  throw e7.getTargetException();
                                }
                              } catch (IllegalStateException e7) {
                                e6 = e7;
                              }
                              throw passThrough(e6);
                            }
                            try {
                              if (subject != null) {
                                break presentCase;
                              }
                            } catch (IllegalStateException e6) {
                              e5 = e6;
                              break checkFailed;
                            }
                          }
                          try {
                            try {
                              if (second != null) {
                                break presentCase;
                              }
                              present = false;
                              break decided;
                            } catch (IllegalStateException e6) {
                              e5 = e6;
                            }
                          } catch (IllegalStateException e6) {
                            e4 = e6;
                            throw passThrough(e4);
                          }
                        }
                        try {
                          throw passThrough(e5);
                        } catch (IllegalStateException e6) {
                          e4 = e6;
                          throw passThrough(e4);
                        }
                      }
                      try {
                        present = true;
                        break decided;
                      } catch (IllegalStateException e5) {
                        e4 = e5;
                      }
                      throw passThrough(e4);
                    }
                    Object[] applyArgs = ReflectionHelper.args(registry, applyKey, Boolean.valueOf(present));
                    Method applyMethod = ReflectionHelper.method(-4729207699958336794L, pairKey);
                    try {
                      applyMethod.invoke(this, applyArgs);
                      return;
                    } catch (InvocationTargetException e4) {
                      throw e4.getTargetException();
                    }
                  } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                  }
                });
              Method listenerMethod = ReflectionHelper.method(3566219308642321330L, fullKey);
              try {
                listenerMethod.invoke(selectedToken, listenerArgs);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              Object[] eventArgs = ReflectionHelper.args(eventKeyHigh,
                ReflectionHelper.field(3576776829093797812L, fullKey).get(null),
                (Consumer<RemoteEvent>) event -> {
                  try {
                    long forwardKey = 80144753014184L;
                    Object[] forwardArgs = ReflectionHelper.args(ReflectionHelper.field(-5192051678387283483L,
                      forwardKey).get(null), forwardKey ^ 0x18c30603ff36L, event);
                    Method forwardMethod = ReflectionHelper.method(-5407386064248637363L, forwardKey);
                    try {
                      forwardMethod.invoke(this, forwardArgs);
                      return;
                    } catch (InvocationTargetException e4) {
                      throw e4.getTargetException();
                    }
                  } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                  }
                }, (byte) eventKeyLow);
              Method eventMethod = ReflectionHelper.method(3577323671163886460L, fullKey);
              try {
                eventMethod.invoke(selectedToken, eventArgs);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              candidates = activeMarkers;
              if (key <= 0L) {
                break listed;
              }
              if (candidates == null) {
                break flagged;
              }
            } catch (IllegalStateException e1) {
              e = e1;
              throw passThrough(e);
            }
          }
          try {
            Object[] flagArgs = ReflectionHelper.args(ReflectionHelper.field(3576012335135933854L,
              fullKey).get(null), setterKey, Boolean.valueOf(true));
            Method flagMethod = ReflectionHelper.method(3649173628218867228L, fullKey);
            try {
              flagMethod.invoke(this, flagArgs);
              break flagged;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        Object listSource = ReflectionHelper.field(3525221633367447309L, fullKey).get(this);
        Object[] listArgs = ReflectionHelper.noArgs();
        Method listMethod = ReflectionHelper.method(3611209247434302372L, fullKey);
        try {
          candidates = listMethod.invoke(listSource, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] wrapArgs = ReflectionHelper.args(candidates);
      Method wrapMethod = ReflectionHelper.method(3525439033444542002L, fullKey);
      List list;
      try {
        list = (List) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List entriesList = list;
      Object[] listSetArgs = ReflectionHelper.args(ReflectionHelper.field(3526051383135772344L,
        fullKey).get(null), setterKey, entriesList);
      Method listSetMethod = ReflectionHelper.method(3649173628218867228L, fullKey);
      try {
        listSetMethod.invoke(this, listSetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object fallbackSource = ReflectionHelper.field(3525739289773905790L, fullKey).get(this);
      Object[] fallbackArgs = ReflectionHelper.args(fallbackKey);
      Method fallbackMethod = ReflectionHelper.method(3581662469759586093L, fullKey);
      SessionInfo fallback;
      try {
        fallback = (SessionInfo) fallbackMethod.invoke(fallbackSource, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionInfo current;
      try {
        current = fallback;
        if (key > 0L && activeMarkers == null) {
          if (current == null) {
            fallback = selected;
          }
          current = fallback;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      selectionDone:
      {
        selectionKnown:
        {
          Object element;
          elementRead:
          {
            IllegalStateException e;
            IllegalStateException e1;
            elementFailed:
            {
              try {
                if (keyByte >= 0) {
                  break selectionDone;
                }
                if (current != null) {
                  break selectionKnown;
                }
                element = entriesList;
                if (activeMarkers != null) {
                  break elementRead;
                }
              } catch (IllegalStateException e2) {
                try {
                  throw passThrough(e2);
                } catch (IllegalStateException e3) {
                  e = e3;
                  break elementFailed;
                }
              }
              try {
                try {
                  Object[] emptyArgs = ReflectionHelper.noArgs();
                  Method emptyCheck = ReflectionHelper.method(3651177525067576501L, fullKey);
                  Object listValue = element;
                  boolean empty;
                  try {
                    empty = (Boolean) emptyCheck.invoke(listValue, emptyArgs);
                  } catch (InvocationTargetException e2) {
                    throw e2.getTargetException();
                  }
                  if (empty) {
                    break selectionKnown;
                  }
                } catch (IllegalStateException e2) {
                  e = e2;
                  break elementFailed;
                }
                Object[] firstArgs = ReflectionHelper.args(0);
                Method firstElement = ReflectionHelper.method(3648932984063989288L, fullKey);
                try {
                  element = firstElement.invoke(entriesList, firstArgs);
                  break elementRead;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (IllegalStateException e2) {
                e1 = e2;
                throw passThrough(e1);
              }
            }
            try {
              throw passThrough(e);
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
            throw passThrough(e1);
          }
          fallback = (SessionInfo) element;
        }
        Object[] selectedSetArgs = ReflectionHelper.args(ReflectionHelper.field(3525385362740423725L,
          fullKey).get(null), setterKey, fallback);
        Method selectedSetMethod = ReflectionHelper.method(3649173628218867228L, fullKey);
        try {
          selectedSetMethod.invoke(this, selectedSetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object stateSource = ReflectionHelper.field(3525739289773905790L, fullKey).get(this);
      Object[] stateArgs = ReflectionHelper.args(stateKey);
      Method stateMethod = ReflectionHelper.method(3526158692914677080L, fullKey);
      PanelState state;
      try {
        state = (PanelState) stateMethod.invoke(stateSource, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PanelState stateValue = state;
      Object[] groupArgs = ReflectionHelper.args(groupKey,
        ReflectionHelper.field(3525296925987072994L, fullKey).get(null));
      Method groupMethod = ReflectionHelper.method(3637763096148521901L, fullKey);
      Object groupResult;
      try {
        groupResult = groupMethod.invoke(this, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      LicenseGroup group = (LicenseGroup) groupResult;
      listenersDone:
      {
        tokenSkipped:
        {
          try {
            if (activeMarkers != null) {
              return;
            }
            if (key <= 0L) {
              break listenersDone;
            }
            if (!(group instanceof Token)) {
              break tokenSkipped;
            }
          } catch (IllegalStateException e) {
            throw passThrough(e);
          }
          Token groupToken = (Token) group;
          Object[] stateSetArgs = ReflectionHelper.args(ReflectionHelper.field(3564619919135898988L,
            fullKey).get(null), stateSetterKey, stateValue);
          Method stateSetMethod = ReflectionHelper.method(3577155734802887332L, fullKey);
          try {
            stateSetMethod.invoke(groupToken, stateSetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] updateArgs = ReflectionHelper.args(updateKeyHigh,
          ReflectionHelper.field(3576932335822978958L, fullKey).get(null),
          (Consumer<ProxyUpdate>) update -> {
            try {
              long broadcastKey = 110946725418904L;
              Object[] kindArgs = ReflectionHelper.args(ReflectionHelper.field(6189895923424937281L,
                broadcastKey).get(null), (Supplier<ComponentContext>) () -> {
                try {
                  return (ComponentContext) ReflectionHelper.field(-5371780564840209663L, 25888219576071L)
                    .get(null);
                } catch (Throwable undeclared) {
                  throw rethrow(undeclared);
                }
              }, broadcastKey ^ 0x765cd4eeef56L);
              Method kindMethod = ReflectionHelper.method(6179818196725588022L, broadcastKey);
              try {
                kindMethod.invoke(update, kindArgs);
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
              Object groupsSource = ReflectionHelper.field(6092619829829301100L, broadcastKey).get(this);
              Object[] groupsArgs = ReflectionHelper.noArgs();
              Method groupsMethod = ReflectionHelper.method(6197815459729404960L, broadcastKey);
              Collection groups;
              try {
                groups = (Collection) groupsMethod.invoke(groupsSource, groupsArgs);
              } catch (InvocationTargetException e4) {
                throw e4.getTargetException();
              }
              groups.forEach((Consumer<LicenseGroup>) entryGroup -> {
                try {
                  long notifyKey = 7199113897188L;
                  Object[] notifyArgs = ReflectionHelper.args(ReflectionHelper.field(7403632431947081875L,
                    notifyKey).get(null), notifyKey ^ 0x56ab0d2b2e7aL, update);
                  Method notifyMethod = ReflectionHelper.method(7402142396642698681L, notifyKey);
                  try {
                    notifyMethod.invoke(entryGroup, notifyArgs);
                    return;
                  } catch (InvocationTargetException e5) {
                    throw e5.getTargetException();
                  }
                } catch (Throwable undeclared) {
                  throw rethrow(undeclared);
                }
              });
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          }, (byte) updateKeyLow);
        Method updateMethod = ReflectionHelper.method(3639107923449444128L, fullKey);
        try {
          updateMethod.invoke(this, updateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] registerArgs = ReflectionHelper.args(this, registerKey,
        ReflectionHelper.field(3525629898721293408L, fullKey).get(this));
      Method registerMethod = ReflectionHelper.method(3525548013712011205L, fullKey);
      try {
        registerMethod.invoke(null, registerArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void showHelp(long key) {
    try {
      long sourceKey = key ^ 0x62f4a8d03b8dL;
      long feedbackKey = key ^ 0x47a47545faadL;
      long sessionKey = key ^ 0x4dce7884057bL;
      long sameKey = key ^ 0x3bf8e2266391L;
      long urlKey = key ^ 0x2c9b52ce734dL;
      Marker[] markers = Key2.markers();
      Object[] sourceArgs = ReflectionHelper.args(sourceKey);
      Method sourceMethod = ReflectionHelper.method(1833627897490439647L, key);
      Object source;
      try {
        source = sourceMethod.invoke(null, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] feedbackArgs = ReflectionHelper.args(feedbackKey);
      Method feedbackMethod = ReflectionHelper.method(1833687037495681700L, key);
      FeedbackContext feedback;
      try {
        feedback = (FeedbackContext) feedbackMethod.invoke(source, feedbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeedbackContext feedbackContext = feedback;
      Marker[] activeMarkers = markers;
      Object[] sessionArgs = ReflectionHelper.args(sessionKey,
        ReflectionHelper.field(1949420496616228812L, key).get(null));
      Method sessionMethod = ReflectionHelper.method(1845062497952405580L, key);
      Object sessionResult;
      try {
        sessionResult = sessionMethod.invoke(this, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionInfo session = (SessionInfo) sessionResult;
      boolean different;
      try {
        Object[] sameArgs = ReflectionHelper.args(sameKey, session);
        Method sameMethod = ReflectionHelper.method(1949744844575077646L, key);
        try {
          different = (Boolean) sameMethod.invoke(this, sameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (activeMarkers == null) {
          different = !different;
        }
      } catch (IllegalStateException e) {
        throw passThrough(e);
      }
      Object[] urlArgs = ReflectionHelper.args(session, urlKey, different);
      Method urlMethod = ReflectionHelper.method(1833772455992007002L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(feedbackContext, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private boolean isSameEntry(@NotNull long key, @NotNull SessionInfo session) {
    try {
      long selectionKey = key ^ 0x10bd38bc2fd5L;
      Marker[] markers = Key2.markers();
      SessionInfo entry;
      entryKnown:
      {
        entryPresent:
        {
          IllegalStateException e;
          try {
            entry = session;
            if (markers != null) {
              break entryKnown;
            }
            if (entry != null) {
              break entryPresent;
            }
          } catch (IllegalStateException e1) {
            try {
              throw passThrough(e1);
            } catch (IllegalStateException e2) {
              e = e2;
              throw passThrough(e);
            }
          }
          try {
            Object[] failureArgs = ReflectionHelper.args(3);
            Method failureMethod = ReflectionHelper.method(8691462894563392728L, key);
            try {
              failureMethod.invoke(null, failureArgs);
              break entryPresent;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalStateException e1) {
            e = e1;
          }
          throw passThrough(e);
        }
        entry = session;
      }
      Object target = ReflectionHelper.field(8691347080814714638L, key).get(this);
      Object[] selectionArgs = ReflectionHelper.args(selectionKey);
      Method selectionMethod = ReflectionHelper.method(8855572108627326514L, key);
      SessionInfo selected;
      try {
        selected = (SessionInfo) selectionMethod.invoke(target, selectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return entry.equals(selected);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Throws the IllegalArgumentException reported for a null @NotNull argument.
  private static void reportNullArgument(int argumentIndex) {
    long key = 14203881670117L;
    Marker[] markers = Key2.markers();
    String format;
    Object[] formatArgs;
    nameChosen:
    {
      IllegalStateException e;
      caseThree:
      {
        IllegalStateException e1;
        caseTwoFailed:
        {
          caseTwo:
          {
            IllegalStateException e2;
            caseOneFailed:
            {
              caseOne:
              {
                IllegalStateException e3;
                readFailed:
                {
                  try {
                    format = decodeString(-424797870 - 16260, 424797870 + 30921, (int) key);
                    formatArgs = new Object[3];
                    if (markers != null) {
                      break nameChosen;
                    }
                    switch (argumentIndex) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 3:
                        break caseThree;
                      default:
                        break;
                    }
                  } catch (IllegalStateException e4) {
                    try {
                      throw passThrough(e4);
                    } catch (IllegalStateException e5) {
                      e3 = e5;
                      break readFailed;
                    }
                  }
                  try {
                    try {
                      formatArgs[0] = decodeString(-424797870 - 16261, -424797870 + -(char) -26773, (int) key);
                      if (markers != null) {
                        break caseOne;
                      }
                      break nameChosen;
                    } catch (IllegalStateException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalStateException e4) {
                    e2 = e4;
                    break caseOneFailed;
                  }
                }
                try {
                  throw passThrough(e3);
                } catch (IllegalStateException e4) {
                  e2 = e4;
                  break caseOneFailed;
                }
              }
              try {
                try {
                  formatArgs[0] = decodeString(-424797870 - 16262, -424797870 - 15434, (int) key);
                  if (markers != null) {
                    break caseTwo;
                  }
                  break nameChosen;
                } catch (IllegalStateException e3) {
                  e2 = e3;
                }
              } catch (IllegalStateException e3) {
                e1 = e3;
                break caseTwoFailed;
              }
            }
            try {
              throw passThrough(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break caseTwoFailed;
            }
          }
          try {
            try {
              formatArgs[0] = decodeString(-424797870 - 16263, 424797870 + (char) -30435, (int) key);
              if (markers != null) {
                break caseThree;
              }
              break nameChosen;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        formatArgs[0] = decodeString(-424797870 - 16264, 424797870 + (char) -31625, (int) key);
        break nameChosen;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    methodChosen:
    {
      IllegalStateException e;
      caseThreeMethod:
      {
        IllegalStateException e1;
        methodFailed:
        {
          try {
            formatArgs[1] = decodeString(-424797870 - 16265, 424797870 + 32717, (int) key);
            if (markers != null) {
              break methodChosen;
            }
            switch (argumentIndex) {
              case 3:
                break caseThreeMethod;
              default:
                break;
            }
          } catch (IllegalStateException e2) {
            try {
              throw passThrough(e2);
            } catch (IllegalStateException e3) {
              e1 = e3;
              break methodFailed;
            }
          }
          try {
            try {
              formatArgs[2] = decodeString(-424797870 - 16266, 424797870 + 21655, (int) key);
              if (markers != null) {
                break caseThreeMethod;
              }
              break methodChosen;
            } catch (IllegalStateException e2) {
              e1 = e2;
            }
          } catch (IllegalStateException e2) {
            e = e2;
            throw passThrough(e);
          }
        }
        try {
          throw passThrough(e1);
        } catch (IllegalStateException e2) {
          e = e2;
          throw passThrough(e);
        }
      }
      try {
        formatArgs[2] = decodeString(-424797870 - 16267, 424797870 + 19280, (int) key);
        break methodChosen;
      } catch (IllegalStateException e1) {
        e = e1;
      }
      throw passThrough(e);
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  private static IllegalStateException passThrough(IllegalStateException e) {
    return e;
  }

  // Decodes the string in the slot derived from the arguments and caches it.
  private static String decodeString(int id, int seed, int key) {
    int slot = (id ^ key ^ 0xffff9c2a) & 0xffff;
    if (slot >= encryptedStrings.length || encryptedStrings[slot] == null) return ""; // entry left out of this copy
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 201; break;
        case 1: shift = 114; break;
        case 2: shift = 248; break;
        case 3: shift = 70; break;
        case 4: shift = 44; break;
        case 5: shift = 48; break;
        case 6: shift = 241; break;
        case 7: shift = 58; break;
        case 8: shift = 35; break;
        case 9: shift = 189; break;
        case 10: shift = 205; break;
        case 11: shift = 8; break;
        case 12: shift = 172; break;
        case 13: shift = 142; break;
        case 14: shift = 72; break;
        case 15: shift = 122; break;
        case 16: shift = 66; break;
        case 17: shift = 161; break;
        case 18: shift = 113; break;
        case 19: shift = 164; break;
        case 20: shift = 88; break;
        case 21: shift = 10; break;
        case 22: shift = 242; break;
        case 23: shift = 3; break;
        case 24: shift = 25; break;
        case 25: shift = 219; break;
        case 26: shift = 213; break;
        case 27: shift = 13; break;
        case 28: shift = 42; break;
        case 29: shift = 240; break;
        case 30: shift = 20; break;
        case 31: shift = 165; break;
        case 32: shift = 69; break;
        case 33: shift = 139; break;
        case 34: shift = 28; break;
        case 35: shift = 109; break;
        case 36: shift = 125; break;
        case 37: shift = 252; break;
        case 38: shift = 106; break;
        case 39: shift = 133; break;
        case 40: shift = 231; break;
        case 41: shift = 148; break;
        case 42: shift = 158; break;
        case 43: shift = 57; break;
        case 44: shift = 91; break;
        case 45: shift = 155; break;
        case 46: shift = 159; break;
        case 47: shift = 253; break;
        case 48: shift = 15; break;
        case 49: shift = 237; break;
        case 50: shift = 64; break;
        case 51: shift = 216; break;
        case 52: shift = 59; break;
        case 53: shift = 30; break;
        case 54: shift = 51; break;
        case 55: shift = 243; break;
        case 56: shift = 152; break;
        case 57: shift = 95; break;
        case 58: shift = 34; break;
        case 59: shift = 131; break;
        case 60: shift = 184; break;
        case 61: shift = 120; break;
        case 62: shift = 214; break;
        case 63: shift = 250; break;
        case 64: shift = 83; break;
        case 65: shift = 143; break;
        case 66: shift = 136; break;
        case 67: shift = 174; break;
        case 68: shift = 96; break;
        case 69: shift = 208; break;
        case 70: shift = 82; break;
        case 71: shift = 6; break;
        case 72: shift = 19; break;
        case 73: shift = 54; break;
        case 74: shift = 222; break;
        case 75: shift = 86; break;
        case 76: shift = 53; break;
        case 77: shift = 115; break;
        case 78: shift = 246; break;
        case 79: shift = 45; break;
        case 80: shift = 182; break;
        case 81: shift = 65; break;
        case 82: shift = 177; break;
        case 83: shift = 191; break;
        case 84: shift = 79; break;
        case 85: shift = 47; break;
        case 86: shift = 50; break;
        case 87: shift = 116; break;
        case 88: shift = 192; break;
        case 89: shift = 234; break;
        case 90: shift = 18; break;
        case 91: shift = 80; break;
        case 92: shift = 215; break;
        case 93: shift = 254; break;
        case 94: shift = 71; break;
        case 95: shift = 206; break;
        case 96: shift = 94; break;
        case 97: shift = 78; break;
        case 98: shift = 232; break;
        case 99: shift = 211; break;
        case 100: shift = 134; break;
        case 101: shift = 61; break;
        case 102: shift = 130; break;
        case 103: shift = 151; break;
        case 104: shift = 107; break;
        case 105: shift = 249; break;
        case 106: shift = 150; break;
        case 107: shift = 68; break;
        case 108: shift = 188; break;
        case 109: shift = 157; break;
        case 110: shift = 187; break;
        case 111: shift = 181; break;
        case 112: shift = 140; break;
        case 113: shift = 67; break;
        case 114: shift = 26; break;
        case 115: shift = 200; break;
        case 116: shift = 117; break;
        case 117: shift = 103; break;
        case 118: shift = 29; break;
        case 119: shift = 149; break;
        case 120: shift = 171; break;
        case 121: shift = 167; break;
        case 122: shift = 24; break;
        case 123: shift = 185; break;
        case 124: shift = 220; break;
        case 125: shift = 89; break;
        case 126: shift = 175; break;
        case 127: shift = 85; break;
        case 128: shift = 199; break;
        case 129: shift = 77; break;
        case 130: shift = 183; break;
        case 131: shift = 141; break;
        case 132: shift = 119; break;
        case 133: shift = 196; break;
        case 134: shift = 225; break;
        case 135: shift = 32; break;
        case 136: shift = 193; break;
        case 137: shift = 90; break;
        case 138: shift = 233; break;
        case 139: shift = 166; break;
        case 140: shift = 27; break;
        case 141: shift = 12; break;
        case 142: shift = 197; break;
        case 143: shift = 74; break;
        case 144: shift = 93; break;
        case 145: shift = 73; break;
        case 146: shift = 76; break;
        case 147: shift = 87; break;
        case 148: shift = 229; break;
        case 149: shift = 128; break;
        case 150: shift = 173; break;
        case 151: shift = 238; break;
        case 152: shift = 230; break;
        case 153: shift = 23; break;
        case 154: shift = 40; break;
        case 155: shift = 0; break;
        case 156: shift = 195; break;
        case 157: shift = 108; break;
        case 158: shift = 210; break;
        case 159: shift = 36; break;
        case 160: shift = 9; break;
        case 161: shift = 92; break;
        case 162: shift = 104; break;
        case 163: shift = 111; break;
        case 164: shift = 98; break;
        case 165: shift = 212; break;
        case 166: shift = 1; break;
        case 167: shift = 100; break;
        case 168: shift = 105; break;
        case 169: shift = 135; break;
        case 170: shift = 194; break;
        case 171: shift = 4; break;
        case 172: shift = 22; break;
        case 173: shift = 14; break;
        case 174: shift = 46; break;
        case 175: shift = 245; break;
        case 176: shift = 190; break;
        case 177: shift = 244; break;
        case 178: shift = 75; break;
        case 179: shift = 56; break;
        case 180: shift = 5; break;
        case 181: shift = 168; break;
        case 182: shift = 176; break;
        case 183: shift = 147; break;
        case 184: shift = 60; break;
        case 185: shift = 178; break;
        case 186: shift = 138; break;
        case 187: shift = 221; break;
        case 188: shift = 203; break;
        case 189: shift = 49; break;
        case 190: shift = 179; break;
        case 191: shift = 55; break;
        case 192: shift = 123; break;
        case 193: shift = 223; break;
        case 194: shift = 127; break;
        case 195: shift = 204; break;
        case 196: shift = 41; break;
        case 197: shift = 224; break;
        case 198: shift = 62; break;
        case 199: shift = 198; break;
        case 200: shift = 110; break;
        case 201: shift = 145; break;
        case 202: shift = 97; break;
        case 203: shift = 21; break;
        case 204: shift = 170; break;
        case 205: shift = 124; break;
        case 206: shift = 2; break;
        case 207: shift = 255; break;
        case 208: shift = 81; break;
        case 209: shift = 217; break;
        case 210: shift = 137; break;
        case 211: shift = 31; break;
        case 212: shift = 226; break;
        case 213: shift = 218; break;
        case 214: shift = 17; break;
        case 215: shift = 11; break;
        case 216: shift = 132; break;
        case 217: shift = 121; break;
        case 218: shift = 101; break;
        case 219: shift = 33; break;
        case 220: shift = 160; break;
        case 221: shift = 52; break;
        case 222: shift = 228; break;
        case 223: shift = 37; break;
        case 224: shift = 163; break;
        case 225: shift = 209; break;
        case 226: shift = 99; break;
        case 227: shift = 180; break;
        case 228: shift = 154; break;
        case 229: shift = 63; break;
        case 230: shift = 39; break;
        case 231: shift = 202; break;
        case 232: shift = 227; break;
        case 233: shift = 169; break;
        case 234: shift = 144; break;
        case 235: shift = 156; break;
        case 236: shift = 112; break;
        case 237: shift = 146; break;
        case 238: shift = 16; break;
        case 239: shift = 251; break;
        case 240: shift = 102; break;
        case 241: shift = 162; break;
        case 242: shift = 235; break;
        case 243: shift = 247; break;
        case 244: shift = 129; break;
        case 245: shift = 126; break;
        case 246: shift = 153; break;
        case 247: shift = 236; break;
        case 248: shift = 84; break;
        case 249: shift = 118; break;
        case 250: shift = 239; break;
        case 251: shift = 186; break;
        case 252: shift = 7; break;
        case 253: shift = 43; break;
        case 254: shift = 38; break;
        default: shift = 207; break;
      }
      int shiftValue = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - shiftValue;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shiftValue;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Throws the given throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
