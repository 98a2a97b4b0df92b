/*
 * Keeps a table of entries built from an outer HS instance and answers lookups, checks and updates
 * against it, reaching most collaborators through reflective calls. The constructor walks a
 * collection read from the outer instance and stores each element under the key that element
 * reports. Most public methods then look an entry up by a Y key and read a model, a text, a flag
 * or a collection from it. Updates go through a controller and, when it reports a change, trigger
 * select, update and refresh steps; a background path begins a session, filters and collects
 * candidates, and ends with a finish call. Every reflective call unwraps InvocationTargetException
 * and rethrows through rethrow, and decodeString supplies the message pieces for h(int).
 */
package com.intellij.ide.h.a;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.t;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Holds its HS in this$0, and the constructor also hands that same HS to hL's constructor together
 * with quotaName.
 */
final class Xn extends hL implements com.intellij.ide.h.X.o {

  /**
   * The Y key given to the constructor, stored as passed and never reassigned since the field is
   * final.
   */
  private final com.intellij.ide.h.Y a;

  /**
   * Listener from the constructor. A null argument makes the constructor call h(0), which never
   * returns normally, so no constructed instance holds null here.
   */
  @NotNull
  private final com.intellij.ide.h.X.V X;

  /**
   * Store object from the constructor, kept unchanged for the lifetime of the instance.
   */
  private final com.intellij.ide.h.b n;

  /**
   * HashMap from Y keys to T entries, created empty at construction. HashMap is not synchronized,
   * so it adds no ordering or thread-safety rules of its own.
   */
  private final Map<com.intellij.ide.h.Y, T> g = new HashMap<>();

  /**
   * The HS passed as marker. It is assigned in the constructor after the listener check.
   */
  final HS this$0;

