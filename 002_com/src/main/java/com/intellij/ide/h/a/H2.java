package com.intellij.ide.h.a;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

// Fields and methods are resolved through com.jetbrains.codeWithMe.model.t by numeric keys.
public class H2 extends HS {
  private final com.intellij.ide.h.c z;
  private final com.intellij.ide.h.J G;
  private final com.intellij.ide.h.s w;
  private final BiConsumer<? super Project, Boolean> M;
  private final BiConsumer<? super Project, ? super LicensingFacade> t_2;
  private final Future<? extends Project> Y;
  private final com.intellij.ide.h.Y J;
  private final String R;
  private final File f;
  private final Collection<com.intellij.ide.h.n.h> j;
  private final String E;
  private volatile boolean r;
  private static final String[] c;
  private static final String[] e;

  // Decodes the string table read by c(int, int, int).
  static {
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char segmentLength = '\u0015';
    int offset = -1;
    int mask = 97;
    boolean lastTable = false;
    while (true) {
      if (packed.isEmpty()) { c = decoded; e = new String[13]; break; } // the encoded data is left out of this copy
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        int shift;
        switch (index % 7) {
          case 0: shift = 96; break;
          case 1: shift = 111; break;
          case 2: shift = 122; break;
          case 3: shift = 119; break;
          case 4: shift = 126; break;
          case 5: shift = 80; break;
          default: shift = 106; break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ shift));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      offset += segmentLength;
      if (offset < packedLength) {
        segmentLength = packed.charAt(offset);
      } else if (lastTable) {
        c = decoded;
        e = new String[13];
        break;
      } else {
        packed = "";
        packedLength = "".length();
        segmentLength = '\u0006';
        offset = -1;
        mask = 58;
        lastTable = true;
      }
    }
  }

  public H2(com.intellij.ide.h.Y host,
            int buildStatus,
            String sessionName,
            Collection items,
            long key,
            String token,
            byte keyPart,
            Future projectFuture,
            @NotNull BiConsumer<? super Project, Boolean> onProjectReady,
            BiConsumer<? super Project, ? super LicensingFacade> onLicenseChecked,
            @NotNull File sourceFile) {
    super(new HI(() -> null), (key << 8 | (long) keyPart << 56 >>> 56) ^ 0x44ae29d27c6eL);
    long seed = key << 8 | (long) keyPart << 56 >>> 56;
    long trackerKey = seed ^ 0x3809fa92b180L;
    long stateMixed = seed ^ 0x646b3650a9bbL;
    long stateKey = stateMixed >>> 8;
    int stateByte = (int) (stateMixed << 56 >>> 56);
    long nameKey = seed ^ 0x70da20b8de26L;
    long tokenKey = seed ^ 0x10348875660cL;
    long registryKey = seed ^ 0x1c6c286e4acfL;
    if (sourceFile == null) {
      X(0);
    }
    try {
      com.jetbrains.codeWithMe.model.t.c(6388169190312023900L, seed).setBoolean(this, true);
      J = host;
      E = token;
      Object[] copyArgs = com.jetbrains.codeWithMe.model.t.a(items);
      Method copy = com.jetbrains.codeWithMe.model.t.d(6616218948578057577L, seed);
      Collection copied;
      try {
        copied = (Collection) copy.invoke(null, copyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      j = copied;
      Y = projectFuture;
      R = sessionName;
      this.f = sourceFile;
      G = new hy(host, sessionName, trackerKey, buildStatus);
      z = new com.intellij.ide.h.c(stateKey, host, (byte) stateByte);
      Object[] nameArgs = com.jetbrains.codeWithMe.model.t.a(nameKey);
      Method nameMethod = com.jetbrains.codeWithMe.model.t.d(6577875424064563635L, seed);
      String name;
      try {
        name = (String) nameMethod.invoke(host, nameArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      w = new com.intellij.ide.h.X.r(registryKey, new com.intellij.ide.h.n.a(name, tokenKey));
      M = onProjectReady;
      this.t_2 = onLicenseChecked;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected boolean q(long key, byte keyPart) {
    try {
      return com.jetbrains.codeWithMe.model.t.c(-7532474658812962676L, key << 8 | (long) keyPart << 56 >>> 56)
          .getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public com.intellij.ide.h.s H_3(long key) {
    try {
      return (com.intellij.ide.h.s) com.jetbrains.codeWithMe.model.t.c(-2294721958129581335L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.h.c H_4(long key) {
    try {
      com.intellij.ide.h.c state = (com.intellij.ide.h.c) com.jetbrains.codeWithMe.model.t.c(-2174591804519151885L, key)
          .get(this);
      if (key > 0L && state == null) {
        Object[] reportArgs = com.jetbrains.codeWithMe.model.t.a(1);
        Method report = com.jetbrains.codeWithMe.model.t.d(-2175158709412602015L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return state;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public String h(long key) {
    try {
      Object[] formatArgs = com.jetbrains.codeWithMe.model.t.a(c(-775147980 - -17715, 775147980 - 5515, (int) key),
          key ^ 0x4e370dbec7feL,
          new Object[]{});
      Method format = com.jetbrains.codeWithMe.model.t.d(659005092532749569L, key);
      try {
        return (String) format.invoke(null, formatArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.h.J H_6(long key, byte keyPart) {
    try {
      long seed = key << 8 | (long) keyPart << 56 >>> 56;
      com.intellij.ide.h.J tracker = (com.intellij.ide.h.J) com.jetbrains.codeWithMe.model.t.c(4122854121812628391L, seed)
          .get(this);
      if (tracker == null) {
        Object[] reportArgs = com.jetbrains.codeWithMe.model.t.a(2);
        Method report = com.jetbrains.codeWithMe.model.t.d(4122266485948057476L, seed);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return tracker;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final boolean F(long key, byte keyPart) {
    return false;
  }

  @Override
  public void H(@NotNull com.intellij.ide.h.b target, long key) {
    try {
      long registerMixed = key ^ 0x36e6d9afb8b0L;
      long registerKey = registerMixed >>> 8;
      int registerByte = (int) (registerMixed << 56 >>> 56);
      long collectMixed = key ^ 0x47519b2ae47eL;
      long collectKey = collectMixed >>> 8;
      int collectByte = (int) (collectMixed << 56 >>> 56);
      long emptyKey = key ^ 0x3a70da31183eL;
      long timeoutMixed = key ^ 0x70314a358ba7L;
      long timeoutKey = timeoutMixed >>> 8;
      int timeoutByte = (int) (timeoutMixed << 56 >>> 56);
      long scheduleKey = key ^ 0x626e5cabbaa7L;
      long entryKey = key ^ 0x6b5a26d552cfL;
      long dispatchKey = key ^ 0x649110db89fL;
      String marker = HS.X();
      if (marker != null && target == null) {
        Object[] reportArgs = com.jetbrains.codeWithMe.model.t.a(3);
        Method report = com.jetbrains.codeWithMe.model.t.d(-5423093451369215476L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      try {
        Object[] startArgs = com.jetbrains.codeWithMe.model.t.d();
        Method start = com.jetbrains.codeWithMe.model.t.d(-5190349978076691259L, key);
        try {
          start.invoke(target, startArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } catch (Throwable failure) {
        // The remaining steps also run when the call fails; the failure is rethrown afterwards.
        Object[] registerArgs = com.jetbrains.codeWithMe.model.t.a((Iterable<Object>) () -> {
          try {
            long entriesKey = 67834838326802L;
            Object entries = com.jetbrains.codeWithMe.model.t.c(2054649865208584492L, entriesKey).get(this);
            Object[] iterateArgs = com.jetbrains.codeWithMe.model.t.d();
            Method iterate = com.jetbrains.codeWithMe.model.t.d(2252049547257956553L, entriesKey);
            Object source;
            try {
              source = iterate.invoke(entries, iterateArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.t.a(source, (Function<com.intellij.ide.h.n.h, T>) item -> {
              try {
                long itemKey = 116572190660127L;
                long stampMixed = itemKey ^ 0x1deae04931a6L;
                return new T(this, item, itemKey ^ 0x7bca501055a0L,
                    new com.intellij.ide.h.n.n(stampMixed >>> 8, item,
                        (String) com.jetbrains.codeWithMe.model.t.c(-3130927052956942224L, itemKey).get(this),
                        (File) com.jetbrains.codeWithMe.model.t.c(-3131287643254218970L, itemKey).get(this),
                        (byte) (int) (stampMixed << 56 >>> 56)));
              } catch (Throwable thrown) {
                throw rethrow$(thrown);
              }
            });
            Method map = com.jetbrains.codeWithMe.model.t.d(2292108482546314404L, entriesKey);
            try {
              return (Iterator) map.invoke(null, mapArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        }, registerKey, (byte) registerByte);
        Method register = com.jetbrains.codeWithMe.model.t.d(-5200819256457308904L, key);
        try {
          register.invoke(this, registerArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] collectArgs = com.jetbrains.codeWithMe.model.t.a(true, null, collectKey, (byte) collectByte);
        Method collect = com.jetbrains.codeWithMe.model.t.d(-5190140280296287934L, key);
        Collection collection;
        try {
          collection = (Collection) collect.invoke(this, collectArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        com.jetbrains.codeWithMe.model.t.c(-5190272460698635249L, key).setBoolean(this, true);
        Object result = collection;
        finish: {
          if (key >= 0L) {
            if (marker != null) {
              Object[] emptyArgs = com.jetbrains.codeWithMe.model.t.d();
              Method isEmpty = com.jetbrains.codeWithMe.model.t.d(-5194040664227196453L, key);
              boolean empty;
              try {
                empty = (Boolean) isEmpty.invoke(result, emptyArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (empty) {
                Object[] idleArgs = com.jetbrains.codeWithMe.model.t.a(emptyKey,
                    com.jetbrains.codeWithMe.model.t.c(-5196058913688300437L, key).get(null));
                Method idle = com.jetbrains.codeWithMe.model.t.d(-5200927353162420432L, key);
                try {
                  idle.invoke(this, idleArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (marker != null) {
                  break finish;
                }
              }
              Object scheduler = com.jetbrains.codeWithMe.model.t.c(-5190220094049385204L, key).get(this);
              Object[] timeoutArgs = com.jetbrains.codeWithMe.model.t.a(timeoutKey, (byte) timeoutByte);
              Method timeoutMethod = com.jetbrains.codeWithMe.model.t.d(-5190005046054428497L, key);
              long timeout;
              try {
                timeout = (Long) timeoutMethod.invoke(null, timeoutArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] scheduleArgs = com.jetbrains.codeWithMe.model.t.a(Math.min(Math.max(5000L, timeout), 900000L),
                  this, scheduleKey);
              Method schedule = com.jetbrains.codeWithMe.model.t.d(-5219165782385204825L, key);
              try {
                schedule.invoke(scheduler, scheduleArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] iteratorArgs = com.jetbrains.codeWithMe.model.t.d();
              Method iteratorMethod = com.jetbrains.codeWithMe.model.t.d(-5224596265245318921L, key);
              Object iterator;
              try {
                iterator = iteratorMethod.invoke(collection, iteratorArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] nextArgs = com.jetbrains.codeWithMe.model.t.d();
              Method next = com.jetbrains.codeWithMe.model.t.d(-5224715942673450226L, key);
              try {
                result = next.invoke(iterator, nextArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            T entry = (T) result;
            Object[] entryArgs = com.jetbrains.codeWithMe.model.t.a(entryKey);
            Method entryMethod = com.jetbrains.codeWithMe.model.t.d(-5196162151221359838L, key);
            try {
              result = entryMethod.invoke(entry, entryArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          com.intellij.ide.h.Y selected = (com.intellij.ide.h.Y) result;
          Object[] dispatchArgs = com.jetbrains.codeWithMe.model.t.a(dispatchKey,
              com.jetbrains.codeWithMe.model.t.c(-5423123680519585955L, key).get(this),
              (com.intellij.ide.h.X.i) application -> {
                try {
                  long callbackKey = 21089055958623L;
                  Object[] callbackArgs = com.jetbrains.codeWithMe.model.t.a(application, callbackKey ^ 0x5ea0acc0c5f1L,
                      selected, null);
                  Method callback = com.jetbrains.codeWithMe.model.t.d(7230950932289824507L, callbackKey);
                  try {
                    callback.invoke(this, callbackArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw rethrow$(thrown);
                }
              });
          Method dispatch = com.jetbrains.codeWithMe.model.t.d(-5461445467590492387L, key);
          try {
            dispatch.invoke(null, dispatchArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        throw failure;
      }
      Object[] registerArgs = com.jetbrains.codeWithMe.model.t.a((Iterable<Object>) () -> {
        try {
          long entriesKey = 67834838326802L;
          Object entries = com.jetbrains.codeWithMe.model.t.c(2054649865208584492L, entriesKey).get(this);
          Object[] iterateArgs = com.jetbrains.codeWithMe.model.t.d();
          Method iterate = com.jetbrains.codeWithMe.model.t.d(2252049547257956553L, entriesKey);
          Object source;
          try {
            source = iterate.invoke(entries, iterateArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] mapArgs = com.jetbrains.codeWithMe.model.t.a(source, (Function<com.intellij.ide.h.n.h, T>) item -> {
            try {
              long itemKey = 116572190660127L;
              long stampMixed = itemKey ^ 0x1deae04931a6L;
              return new T(this, item, itemKey ^ 0x7bca501055a0L,
                  new com.intellij.ide.h.n.n(stampMixed >>> 8, item,
                      (String) com.jetbrains.codeWithMe.model.t.c(-3130927052956942224L, itemKey).get(this),
                      (File) com.jetbrains.codeWithMe.model.t.c(-3131287643254218970L, itemKey).get(this),
                      (byte) (int) (stampMixed << 56 >>> 56)));
            } catch (Throwable thrown) {
              throw rethrow$(thrown);
            }
          });
          Method map = com.jetbrains.codeWithMe.model.t.d(2292108482546314404L, entriesKey);
          try {
            return (Iterator) map.invoke(null, mapArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      }, registerKey, (byte) registerByte);
      Method register = com.jetbrains.codeWithMe.model.t.d(-5200819256457308904L, key);
      try {
        register.invoke(this, registerArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] collectArgs = com.jetbrains.codeWithMe.model.t.a(true, null, collectKey, (byte) collectByte);
      Method collect = com.jetbrains.codeWithMe.model.t.d(-5190140280296287934L, key);
      Collection collection;
      try {
        collection = (Collection) collect.invoke(this, collectArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      com.jetbrains.codeWithMe.model.t.c(-5190272460698635249L, key).setBoolean(this, true);
      Object result = collection;
      if (key > 0L) {
        if (marker != null) {
          Object[] emptyArgs = com.jetbrains.codeWithMe.model.t.d();
          Method isEmpty = com.jetbrains.codeWithMe.model.t.d(-5194040664227196453L, key);
          boolean empty;
          try {
            empty = (Boolean) isEmpty.invoke(result, emptyArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (empty) {
            Object[] idleArgs = com.jetbrains.codeWithMe.model.t.a(emptyKey,
                com.jetbrains.codeWithMe.model.t.c(-5196058913688300437L, key).get(null));
            Method idle = com.jetbrains.codeWithMe.model.t.d(-5200927353162420432L, key);
            try {
              idle.invoke(this, idleArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (marker != null) {
              return;
            }
          }
          Object scheduler = com.jetbrains.codeWithMe.model.t.c(-5190220094049385204L, key).get(this);
          Object[] timeoutArgs = com.jetbrains.codeWithMe.model.t.a(timeoutKey, (byte) timeoutByte);
          Method timeoutMethod = com.jetbrains.codeWithMe.model.t.d(-5190005046054428497L, key);
          long timeout;
          try {
            timeout = (Long) timeoutMethod.invoke(null, timeoutArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] scheduleArgs = com.jetbrains.codeWithMe.model.t.a(Math.min(Math.max(5000L, timeout), 900000L),
              this, scheduleKey);
          Method schedule = com.jetbrains.codeWithMe.model.t.d(-5219165782385204825L, key);
          try {
            schedule.invoke(scheduler, scheduleArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] iteratorArgs = com.jetbrains.codeWithMe.model.t.d();
          Method iteratorMethod = com.jetbrains.codeWithMe.model.t.d(-5224596265245318921L, key);
          Object iterator;
          try {
            iterator = iteratorMethod.invoke(collection, iteratorArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] nextArgs = com.jetbrains.codeWithMe.model.t.d();
          Method next = com.jetbrains.codeWithMe.model.t.d(-5224715942673450226L, key);
          try {
            result = next.invoke(iterator, nextArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        T entry = (T) result;
        Object[] entryArgs = com.jetbrains.codeWithMe.model.t.a(entryKey);
        Method entryMethod = com.jetbrains.codeWithMe.model.t.d(-5196162151221359838L, key);
        try {
          result = entryMethod.invoke(entry, entryArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      com.intellij.ide.h.Y selected = (com.intellij.ide.h.Y) result;
      Object[] dispatchArgs = com.jetbrains.codeWithMe.model.t.a(dispatchKey,
          com.jetbrains.codeWithMe.model.t.c(-5423123680519585955L, key).get(this),
          (com.intellij.ide.h.X.i) application -> {
            try {
              long callbackKey = 21089055958623L;
              Object[] callbackArgs = com.jetbrains.codeWithMe.model.t.a(application, callbackKey ^ 0x5ea0acc0c5f1L,
                  selected, null);
              Method callback = com.jetbrains.codeWithMe.model.t.d(7230950932289824507L, callbackKey);
              try {
                callback.invoke(this, callbackArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow$(thrown);
            }
          });
      Method dispatch = com.jetbrains.codeWithMe.model.t.d(-5461445467590492387L, key);
      try {
        dispatch.invoke(null, dispatchArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final void s_2(long key) {
    try {
      Object[] notifyArgs = com.jetbrains.codeWithMe.model.t.a(false, key ^ 0x588dd468db94L);
      Method notifyMethod = com.jetbrains.codeWithMe.model.t.d(3866264895976961333L, key);
      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected final void g(long key) {
    try {
      Object[] notifyArgs = com.jetbrains.codeWithMe.model.t.a(true, key ^ 0x235c213c4c56L);
      Method notifyMethod = com.jetbrains.codeWithMe.model.t.d(-6744773066224540937L, key);
      try {
        notifyMethod.invoke(this, notifyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private void H(boolean state, long key) {
    String marker = HS.X();
    try {
      Object pending = com.jetbrains.codeWithMe.model.t.c(-1283208217958898223L, key).get(this);
      Object[] waitArgs = com.jetbrains.codeWithMe.model.t.a(10L, TimeUnit.MILLISECONDS);
      Method await = com.jetbrains.codeWithMe.model.t.d(-1358108121848727022L, key);
      Object resolved;
      try {
        resolved = await.invoke(pending, waitArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Project project = (Project) resolved;
      if (marker != null && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (key < 0L) {
          return;
        }
        if (marker != null && application == null) {
          return;
        }
        Object[] laterArgs = com.jetbrains.codeWithMe.model.t.a((Runnable) () -> {
          try {
            long notifyKey = 75833493463079L;
            if (!project.isDisposed()) {
              Object listener = com.jetbrains.codeWithMe.model.t.c(-6722190146437080393L, notifyKey).get(this);
              Object[] deliverArgs = com.jetbrains.codeWithMe.model.t.a(project, Boolean.valueOf(state));
              Method deliver = com.jetbrains.codeWithMe.model.t.d(-6798602537505708108L, notifyKey);
              try {
                deliver.invoke(listener, deliverArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        }, ModalityState.nonModal());
        Method later = com.jetbrains.codeWithMe.model.t.d(-1335515952643171361L, key);
        try {
          later.invoke(application, laterArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred H_18(long key) {
    try {
      long superKey = key ^ 0L;
      long wrapKey = key ^ 0xb764f3c18cL;
      String marker = HS.X();
      Deferred deferred = super.H_18(superKey);
      Object holder = com.jetbrains.codeWithMe.model.t.c(-4175544994533175827L, key).get(this);
      Object[] firstArgs = com.jetbrains.codeWithMe.model.t.d();
      Method firstCheck = com.jetbrains.codeWithMe.model.t.d(-4238958968357132683L, key);
      boolean flag;
      try {
        flag = (Boolean) firstCheck.invoke(holder, firstArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (marker == null || flag) {
        if (marker != null) {
          Object current = com.jetbrains.codeWithMe.model.t.c(-4175544994533175827L, key).get(this);
          Object[] secondArgs = com.jetbrains.codeWithMe.model.t.d();
          Method secondCheck = com.jetbrains.codeWithMe.model.t.d(-4143217493809693123L, key);
          try {
            flag = (Boolean) secondCheck.invoke(current, secondArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        if (!flag) {
          Object[] wrapArgs = com.jetbrains.codeWithMe.model.t.a(GlobalScope.INSTANCE, wrapKey, deferred,
              (Function<Object, Object>) value -> {
                try {
                  long licenseKey = 134859358434936L;
                  String check = HS.X();
                  if (check == null) {
                    return value;
                  }
                  if (value instanceof LicensingFacade) {
                    try {
                      Object source = com.jetbrains.codeWithMe.model.t.c(8424287575930519305L, licenseKey).get(this);
                      Object[] getArgs = com.jetbrains.codeWithMe.model.t.d();
                      Method get = com.jetbrains.codeWithMe.model.t.d(8386395944827670977L, licenseKey);
                      Object resolved;
                      try {
                        resolved = get.invoke(source, getArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Project project = (Project) resolved;
                      Application application = ApplicationManager.getApplication();
                      Object[] laterArgs = com.jetbrains.codeWithMe.model.t.a((Runnable) () -> {
                        try {
                          long notifyKey = 68641873128645L;
                          Object listener = com.jetbrains.codeWithMe.model.t.c(-1272434203937362660L, notifyKey)
                              .get(this);
                          Object[] deliverArgs = com.jetbrains.codeWithMe.model.t.a(project, (LicensingFacade) value);
                          Method deliver = com.jetbrains.codeWithMe.model.t.d(-1349679563300312234L, notifyKey);
                          try {
                            deliver.invoke(listener, deliverArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                        } catch (Throwable thrown) {
                          throw rethrow$(thrown);
                        }
                      }, ModalityState.any());
                      Method later = com.jetbrains.codeWithMe.model.t.d(8624251823755591943L, licenseKey);
                      try {
                        later.invoke(application, laterArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    } catch (Throwable ignored) {
                    }
                  }
                  return value;
                } catch (Throwable thrown) {
                  throw rethrow$(thrown);
                }
              });
          Method wrap = com.jetbrains.codeWithMe.model.t.d(-4143167214760037886L, key);
          Deferred wrapped;
          try {
            wrapped = (Deferred) wrap.invoke(null, wrapArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (key > 0L && wrapped == null) {
            Object[] reportArgs = com.jetbrains.codeWithMe.model.t.a(5);
            Method report = com.jetbrains.codeWithMe.model.t.d(-4175673099338221380L, key);
            try {
              report.invoke(null, reportArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          return wrapped;
        }
      }
      if (deferred != null) {
        return deferred;
      }
      Object[] reportArgs = com.jetbrains.codeWithMe.model.t.a(4);
      Method report = com.jetbrains.codeWithMe.model.t.d(-4175673099338221380L, key);
      try {
        report.invoke(null, reportArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return deferred;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  protected void a(long key) {
    try {
      long releaseKey = key ^ 0xb5f79524baL;
      long superKey = key ^ 0L;
      try {
        com.jetbrains.codeWithMe.model.t.c(1707242106195073098L, key).setBoolean(this, false);
        Object[] releaseArgs = com.jetbrains.codeWithMe.model.t.a(
            com.jetbrains.codeWithMe.model.t.c(1508985280203376574L, key).get(this), releaseKey);
        Method release = com.jetbrains.codeWithMe.model.t.d(1502361009233997409L, key);
        try {
          release.invoke(null, releaseArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } finally {
        super.a(superKey);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Builds the message for the given check index and throws it: IllegalStateException for 1, 2, 4 and 5,
  // IllegalArgumentException otherwise.
  private static void X(int index) {
    long key = 12480804466838L;
    String marker = HS.X();
    boolean stateError;
    switch (index) {
      case 1:
      case 2:
      case 4:
      case 5:
        stateError = true;
        break;
      default:
        stateError = false;
        break;
    }
    String format;
    if (stateError) {
      format = c(-370534890 - -(char) -19080, 370534890 - 28833, (int) key);
    } else {
      format = c(-370534890 - -(char) -19079, 370534890 - (char) -24893, (int) key);
    }
    Object[] args = new Object[marker == null ? index : (stateError ? 2 : 3)];
    if (marker != null) {
      if (stateError) {
        args[0] = c(-370534890 - -(char) -19086, 370534890 - (char) -8547, (int) key);
      } else if (index == 3) {
        args[0] = c(-370534890 - -(char) -19083, -370534890 - -(char) -12642, (int) key);
      } else {
        args[0] = c(-370534890 - -(char) -19085, 370534890 - 31448, (int) key);
      }
    }
    switch (index) {
      default:
        args[1] = c(-370534890 - -(char) -19084, 370534890 - (char) -8789, (int) key);
        if (marker != null) {
          break;
        }
      case 1:
        args[1] = c(-370534890 - -(char) -19089, 370534890 - (char) -24232, (int) key);
        if (marker != null) {
          break;
        }
      case 2:
        args[1] = c(-370534890 - -(char) -19090, -370534890 - -(char) -20208, (int) key);
        if (marker != null) {
          break;
        }
      case 4:
      case 5:
        args[1] = c(-370534890 - -(char) -19087, 370534890 - (char) -10180, (int) key);
        break;
    }
    switch (index) {
      case 1:
      case 2:
      case 4:
      case 5:
        if (marker == null) {
          args[2] = c(-370534890 - -(char) -19093, -370534890 - -(char) -25133, (int) key);
        }
        break;
      case 3:
        args[2] = c(-370534890 - -(char) -19093, -370534890 - -(char) -25133, (int) key);
        break;
      default:
        args[2] = c(-370534890 - -(char) -19088, 370534890 - (char) -12389, (int) key);
        if (marker == null) {
          args[2] = c(-370534890 - -(char) -19093, -370534890 - -(char) -25133, (int) key);
        }
        break;
    }
    String message = String.format(format, args);
    if (stateError) {
      throw new IllegalStateException(message);
    }
    throw new IllegalArgumentException(message);
  }

  // Returns the decoded string for the given lookup, caching it in e.
  private static String c(int lookup, int seed, int key) {
    int index = (lookup ^ key ^ 0x7b1b) & 0xffff;
    if (index >= c.length || c[index] == null) return ""; // entry left out of this copy
    if (e[index] == null) {
      char[] chars = c[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 203; break;
        case 1: shift = 209; break;
        case 2: shift = 172; break;
        case 3: shift = 136; break;
        case 4: shift = 146; break;
        case 5: shift = 5; break;
        case 6: shift = 120; break;
        case 7: shift = 22; break;
        case 8: shift = 74; break;
        case 9: shift = 10; break;
        case 10: shift = 208; break;
        case 11: shift = 188; break;
        case 12: shift = 0; break;
        case 13: shift = 100; break;
        case 14: shift = 153; break;
        case 15: shift = 252; break;
        case 16: shift = 229; break;
        case 17: shift = 51; break;
        case 18: shift = 14; break;
        case 19: shift = 200; break;
        case 20: shift = 181; break;
        case 21: shift = 40; break;
        case 22: shift = 195; break;
        case 23: shift = 28; break;
        case 24: shift = 197; break;
        case 25: shift = 162; break;
        case 26: shift = 134; break;
        case 27: shift = 87; break;
        case 28: shift = 81; break;
        case 29: shift = 83; break;
        case 30: shift = 127; break;
        case 31: shift = 151; break;
        case 32: shift = 237; break;
        case 33: shift = 159; break;
        case 34: shift = 141; break;
        case 35: shift = 35; break;
        case 36: shift = 243; break;
        case 37: shift = 34; break;
        case 38: shift = 84; break;
        case 39: shift = 192; break;
        case 40: shift = 62; break;
        case 41: shift = 89; break;
        case 42: shift = 187; break;
        case 43: shift = 170; break;
        case 44: shift = 143; break;
        case 45: shift = 164; break;
        case 46: shift = 101; break;
        case 47: shift = 109; break;
        case 48: shift = 196; break;
        case 49: shift = 150; break;
        case 50: shift = 59; break;
        case 51: shift = 111; break;
        case 52: shift = 45; break;
        case 53: shift = 190; break;
        case 54: shift = 113; break;
        case 55: shift = 185; break;
        case 56: shift = 12; break;
        case 57: shift = 129; break;
        case 58: shift = 211; break;
        case 59: shift = 65; break;
        case 60: shift = 198; break;
        case 61: shift = 88; break;
        case 62: shift = 41; break;
        case 63: shift = 38; break;
        case 64: shift = 97; break;
        case 65: shift = 67; break;
        case 66: shift = 216; break;
        case 67: shift = 205; break;
        case 68: shift = 30; break;
        case 69: shift = 86; break;
        case 70: shift = 24; break;
        case 71: shift = 105; break;
        case 72: shift = 254; break;
        case 73: shift = 250; break;
        case 74: shift = 241; break;
        case 75: shift = 119; break;
        case 76: shift = 102; break;
        case 77: shift = 239; break;
        case 78: shift = 123; break;
        case 79: shift = 116; break;
        case 80: shift = 96; break;
        case 81: shift = 219; break;
        case 82: shift = 224; break;
        case 83: shift = 1; break;
        case 84: shift = 122; break;
        case 85: shift = 207; break;
        case 86: shift = 255; break;
        case 87: shift = 160; break;
        case 88: shift = 204; break;
        case 89: shift = 138; break;
        case 90: shift = 95; break;
        case 91: shift = 17; break;
        case 92: shift = 85; break;
        case 93: shift = 9; break;
        case 94: shift = 215; break;
        case 95: shift = 46; break;
        case 96: shift = 114; break;
        case 97: shift = 193; break;
        case 98: shift = 142; break;
        case 99: shift = 177; break;
        case 100: shift = 148; break;
        case 101: shift = 23; break;
        case 102: shift = 79; break;
        case 103: shift = 19; break;
        case 104: shift = 189; break;
        case 105: shift = 182; break;
        case 106: shift = 169; break;
        case 107: shift = 36; break;
        case 108: shift = 218; break;
        case 109: shift = 248; break;
        case 110: shift = 130; break;
        case 111: shift = 165; break;
        case 112: shift = 69; break;
        case 113: shift = 183; break;
        case 114: shift = 163; break;
        case 115: shift = 240; break;
        case 116: shift = 37; break;
        case 117: shift = 26; break;
        case 118: shift = 126; break;
        case 119: shift = 128; break;
        case 120: shift = 220; break;
        case 121: shift = 20; break;
        case 122: shift = 137; break;
        case 123: shift = 167; break;
        case 124: shift = 232; break;
        case 125: shift = 13; break;
        case 126: shift = 73; break;
        case 127: shift = 174; break;
        case 128: shift = 29; break;
        case 129: shift = 175; break;
        case 130: shift = 124; break;
        case 131: shift = 4; break;
        case 132: shift = 145; break;
        case 133: shift = 52; break;
        case 134: shift = 152; break;
        case 135: shift = 131; break;
        case 136: shift = 184; break;
        case 137: shift = 25; break;
        case 138: shift = 202; break;
        case 139: shift = 8; break;
        case 140: shift = 186; break;
        case 141: shift = 90; break;
        case 142: shift = 168; break;
        case 143: shift = 91; break;
        case 144: shift = 144; break;
        case 145: shift = 56; break;
        case 146: shift = 82; break;
        case 147: shift = 92; break;
        case 148: shift = 158; break;
        case 149: shift = 47; break;
        case 150: shift = 166; break;
        case 151: shift = 49; break;
        case 152: shift = 6; break;
        case 153: shift = 2; break;
        case 154: shift = 234; break;
        case 155: shift = 139; break;
        case 156: shift = 117; break;
        case 157: shift = 108; break;
        case 158: shift = 18; break;
        case 159: shift = 244; break;
        case 160: shift = 94; break;
        case 161: shift = 206; break;
        case 162: shift = 7; break;
        case 163: shift = 140; break;
        case 164: shift = 15; break;
        case 165: shift = 50; break;
        case 166: shift = 210; break;
        case 167: shift = 11; break;
        case 168: shift = 226; break;
        case 169: shift = 68; break;
        case 170: shift = 115; break;
        case 171: shift = 55; break;
        case 172: shift = 104; break;
        case 173: shift = 179; break;
        case 174: shift = 231; break;
        case 175: shift = 60; break;
        case 176: shift = 180; break;
        case 177: shift = 76; break;
        case 178: shift = 21; break;
        case 179: shift = 214; break;
        case 180: shift = 212; break;
        case 181: shift = 98; break;
        case 182: shift = 155; break;
        case 183: shift = 132; break;
        case 184: shift = 64; break;
        case 185: shift = 222; break;
        case 186: shift = 225; break;
        case 187: shift = 93; break;
        case 188: shift = 227; break;
        case 189: shift = 42; break;
        case 190: shift = 249; break;
        case 191: shift = 110; break;
        case 192: shift = 63; break;
        case 193: shift = 125; break;
        case 194: shift = 173; break;
        case 195: shift = 78; break;
        case 196: shift = 53; break;
        case 197: shift = 3; break;
        case 198: shift = 77; break;
        case 199: shift = 191; break;
        case 200: shift = 58; break;
        case 201: shift = 103; break;
        case 202: shift = 247; break;
        case 203: shift = 43; break;
        case 204: shift = 121; break;
        case 205: shift = 235; break;
        case 206: shift = 251; break;
        case 207: shift = 233; break;
        case 208: shift = 80; break;
        case 209: shift = 154; break;
        case 210: shift = 66; break;
        case 211: shift = 171; break;
        case 212: shift = 213; break;
        case 213: shift = 75; break;
        case 214: shift = 32; break;
        case 215: shift = 201; break;
        case 216: shift = 245; break;
        case 217: shift = 246; break;
        case 218: shift = 106; break;
        case 219: shift = 221; break;
        case 220: shift = 107; break;
        case 221: shift = 149; break;
        case 222: shift = 70; break;
        case 223: shift = 54; break;
        case 224: shift = 118; break;
        case 225: shift = 223; break;
        case 226: shift = 61; break;
        case 227: shift = 157; break;
        case 228: shift = 194; break;
        case 229: shift = 71; break;
        case 230: shift = 31; break;
        case 231: shift = 156; break;
        case 232: shift = 72; break;
        case 233: shift = 112; break;
        case 234: shift = 242; break;
        case 235: shift = 99; break;
        case 236: shift = 236; break;
        case 237: shift = 178; break;
        case 238: shift = 147; break;
        case 239: shift = 228; break;
        case 240: shift = 253; break;
        case 241: shift = 33; break;
        case 242: shift = 44; break;
        case 243: shift = 57; break;
        case 244: shift = 135; break;
        case 245: shift = 238; break;
        case 246: shift = 217; break;
        case 247: shift = 133; break;
        case 248: shift = 39; break;
        case 249: shift = 230; break;
        case 250: shift = 27; break;
        case 251: shift = 199; break;
        case 252: shift = 48; break;
        case 253: shift = 176; break;
        case 254: shift = 161; break;
        default: shift = 16; break;
      }
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 0xff;
        }
      }
      e[index] = new String(chars).intern();
    }
    return e[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