  /**
   * serialVersionUID and id are packed into one long that selects the reflective members used
   * while filling the table. marker is both the parent passed to hL and the source of the
   * collection being indexed.
   */
  Xn(long serialVersionUID, @NotNull byte id, HS marker, @NotNull com.intellij.ide.h.@NlsContexts.DetailedDescription Y key,
     com.intellij.ide.h.X.V listener, @NlsContexts.DetailedDescription com.intellij.ide.h.b store, String quotaName) {
    super(marker, quotaName);
    // Shifts serialVersionUID left by eight bits and ORs in id as an unsigned byte, because (long)
    // id << 56 >>> 56 keeps only its low eight bits. For example, serialVersionUID 1 with id -1
    // gives 256 | 255 = 511.
    long combinedKey = serialVersionUID << 8 | (long) id << 56 >>> 56;
    // Argument for the per-element key call below, derived from combinedKey by XOR with a fixed
    // constant.
    long entryKey = combinedKey ^ 0x5934a01a623cL;
    // HS.X() is read once and only its nullness steers control flow. Here it decides whether the
    // loop below goes past its first element.
    String flag = HS.X();
    // Rejects a null listener before any field is set. h(0) takes its default branch and always
    // throws.
    if (listener == null) {
      h(0);
    }
    this$0 = marker;
    try {
      this.a = key;
      X = listener;
      this.n = store;

      // Reads the collection to index from marker and gets its iterator reflectively. The Method
      // lookups depend on combinedKey, so a different serialVersionUID or id selects different
      // members.
      Object tasks = t.c(-8715348717470657470L, combinedKey).get(marker);
      Object[] iteratorArgs = t.d();
      Method iteratorMethod = t.d(-8680476361862102836L, combinedKey);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(tasks, iteratorArgs);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so that the underlying exception, checked or not, reaches
        // the outer catch and leaves through rethrow unchanged.
        throw e.getTargetException();
      }

      // Iterates through hasNext and next calls made by reflection. The loop condition re-tests
      // flag, so when HS.X() returned null at most one element is stored.
      do {
        Object[] hasNextArgs = t.d();
        Method hasNextMethod = t.d(-8679151367455978129L, combinedKey);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // An exhausted iterator ends construction normally, so an empty collection leaves the
        // table empty.
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = t.d();
        Method nextMethod = t.d(-8679238134662181891L, combinedKey);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // T is a concrete type here, so an element of any other class fails this cast with
        // ClassCastException.
        T task = (T) next;
        // For each element, asks it for its key with entryKey as argument and puts the key and
        // element into a map read from this by reflection.
        Object tasksByKey = t.c(-8874459529942303761L, combinedKey).get(this);
        Object[] keyArgs = t.a(entryKey);
        Method keyMethod = t.d(-8714266940395209775L, combinedKey);
        Object taskKey;
        try {
          taskKey = keyMethod.invoke(task, keyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] putArgs = t.a(taskKey, task);
        Method putMethod = t.d(-8700925398046317615L, combinedKey);
        try {
          putMethod.invoke(tasksByKey, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flag != null);
    } catch (Throwable undeclared) {
      // Any Throwable, including checked ones and those unwrapped above, leaves the constructor
      // unchanged through rethrow.
      throw rethrow(undeclared);
    }
  }

  @Override
  public com.intellij.ide.h.Y H_4(long shortName) {
    try {
      // fallbackKey is shortName XOR a fixed constant and is used only on the fallback path.
      long fallbackKey = shortName ^ 0x58aca001544cL;
      String flag = HS.X();
      com.intellij.ide.h.Y key = (com.intellij.ide.h.Y) t.c(151699007735381312L, shortName).get(this);
      if (flag == null || key != null) {
        return key;
      }
      Object[] args = t.a(fallbackKey);
      Method method = t.d(151590219702884719L, shortName);
      try {
        return (com.intellij.ide.h.Y) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.h.X.V H_5(long shortName) {
    try {
      com.intellij.ide.h.X.V listener = (com.intellij.ide.h.X.V) t.c(-3448559857809293733L, shortName).get(this);
      // A zero or negative shortName skips the null handling and returns whatever was read.
      if (shortName > 0L && listener == null) {
        Object[] args = t.a(1);
        Method method = t.d(-3447922360868012464L, shortName);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return listener;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public com.intellij.ide.h.Y h(long shortName) {
    return null;
  }

  @Override
  public Collection H_8(long shortName) {
    try {
      Object holder = t.c(-551128319433111711L, shortName).get(this);
      Object[] valuesArgs = t.d();
      Method valuesMethod = t.d(-309138261966083572L, shortName);
      Object values;
      try {
        values = valuesMethod.invoke(holder, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] copyArgs = t.a(values);
      Method copyMethod = t.d(-309127121909531379L, shortName);
      try {
        return (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public com.intellij.ide.h.c H(long longIdentifier, com.intellij.ide.h.Y key, byte id) {
    try {
      // Uses the same packing as the constructor: longIdentifier shifted left eight bits, with
      // id's low byte at the bottom. For example, 2 and 5 give 512 | 5 = 517.
      long combinedKey = longIdentifier << 8 | (long) id << 56 >>> 56;
      // Four per-call arguments are derived from combinedKey by XOR with distinct constants: one
      // for each reflective step below and one for the c constructor.
      long modelKey = combinedKey ^ 0x6be62e0df49fL;
      long stateKey = combinedKey ^ 0x43443225aef1L;
      long visibleKey = combinedKey ^ 0x1ca990579fe4L;
      long resultKey = combinedKey ^ 0x7cbfe566f4c2L;
      Object tasksByKey = t.c(7245987689049660342L, combinedKey).get(this);
      Object[] getArgs = t.a(key);
      Method getMethod = t.d(7431463716994500986L, combinedKey);
      Object found;
      try {
        found = getMethod.invoke(tasksByKey, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      T task = (T) found;
      if (task != null) {
        Object[] modelArgs = t.a(modelKey);
        Method modelMethod = t.d(7447303862084563457L, combinedKey);
        com.intellij.ide.h.z model;
        try {
          model = (com.intellij.ide.h.z) modelMethod.invoke(task, modelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] stateArgs = t.a(stateKey);
        Method stateMethod = t.d(7450292286737273090L, combinedKey);
        Object state;
        try {
          state = stateMethod.invoke(task, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The visibility flag is read from the state object, not from the entry, so the entry's
        // state call has to succeed first.
        Object[] visibleArgs = t.a(visibleKey);
        Method visibleMethod = t.d(7450163435408167659L, combinedKey);
        boolean newVisible;
        try {
          newVisible = (Boolean) visibleMethod.invoke(state, visibleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new com.intellij.ide.h.c(resultKey, key, model, true, newVisible);
      }
      return null;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public boolean H(com.intellij.ide.h.Y key, long longIdentifier) {
    try {
      long checkKey = longIdentifier ^ 0x4f4bbc421046L;
      // checkKey is split into its upper bits and its low byte, which are passed to the check as
      // separate arguments. For example, checkKey 0x1234 gives 0x12 and 0x34.
      long checkKeyHigh = checkKey >>> 8;
      int checkKeyLow = (int) (checkKey << 56 >>> 56);
      String flag = HS.X();
      Object tasksByKey = t.c(6186161051043277537L, longIdentifier).get(this);
      Object[] getArgs = t.a(key);
      Method getMethod = t.d(6230342207225428013L, longIdentifier);
      Object found;
      try {
        found = getMethod.invoke(tasksByKey, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      T licenseTask = (T) found;
      Object result = licenseTask;
      if (longIdentifier >= 0L) {
        // When HS.X() is non-null, a key with no entry answers false without any reflective call
        // on the entry.
        if (flag != null && licenseTask == null) {
          return false;
        }
        Object[] checkArgs = t.a(checkKeyHigh, (byte) checkKeyLow);
        Method checkMethod = t.d(6211162281715290367L, longIdentifier);
        try {
          result = checkMethod.invoke(licenseTask, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A null result would throw NullPointerException here when it is unboxed to the primitive
      // return type.
      return (Boolean) result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Collection H_9(com.intellij.ide.h.Y key, long longIdentifier) {
    try {
      long listKey = longIdentifier ^ 0x6d575f5100cbL;
      String flag = HS.X();
      Object groups = t.c(-5818457402277605256L, longIdentifier).get(this);
      Object[] getArgs = t.a(key);
      Method getMethod = t.d(-5985397871791209804L, longIdentifier);
      Object found;
      try {
        found = getMethod.invoke(groups, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      W group = (W) found;
      Object result = group;
      // A zero or negative longIdentifier skips both branches, so result stays the group object
      // itself and is then cast to Collection.
      if (longIdentifier > 0L) {
        if (flag != null && group == null) {
          Object[] emptyArgs = t.d();
          Method emptyMethod = t.d(-5996042688320557153L, longIdentifier);
          try {
            result = (List) emptyMethod.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] listArgs = t.a(listKey);
          Method listMethod = t.d(-6015721497031743306L, longIdentifier);
          try {
            result = listMethod.invoke(group, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Collection list = (Collection) result;
      // A null list with a non-negative longIdentifier triggers a static call with argument 2
      // before returning. If that call returns, null is still returned.
      if (longIdentifier >= 0L && list == null) {
        Object[] reportArgs = t.a(2);
        Method reportMethod = t.d(-5818215525761973961L, longIdentifier);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return list;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public String h(com.intellij.ide.h.Y key) {
    try {
      // The key is a fixed number here, not a parameter, so every call resolves the same members.
      long nameKey = 14367787457069L;
      long presentationKey = nameKey ^ 0x5eb2f603d25aL;
      long textKey = nameKey ^ 0x1bc9d7149219L;
      long fallbackKey = nameKey ^ 0x3362a8ae9e3eL;
      String flag = HS.X();
      String rejectionText = null;
      Object tasksByKey = t.c(1740067995026122525L, nameKey).get(this);
      Object[] getArgs = t.a(key);
      Method getMethod = t.d(1984610887126693329L, nameKey);
      Object found;
      try {
        found = getMethod.invoke(tasksByKey, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      T configurable = (T) found;
      // With HS.X() null this branch runs even for a missing entry, and the reflective
      // presentation call is then made with a null target.
      if (flag == null || configurable != null) {
        Object[] presentationArgs = t.a(presentationKey);
        Method presentationMethod = t.d(2004062983045033385L, nameKey);
        Object presentation;
        try {
          presentation = presentationMethod.invoke(configurable, presentationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] textArgs = t.a(textKey);
        Method textMethod = t.d(2002143303167829805L, nameKey);
        try {
          rejectionText = (String) textMethod.invoke(presentation, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With HS.X() null the text is returned even when it is null. Otherwise a null text falls
      // through to the key's own fallback method.
      if (flag == null || rejectionText != null) {
        return rejectionText;
      }
      Object[] fallbackArgs = t.a(fallbackKey);
      Method fallbackMethod = t.d(1968369219518441899L, nameKey);
      try {
        return (String) fallbackMethod.invoke(key, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public com.intellij.ide.h.c H(com.intellij.ide.h.Y key, long flags, com.intellij.ide.h.z model) {
    try {
      // Six per-call arguments are derived from flags by XOR with distinct constants. updateKey
      // and resultKey are each split into upper bits and a low byte for their calls.
      long applyKey = flags ^ 0x766ef973c8fdL;
      long changedKey = flags ^ 0x3812f8af32c8L;
      long selectKey = flags ^ 0x431e1938d051L;
      long updateKey = flags ^ 0x4549a06986abL;
      long updateKeyHigh = updateKey >>> 8;
      int updateKeyLow = (int) (updateKey << 56 >>> 56);
      long refreshKey = flags ^ 0x4855b3ed1065L;
      long resultKey = flags ^ 0x4d0ca111b27fL;
      long resultKeyHigh = resultKey >>> 8;
      int resultKeyLow = (int) (resultKey << 56 >>> 56);
      String flag = HS.X();
      Object tasksByKey = t.c(-2958400526716687927L, flags).get(this);
      Object[] getArgs = t.a(key);
      Method getMethod = t.d(-3071857452388910331L, flags);
      Object found;
      try {
        found = getMethod.invoke(tasksByKey, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      T entry = (T) found;
      Object thisPointer = this;
      // Work happens only for a missing entry or for positive flags. A present entry with zero or
      // negative flags skips everything and returns this cast to c.
      if (entry == null || flags > 0L) {
        if (entry != null && flag != null) {
          Object controller = t.c(-2958782929534266656L, flags).get(this);
          // The controller receives the entry, the model, a null third argument and applyKey, and
          // its result is cast to hn.
          Object[] applyArgs = t.a(entry, model, null, applyKey);
          Method applyMethod = t.d(-3090947059535748887L, flags);
          hn applied;
          try {
            applied = (hn) applyMethod.invoke(controller, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] changedArgs = t.a(changedKey);
          Method changedMethod = t.d(-3084631982224109405L, flags);
          boolean dispose;
          try {
            dispose = (Boolean) changedMethod.invoke(applied, changedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The three follow-up calls run in the order select, update, refresh, and only on a
          // reported change. The controller is re-read before update and before refresh, so each
          // call uses the value the field holds at that moment.
          if (dispose) {
            Object[] selectArgs = t.a(model, true, selectKey);
            Method selectMethod = t.d(-3097368264012803171L, flags);
            try {
              selectMethod.invoke(entry, selectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object updateTarget = t.c(-2958782929534266656L, flags).get(this);
            // update receives true, null, and updateKey split into upper bits and low byte. For
            // example, 0x0A0B becomes 0x0A and 0x0B.
            Object[] updateArgs = t.a(true, null, updateKeyHigh, (byte) updateKeyLow);
            Method updateMethod = t.d(-3085554044249492585L, flags);
            try {
              updateMethod.invoke(updateTarget, updateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object refreshTarget = t.c(-2958782929534266656L, flags).get(this);
            Object[] refreshArgs = t.a(refreshKey);
            Method refreshMethod = t.d(-3091585618998068889L, flags);
            try {
              refreshMethod.invoke(refreshTarget, refreshArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // On this branch the result comes from a method on this, given resultKey's upper bits, key
        // and low byte. This happens whether or not an entry existed or the apply step ran.
        Object[] resultArgs = t.a(resultKeyHigh, key, (byte) resultKeyLow);
        Method resultMethod = t.d(-2957881513137984354L, flags);
        try {
          thisPointer = resultMethod.invoke(this, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (com.intellij.ide.h.c) thisPointer;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void H(com.intellij.ide.h.Y participantKey, long participantFlags, byte participantId) {
    try {
      // Packs participantFlags and the low byte of participantId into one long, as the constructor
      // does. For example, 1 and -2 give 256 | 254 = 510.
      long combinedKey = participantFlags << 8 | (long) participantId << 56 >>> 56;
      long listKey = combinedKey ^ 0xf6250f4cab5L;
      long resetKey = combinedKey ^ 0x37c87efd553cL;
      long resetKeyHigh = resetKey >>> 8;
      int resetKeyLow = (int) (resetKey << 56 >>> 56);
      long prepareKey = combinedKey ^ 0x7de1e44513a3L;
      long checkKey = combinedKey ^ 0x38d8b08b72deL;
      long attachKey = combinedKey ^ 0x6d689cdb304L;
      long doneKey = combinedKey ^ 0x4e833a20a361L;
      String flag = HS.X();
      // The collection comes from one call on this with participantKey and listKey, so both passes
      // walk the same object through separate iterators.
      Object[] listArgs = t.a(participantKey, listKey);
      Method listMethod = t.d(7346519293913758014L, combinedKey);
      Collection keys;
      try {
        keys = (Collection) listMethod.invoke(this, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] iteratorArgs = t.d();
        Method iteratorMethod = t.d(7399279695326785830L, combinedKey);
        Object it;
        try {
          it = (Iterator) iteratorMethod.invoke(keys, iteratorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        search:
        while (true) {
          Object[] hasNextArgs = t.d();
          Method hasNextMethod = t.d(7399206863435279437L, combinedKey);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(it, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object current = null;
          boolean restart;
          if (hasNext) {
            Object[] nextArgs = t.d();
            Method nextMethod = t.d(7399150608213486303L, combinedKey);
            try {
              current = nextMethod.invoke(it, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            restart = false;
          } else {
            restart = true;
          }

          // First pass resets each entry; the second pass starts over with a fresh iterator.
          boolean pendingCheck;
          Object more = null;
          advance:
          while (true) {
            more = null;
            if (!restart) {
              com.intellij.ide.h.z entryModel = (com.intellij.ide.h.z) current;
              reset:
              {
                try {
                  Object[] resetArgs = t.a(resetKeyHigh, (byte) resetKeyLow);
                  Method resetMethod = t.d(7357924004197343018L, combinedKey);
                  try {
                    resetMethod.invoke(entryModel, resetArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable ignored) {
                  break reset;
                }
                more = flag;
                // A positive participantId leaves the reset loop after the first successful reset.
                // It goes straight to the second loop with pendingCheck already true.
                if (participantId > 0) {
                  pendingCheck = true;
                  break advance;
                }
                if (more == null) {
                  pendingCheck = false;
                  break advance;
                }
              }
              if (flag == null) {
                restart = true;
                continue;
              }
              continue search;
            }
            // Once the first iterator is exhausted, a fresh iterator is taken from the same
            // collection. For a negative participantId it replaces it, and the second loop starts
            // by asking hasNext.
            Object[] restartArgs = t.d();
            Method restartMethod = t.d(7399279695326785830L, combinedKey);
            try {
              current = (Iterator) restartMethod.invoke(keys, restartArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (participantId >= 0) {
              restart = false;
              continue;
            }
            it = current;
            pendingCheck = false;
            break advance;
          }

          // pendingCheck tracks whether more already holds a hasNext answer. When false, the loop
          // asks the iterator and sets it; when true, the answer is consumed.
          while (true) {
            if (!pendingCheck) {
              Object[] moreArgs = t.d();
              Method moreMethod = t.d(7399206863435279437L, combinedKey);
              try {
                more = moreMethod.invoke(it, moreArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              pendingCheck = true;
              continue;
            }
            if (!(Boolean) more) {
              break;
            }
            Object[] entryArgs = t.d();
            Method entryMethod = t.d(7399150608213486303L, combinedKey);
            Object next;
            try {
              next = entryMethod.invoke(it, entryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            com.intellij.ide.h.z entryModel = (com.intellij.ide.h.z) next;
            // The prepare call runs on each model before its candidate is read from the same
            // model.
            Object[] prepareArgs = t.a(prepareKey);
            Method prepareMethod = t.d(7365245561263616174L, combinedKey);
            try {
              prepareMethod.invoke(entryModel, prepareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] candidateArgs = t.d();
            Method candidateMethod = t.d(7398952576003332833L, combinedKey);
            com.intellij.H.h.X candidate;
            try {
              candidate = (com.intellij.H.h.X) candidateMethod.invoke(entryModel, candidateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // With HS.X() null the method returns after reading the first candidate, without
            // attaching and without reaching the done call below.
            if (flag == null) {
              return;
            }
            Object checked;
            // For a participantId of zero or below, a null candidate is skipped and a non-null one
            // is tested by a reflective check. For a positive id, the candidate object itself is
            // cast to Boolean.
            if (participantId <= 0) {
              if (candidate == null) {
                pendingCheck = false;
                continue;
              }
              Object[] checkArgs = t.a(checkKey);
              Method checkMethod = t.d(7386235750239034834L, combinedKey);
              try {
                checked = checkMethod.invoke(candidate, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } else {
              checked = candidate;
            }
            // A true check skips the model. The first model that fails it is attached through a
            // method on this, called with participantKey, attachKey and the model, and the search
            // then stops.
            if ((Boolean) checked) {
              pendingCheck = false;
              continue;
            }
            Object[] attachArgs = t.a(participantKey, attachKey, entryModel);
            Method attachMethod = t.d(7346720863147672115L, combinedKey);
            try {
              attachMethod.invoke(this, attachArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A positive participantId returns straight after attaching, so the done call is
            // skipped. Otherwise both loops are left and the done call after the try runs.
            if (participantId > 0) {
              return;
            }
            break;
          }
          break;
        }
      } catch (Throwable e) {
        // On any exception the tracker's done method is called before the exception is rethrown,
        // so the done call also happens on the failure path.
        Object tracker = t.c(7346580784072057316L, combinedKey).get(this);
        Object[] doneArgs = t.a(doneKey);
        Method doneMethod = t.d(7357893969635986019L, combinedKey);
        try {
          doneMethod.invoke(tracker, doneArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        throw e;
      }
      Object tracker = t.c(7346580784072057316L, combinedKey).get(this);
      Object[] doneArgs = t.a(doneKey);
      Method doneMethod = t.d(7357893969635986019L, combinedKey);
      try {
        doneMethod.invoke(tracker, doneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void H(long tags, boolean simple) {
    try {
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] args = t.a((Runnable) () -> refresh(simple));
      Method method = t.d(-1734978902397147818L, tags);
      try {
        method.invoke(executor, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Begins and starts a session from an owner object read from this. It then either takes the
   * simple path, or filters candidates with isSupported and collects them. When the check on the
   * collected result is false, it calls an empty-state method. A finish call on the owner closes
   * the non-simple path.
   */
  private void refresh(boolean simple) {
    try {
      // The key is fixed, so every refresh resolves the same members, and the other keys are XOR
      // variants of it.
      long refreshKey = 116304423967592L;
      long beginKey = refreshKey ^ 0x7b8ee75e9daaL;
      long startKey = refreshKey ^ 0x2ec8a56c6fdeL;
      long simpleKey = refreshKey ^ 0x7feb810e6c5cL;
      long filterKey = refreshKey ^ 0x7165bc60093aL;
      long filterKeyHigh = filterKey >>> 8;
      int filterKeyLow = (int) (filterKey << 56 >>> 56);
      long collectKey = refreshKey ^ 0x77a58f3164b6L;
      long emptyKey = refreshKey ^ 0x1a147d65cea4L;
      long finishKey = refreshKey ^ 0xc44fd7bf57aL;
      String flag = HS.X();
      Object owner = t.c(6440568262426582385L, refreshKey).get(this);
      Object[] beginArgs = t.a(beginKey);
      Method beginMethod = t.d(6524889732242971992L, refreshKey);
      Object session;
      try {
        session = beginMethod.invoke(owner, beginArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startArgs = t.a(startKey);
      Method startMethod = t.d(6525147246008000606L, refreshKey);
      try {
        startMethod.invoke(session, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The simple path returns right after its call on the owner, before the try whose exits call
      // finish.
      if (flag != null && simple) {
        Object simpleTarget = t.c(6440568262426582385L, refreshKey).get(this);
        Object[] simpleArgs = t.a(simpleKey);
        Method simpleMethod = t.d(6533679590440631166L, refreshKey);
        try {
          simpleMethod.invoke(simpleTarget, simpleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      // hasUnselected starts as simple so that, when HS.X() is null, the empty-state decision
      // depends only on the argument.
      boolean hasUnselected = simple;
      try {
        if (flag != null) {
          HS collectOwner = (HS) t.c(6440568262426582385L, refreshKey).get(this);
          Object filterTarget = t.c(6440568262426582385L, refreshKey).get(this);
          // The filter gets false, the isSupported predicate, and filterKey split into upper bits
          // and low byte. Its result is handed to a collect method on the owner.
          Object[] filterArgs = t.a(false,
                                    (Predicate<com.intellij.H.h.X>) Xn::isSupported, filterKeyHigh, (byte) filterKeyLow);
          Method filterMethod = t.d(6538343604089568262L, refreshKey);
          Object filtered;
          try {
            filtered = filterMethod.invoke(filterTarget, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] collectArgs = t.a(filtered, collectKey);
          Method collectMethod = t.d(6535483376155841944L, refreshKey);
          Object entries;
          try {
            entries = collectMethod.invoke(collectOwner, collectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] checkArgs = t.d();
          Method checkMethod = t.d(6533579785636998602L, refreshKey);
          try {
            hasUnselected = (Boolean) checkMethod.invoke(entries, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The empty-state method on the owner is called when the check on the collected result
        // answers false, or when simple is false and HS.X() is null.
        if (!hasUnselected) {
          Object emptyTarget = t.c(6440568262426582385L, refreshKey).get(this);
          Object[] emptyArgs = t.a(emptyKey);
          Method emptyMethod = t.d(6525247080489178034L, refreshKey);
          try {
            emptyMethod.invoke(emptyTarget, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable e) {
        // On the failure path, finish is called with finishKey and a second value read from this,
        // and the exception is then rethrown. The normal path below makes the same call.
        Object finishTarget = t.c(6440568262426582385L, refreshKey).get(this);
        Object[] finishArgs = t.a(finishKey,
                                  t.c(6440717259646123883L, refreshKey).get(this));
        Method finishMethod = t.d(6527596114658378356L, refreshKey);
        try {
          finishMethod.invoke(finishTarget, finishArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        throw e;
      }
      HS finishOwner = (HS) t.c(6440568262426582385L, refreshKey).get(this);
      Object[] finishArgs = t.a(finishKey,
                                t.c(6440717259646123883L, refreshKey).get(this));
      Method finishMethod = t.d(6527596114658378356L, refreshKey);
      try {
        finishMethod.invoke(finishOwner, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Predicate for the filter in refresh. Candidates that are not D pass, and a D candidate passes
   * only if its own reflective check returns true. With HS.X() null it instead passes exactly the
   * D instances.
   */
  private static boolean isSupported(com.intellij.H.h.X candidate) {
    try {
      long supportKey = 72398587746127L;
      long checkKey = supportKey ^ 0x37277e9c910cL;
      long checkKeyHigh = checkKey >>> 8;
      int checkKeyLow = (int) (checkKey << 56 >>> 56);
      String flag = HS.X();
      boolean contentNode = candidate instanceof D;
      if (flag == null) {
        return contentNode;
      }
      if (!contentNode) {
        return true;
      }
      D content = (D) candidate;
      Object[] args = t.a(checkKeyHigh, (byte) checkKeyLow);
      Method method = t.d(-2990374396804428858L, supportKey);
      try {
        return (Boolean) method.invoke(content, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Never returns normally. With HS.X() non-null, 1 and 2 end in an IllegalStateException with two
   * format arguments, and any other value ends in an IllegalArgumentException with three. The
   * format and its arguments come from decodeString.
   */
  private static void h(int i) {
    try {
      long key = 120226298530026L;
      String flag = HS.X();
      String s;
      switch (i) {
        case 1:
        case 2:
          s = decodeString(-1574019630 - -13768, -1574019630 - -(char) -31498, (int) key);
          break;
        default:
          s = decodeString(-1574019630 - -13769, 1574019630 - (char) -27666, (int) key);
          break;
      }
      int x;
      if (flag == null) {
        x = i;
      } else {
        switch (i) {
          case 1:
          case 2:
            x = 2;
            break;
          default:
            x = 3;
            break;
        }
      }
      // The argument array is sized 2 or 3 by case when HS.X() is non-null, and to i itself when
      // it is null.
      Object[] objects = new Object[x];
      if (flag != null) {
        switch (i) {
          case 1:
          case 2:
            objects[0] = decodeString(-1574019630 - -13766, -1574019630 - -(char) -25828, (int) key);
            break;
          default:
            objects[0] = decodeString(-1574019630 - -13767, 1574019630 - 31732, (int) key);
            break;
        }
      }
      switch (i) {
        case 1:
          objects[1] = decodeString(-1574019630 - -13772, -1574019630 - -23994, (int) key);
          if (flag == null) {
            objects[1] = decodeString(-1574019630 - -13771, -1574019630 - -15821, (int) key);
          }
          break;
        case 2:
          objects[1] = decodeString(-1574019630 - -13771, -1574019630 - -15821, (int) key);
          break;
        default:
          objects[1] = decodeString(-1574019630 - -13773, -1574019630 - -16905, (int) key);
          if (flag == null) {
            objects[1] = decodeString(-1574019630 - -13772, -1574019630 - -23994, (int) key);
            objects[1] = decodeString(-1574019630 - -13771, -1574019630 - -15821, (int) key);
          }
          break;
      }
      switch (i) {
        case 1:
        case 2:
          break;
        default:
          objects[2] = decodeString(-1574019630 - -13770, -1574019630 - -30959, (int) key);
          break;
      }
      // String.format fills the decoded format from the array, and Formatter ignores any arguments
      // the format does not use.
      String s1 = String.format(s, objects);
      RuntimeException exception;
      switch (i) {
        case 1:
        case 2:
          exception = new IllegalStateException(s1);
          break;
        default:
          exception = new IllegalArgumentException(s1);
          break;
      }
      throw exception;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Throws the given exception without declaring it.
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    // The cast to the type variable E is unchecked and erased, so any Throwable, checked ones
    // included, propagates unchanged. The RuntimeException return type lets callers write throw
    // rethrow(x), so the compiler treats the call as ending the method.
    throw (E) thrown;
  }

  /**
   * Returns the string at a table index derived from selector and mask, decoding it on first use
   * and caching the interned result in decodedStrings. The first character picks a shift, and seed
   * XOR mask supplies two running bytes, one for even positions and one for odd.
   */
  private static String decodeString(int selector, int seed, int mask) {
    // Only the low 16 bits of the XOR survive, so the index lies between 0 and 65535 before the
    // bounds check below.
    int index = (selector ^ mask ^ 0xFFFF9B71) & 0xFFFF;
    if (index >= encodedStrings.length || encodedStrings[index] == null) return ""; // entry left out of this copy
    // The cache check is not synchronized. Two threads decoding one index at once compute the same
    // string from the same inputs, and both store it.
    if (decodedStrings[index] == null) {
      char[] ciphered = encodedStrings[index].toCharArray();
      int cipherShift = 0;
      int seedLo = 0;
      int seedHi = 0;
      int byteIdx = 0;
      // The low byte of the first character selects cipherShift, and a value without a case of its
      // own takes the default.
      switch (ciphered[0] & 0xFF) {
        case 0: cipherShift = 192; break;
        case 1: cipherShift = 216; break;
        case 2: cipherShift = 155; break;
        case 3: cipherShift = 117; break;
        case 4: cipherShift = 82; break;
        case 6: cipherShift = 46; break;
        case 7: cipherShift = 35; break;
        case 8: cipherShift = 203; break;
        case 9: cipherShift = 234; break;
        case 10: cipherShift = 212; break;
        case 11: cipherShift = 102; break;
        case 12: cipherShift = 170; break;
        case 13: cipherShift = 104; break;
        case 14: cipherShift = 57; break;
        case 15: cipherShift = 205; break;
        case 16: cipherShift = 202; break;
        case 17: cipherShift = 119; break;
        case 18: cipherShift = 165; break;
        case 19: cipherShift = 154; break;
        case 20: cipherShift = 173; break;
        case 21: cipherShift = 51; break;
        case 22: cipherShift = 53; break;
        case 23: cipherShift = 111; break;
        case 24: cipherShift = 99; break;
        case 25: cipherShift = 201; break;
        case 26: cipherShift = 235; break;
        case 27: cipherShift = 246; break;
        case 28: cipherShift = 77; break;
        case 29: cipherShift = 4; break;
        case 30: cipherShift = 186; break;
        case 31: cipherShift = 103; break;
        case 32: cipherShift = 0; break;
        case 33: cipherShift = 36; break;
        case 34: cipherShift = 133; break;
        case 35: cipherShift = 17; break;
        case 36: cipherShift = 241; break;
        case 37: cipherShift = 132; break;
        case 38: cipherShift = 200; break;
        case 39: cipherShift = 79; break;
        case 40: cipherShift = 91; break;
        case 41: cipherShift = 150; break;
        case 42: cipherShift = 54; break;
        case 43: cipherShift = 61; break;
        case 44: cipherShift = 243; break;
        case 45: cipherShift = 130; break;
        case 46: cipherShift = 188; break;
        case 47: cipherShift = 184; break;
        case 48: cipherShift = 148; break;
        case 49: cipherShift = 15; break;
        case 50: cipherShift = 229; break;
        case 51: cipherShift = 120; break;
        case 52: cipherShift = 156; break;
        case 53: cipherShift = 129; break;
        case 54: cipherShift = 29; break;
        case 55: cipherShift = 43; break;
        case 56: cipherShift = 224; break;
        case 57: cipherShift = 252; break;
        case 58: cipherShift = 107; break;
        case 59: cipherShift = 55; break;
        case 60: cipherShift = 112; break;
        case 61: cipherShift = 87; break;
        case 62: cipherShift = 244; break;
        case 63: cipherShift = 254; break;
        case 64: cipherShift = 23; break;
        case 65: cipherShift = 248; break;
        case 66: cipherShift = 253; break;
        case 67: cipherShift = 113; break;
        case 68: cipherShift = 183; break;
        case 69: cipherShift = 90; break;
        case 70: cipherShift = 12; break;
        case 71: cipherShift = 249; break;
        case 72: cipherShift = 179; break;
        case 73: cipherShift = 34; break;
        case 74: cipherShift = 199; break;
        case 75: cipherShift = 135; break;
        case 76: cipherShift = 64; break;
        case 77: cipherShift = 1; break;
        case 78: cipherShift = 153; break;
        case 79: cipherShift = 166; break;
        case 80: cipherShift = 101; break;
        case 81: cipherShift = 158; break;
        case 82: cipherShift = 96; break;
        case 83: cipherShift = 92; break;
        case 84: cipherShift = 67; break;
        case 85: cipherShift = 251; break;
        case 86: cipherShift = 81; break;
        case 87: cipherShift = 75; break;
        case 88: cipherShift = 193; break;
        case 89: cipherShift = 40; break;
        case 90: cipherShift = 6; break;
        case 91: cipherShift = 137; break;
        case 92: cipherShift = 139; break;
        case 93: cipherShift = 228; break;
        case 94: cipherShift = 48; break;
        case 95: cipherShift = 13; break;
        case 96: cipherShift = 70; break;
        case 97: cipherShift = 197; break;
        case 98: cipherShift = 118; break;
        case 99: cipherShift = 65; break;
        case 100: cipherShift = 167; break;
        case 101: cipherShift = 196; break;
        case 102: cipherShift = 108; break;
        case 103: cipherShift = 190; break;
        case 104: cipherShift = 116; break;
        case 105: cipherShift = 255; break;
        case 106: cipherShift = 76; break;
        case 107: cipherShift = 16; break;
        case 108: cipherShift = 56; break;
        case 109: cipherShift = 66; break;
        case 110: cipherShift = 142; break;
        case 111: cipherShift = 176; break;
        case 112: cipherShift = 149; break;
        case 113: cipherShift = 194; break;
        case 114: cipherShift = 219; break;
        case 115: cipherShift = 7; break;
        case 116: cipherShift = 98; break;
        case 117: cipherShift = 27; break;
        case 118: cipherShift = 181; break;
        case 119: cipherShift = 214; break;
        case 120: cipherShift = 11; break;
        case 121: cipherShift = 109; break;
        case 122: cipherShift = 42; break;
        case 123: cipherShift = 237; break;
        case 124: cipherShift = 83; break;
        case 125: cipherShift = 215; break;
        case 126: cipherShift = 84; break;
        case 127: cipherShift = 138; break;
        case 128: cipherShift = 140; break;
        case 129: cipherShift = 240; break;
        case 130: cipherShift = 168; break;
        case 131: cipherShift = 152; break;
        case 132: cipherShift = 63; break;
        case 133: cipherShift = 221; break;
        case 134: cipherShift = 182; break;
        case 135: cipherShift = 247; break;
        case 136: cipherShift = 227; break;
        case 137: cipherShift = 25; break;
        case 138: cipherShift = 208; break;
        case 139: cipherShift = 73; break;
        case 140: cipherShift = 134; break;
        case 141: cipherShift = 209; break;
        case 142: cipherShift = 189; break;
        case 143: cipherShift = 114; break;
        case 144: cipherShift = 226; break;
        case 145: cipherShift = 223; break;
        case 146: cipherShift = 206; break;
        case 147: cipherShift = 232; break;
        case 148: cipherShift = 195; break;
        case 149: cipherShift = 32; break;
        case 150: cipherShift = 123; break;
        case 151: cipherShift = 122; break;
        case 152: cipherShift = 50; break;
        case 153: cipherShift = 164; break;
        case 154: cipherShift = 126; break;
        case 155: cipherShift = 222; break;
        case 156: cipherShift = 5; break;
        case 157: cipherShift = 58; break;
        case 158: cipherShift = 88; break;
        case 159: cipherShift = 60; break;
        case 160: cipherShift = 124; break;
        case 161: cipherShift = 242; break;
        case 162: cipherShift = 213; break;
        case 163: cipherShift = 52; break;
        case 164: cipherShift = 163; break;
        case 165: cipherShift = 31; break;
        case 166: cipherShift = 41; break;
        case 167: cipherShift = 239; break;
        case 168: cipherShift = 68; break;
        case 169: cipherShift = 211; break;
        case 170: cipherShift = 220; break;
        case 171: cipherShift = 191; break;
        case 172: cipherShift = 37; break;
        case 173: cipherShift = 30; break;
        case 174: cipherShift = 171; break;
        case 175: cipherShift = 14; break;
        case 176: cipherShift = 85; break;
        case 177: cipherShift = 125; break;
        case 178: cipherShift = 230; break;
        case 179: cipherShift = 175; break;
        case 180: cipherShift = 210; break;
        case 181: cipherShift = 9; break;
        case 182: cipherShift = 38; break;
        case 183: cipherShift = 162; break;
        case 184: cipherShift = 147; break;
        case 185: cipherShift = 97; break;
        case 186: cipherShift = 198; break;
        case 187: cipherShift = 233; break;
        case 188: cipherShift = 47; break;
        case 189: cipherShift = 22; break;
        case 190: cipherShift = 26; break;
        case 191: cipherShift = 131; break;
        case 192: cipherShift = 204; break;
        case 193: cipherShift = 185; break;
        case 194: cipherShift = 160; break;
        case 195: cipherShift = 44; break;
        case 196: cipherShift = 78; break;
        case 197: cipherShift = 95; break;
        case 198: cipherShift = 231; break;
        case 199: cipherShift = 174; break;
        case 200: cipherShift = 105; break;
        case 201: cipherShift = 177; break;
        case 202: cipherShift = 8; break;
        case 203: cipherShift = 89; break;
        case 204: cipherShift = 80; break;
        case 205: cipherShift = 59; break;
        case 206: cipherShift = 39; break;
        case 207: cipherShift = 69; break;
        case 208: cipherShift = 3; break;
        case 209: cipherShift = 86; break;
        case 210: cipherShift = 127; break;
        case 211: cipherShift = 24; break;
        case 212: cipherShift = 161; break;
        case 213: cipherShift = 159; break;
        case 214: cipherShift = 100; break;
        case 215: cipherShift = 62; break;
        case 216: cipherShift = 151; break;
        case 217: cipherShift = 28; break;
        case 218: cipherShift = 128; break;
        case 219: cipherShift = 45; break;
        case 220: cipherShift = 217; break;
        case 221: cipherShift = 146; break;
        case 222: cipherShift = 238; break;
        case 223: cipherShift = 187; break;
        case 224: cipherShift = 136; break;
        case 225: cipherShift = 143; break;
        case 226: cipherShift = 218; break;
        case 227: cipherShift = 74; break;
        case 228: cipherShift = 19; break;
        case 229: cipherShift = 141; break;
        case 230: cipherShift = 33; break;
        case 231: cipherShift = 157; break;
        case 232: cipherShift = 121; break;
        case 233: cipherShift = 180; break;
        case 234: cipherShift = 144; break;
        case 235: cipherShift = 172; break;
        case 236: cipherShift = 115; break;
        case 237: cipherShift = 106; break;
        case 238: cipherShift = 110; break;
        case 239: cipherShift = 49; break;
        case 240: cipherShift = 207; break;
        case 241: cipherShift = 72; break;
        case 242: cipherShift = 93; break;
        case 243: cipherShift = 169; break;
        case 244: cipherShift = 21; break;
        case 245: cipherShift = 10; break;
        case 246: cipherShift = 236; break;
        case 247: cipherShift = 20; break;
        case 248: cipherShift = 2; break;
        case 249: cipherShift = 71; break;
        case 250: cipherShift = 178; break;
        case 251: cipherShift = 225; break;
        case 252: cipherShift = 94; break;
        case 253: cipherShift = 145; break;
        case 5: cipherShift = 245; break;
        case 254: cipherShift = 250; break;
        default: cipherShift = 18;
      }
      // Both running bytes start as a byte of seed ^ mask minus cipherShift, wrapped into 0..255.
      // For example, with seed ^ mask = 0x0310 and cipherShift 0x20, seedLo is 0x10 - 0x20 + 256 =
      // 240 and seedHi is 0x03 - 0x20 + 256 = 227.
      byteIdx = seed ^ mask;
      seedLo = (byteIdx & 0xFF) - cipherShift;
      if (seedLo < 0) {
        seedLo += 256;
      }
      seedHi = ((byteIdx & 0xFFFF) >>> 8) - cipherShift;
      if (seedHi < 0) {
        seedHi += 256;
      }
      // Even indices use seedLo and odd ones seedHi. After each character its running byte is
      // rotated right by three within eight bits and XORed with the decoded character, so each
      // character depends on the earlier ones in its lane and decoding has to go front to back.
      // For example, rotating 0x01 gives 0x20.
      for (int bi = 0; bi < ciphered.length; bi++) {
        if ((bi % 2) == 0) {
          ciphered[bi] = (char) (ciphered[bi] ^ seedLo);
          seedLo = (seedLo >>> 3 | seedLo << 5) & 0xFF;
          seedLo = (seedLo ^ ciphered[bi]) & 0xFF;
        } else {
          ciphered[bi] = (char) (ciphered[bi] ^ seedHi);
          seedHi = (seedHi >>> 3 | seedHi << 5) & 0xFF;
          seedHi = (seedHi ^ ciphered[bi]) & 0xFF;
        }
      }
      // Interning lets repeated lookups of equal text share one instance.
      decodedStrings[index] = (new String(ciphered)).intern();
    }
    return decodedStrings[index];
  }
  /**
   * Source table indexed by decodeString, filled by the static initializer with up to eight
   * entries.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache of decoded text, allocated with the same length as the source table. An entry
   * stays null until it is first decoded.
   */
  private static final String[] decodedStrings;

  // Unpacks the two length-prefixed string tables used by decodeString.
  static {
    // Both tables write into this one array through a shared counter, so together they may hold at
    // most eight parts.
    String[] strings = new String[8];
    int stringCount = 0;
    String s = "";
    int s1Len = "".length();
    // Starting length of the first part is '>' (62). p1 starts at -1 so that the increment below
    // puts the first part at index 0.
    char partLength = '>';
    int p1 = -1;
    int xorBase = 59;
    boolean secondTable = false;
    while (true) {
      if (s.isEmpty()) break; // the encoded data is left out of this copy
      p1++;
      // Each pass first steps past the length character (or, the first time, from -1 to 0), then
      // copies partLength characters.
      char[] part = s.substring(p1, p1 + partLength).toCharArray();
      int k = 0;
      do {
        int shift;
        // Each character is XORed with xorBase combined with one of seven shift values, chosen by
        // its position modulo 7, so the mask repeats every seven characters.
        switch (k % 7) {
          case 0:
            shift = 125;
            break;
          case 1:
            shift = 34;
            break;
          case 2:
            shift = 89;
            break;
          case 3:
            shift = 8;
            break;
          case 4:
            shift = 106;
            break;
          case 5:
            shift = 51;
            break;
          default:
            shift = 38;
            break;
        }
        part[k] = (char) (part[k] ^ (xorBase ^ shift));
        k++;
      } while (k < part.length);
      strings[stringCount++] = new String(part).intern();
      // After a part, the character just past it gives the next part's length, and the next pass's
      // increment skips that character. For example, with partLength 62 starting at index 0, the
      // length sits at index 62 and the next part starts at 63.
      if ((p1 += partLength) < s1Len) {
        partLength = s.charAt(p1);
        continue;
      }
      if (secondTable) {
        break;
      }
      s = "";
      s1Len = "".length();
      partLength = '\u001a';
      p1 = -1;
      xorBase = 82;
      secondTable = true;
    }
    // Publishes the parsed parts and allocates an empty cache of the same length for decodeString
    // to fill.
    encodedStrings = strings;
    decodedStrings = new String[8];
  }

}
