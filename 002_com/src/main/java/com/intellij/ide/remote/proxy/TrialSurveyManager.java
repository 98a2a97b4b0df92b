package com.intellij.ide.remote.proxy;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.trial.ControlToken;
import com.intellij.ide.remote.FeedbackContext;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.consent2.RemoteProxy;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.RemoteProjectProxy;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.trial.flow.SurveyView;
import com.intellij.ide.trial.result.TerminalActionBar;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.survey.model.SurveyResponse;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class TrialSurveyManager extends SurveyFlowBase implements Descriptor {

  private static final Logger LOG = Logger.getInstance(TrialSurveyManager.class);

  private final List<LicenseGroup> handlers;

  private final RemoteProjectProxy actions;

  private final Executor executor;

  public TrialSurveyManager(@NotNull SessionInfo sessionInfo,
                            @NotNull ConsentController controller,
                            @NotNull RemoteProxy remoteProxy,
                            @NotNull EntryGroup entryGroup,
                            @NotNull List<LicenseGroup> groups,
                            @NotNull long key,
                            @NotNull Executor executor) throws IllegalAccessException {
    super(key ^ 0x30525ce42c8aL, sessionInfo, controller, remoteProxy,
          (ComponentContext) ReflectionHelper.field(1122420499645932123L, key).get(null));
    long checkKey = key ^ 0xaafc291bd3aL;
    long entryKey = key ^ 0x31cfbbdac99L;
    long entryKeyHigh = entryKey >>> 8;
    int entryKeyLow = (int) (entryKey << 56 >>> 56);
    long itemKey = key ^ 0x31cfbbdac99L;
    long itemKeyHigh = itemKey >>> 8;
    int itemKeyLow = (int) (itemKey << 56 >>> 56);
    long actionsKey = key ^ 0x52ad37540546L;
    long actionsKeyHigh = actionsKey >>> 8;
    int actionsKeyLow = (int) (actionsKey << 56 >>> 56);
    long listenerKey = key ^ 0x2c3aabd69450L;
    ControlToken[] tokens = ControlState.current();
    try {
      this.executor = executor;
      Object[] checkArgs = ReflectionHelper.args(checkKey, groups);
      Method checkMethod = ReflectionHelper.method(1121797447583331634L, key);
      try {
        checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.handlers = new ArrayList<>();
      Object[] entryArgs = ReflectionHelper.args(entryKeyHigh,
          ReflectionHelper.field(1122136849203103007L, key).get(null), (Consumer<ItemEvent>) event -> {
            try {
              long handlerKey = 40759974576059L;
              Object[] handlerArgs = ReflectionHelper.args(ReflectionHelper.field(4450345254309246799L,
                  handlerKey).get(null), handlerKey ^ 0x75350a457525L, event);
              Method handlerMethod = ReflectionHelper.method(4460413923003301606L, handlerKey);
              try {
                handlerMethod.invoke(entryGroup, handlerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, (byte) entryKeyLow);
      Method entryMethod = ReflectionHelper.method(906023344525887794L, key);
      try {
        entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionHelper.args(itemKeyHigh,
          ReflectionHelper.field(1122136849203103007L, key).get(null), (Consumer<ItemEvent>) event -> {
            try {
              long handlerKey = 48671748731278L;
              Object[] handlerArgs = ReflectionHelper.args(ReflectionHelper.field(3744677361714968954L,
                  handlerKey).get(null), handlerKey ^ 0x7c6367c07b10L, event);
              Method handlerMethod = ReflectionHelper.method(3518296086136257643L, handlerKey);
              try {
                handlerMethod.invoke(this, handlerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, (byte) itemKeyLow);
      Method eventMethod = ReflectionHelper.method(1132469363031401838L, key);
      try {
        eventMethod.invoke(entryGroup, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object entryTarget = ReflectionHelper.field(1121726255802518372L, key).get(this);
      Object[] entryTargetArgs = ReflectionHelper.args(entryGroup);
      Method entryTargetMethod = ReflectionHelper.method(905035536192017535L, key);
      try {
        entryTargetMethod.invoke(entryTarget, entryTargetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object groupsTarget = ReflectionHelper.field(1121726255802518372L, key).get(this);
      Object[] groupsTargetArgs = ReflectionHelper.args(groups);
      Method groupsTargetMethod = ReflectionHelper.method(1148912663994399640L, key);
      try {
        groupsTargetMethod.invoke(groupsTarget, groupsTargetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.actions = new RemoteProjectProxy(remoteProxy, actionsKeyHigh, (byte) actionsKeyLow, controller, sessionInfo);
      Object[] listenerArgs = ReflectionHelper.args(listenerKey, sessionInfo);
      Method listenerMethod = ReflectionHelper.method(1121945295021448402L, key);
      try {
        listenerMethod.invoke(this, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorMethod = ReflectionHelper.method(917860040834108408L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(groups, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.method(916853840660743771L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = ReflectionHelper.noArgs();
          Method nextMethod = ReflectionHelper.method(916766764217811145L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          LicenseGroup group = (LicenseGroup) next;
          Object[] stateArgs = ReflectionHelper.args(itemKeyHigh,
              ReflectionHelper.field(1121330843436071303L, key).get(null), (Consumer<ItemState>) state -> {
                try {
                  long handlerKey = 104776778901211L;
                  Object[] handlerArgs = ReflectionHelper.args(ReflectionHelper.field(-1963619165621071177L,
                      handlerKey).get(null), handlerKey ^ 0xf6c1f24ac45L, state);
                  Method handlerMethod = ReflectionHelper.method(-1763708283204883650L, handlerKey);
                  try {
                    handlerMethod.invoke(this, handlerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              }, (byte) itemKeyLow);
          Method stateMethod = ReflectionHelper.method(1132469363031401838L, key);
          try {
            stateMethod.invoke(group, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] groupEventArgs = ReflectionHelper.args(itemKeyHigh,
              ReflectionHelper.field(1122136849203103007L, key).get(null), (Consumer<ItemEvent>) event -> {
                try {
                  long handlerKey = 83389623917126L;
                  Object[] handlerArgs = ReflectionHelper.args(ReflectionHelper.field(6358981156017656498L,
                      handlerKey).get(null), handlerKey ^ 0x1bf0896210d8L, event);
                  Method handlerMethod = ReflectionHelper.method(6564867500460087203L, handlerKey);
                  try {
                    handlerMethod.invoke(this, handlerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              }, (byte) itemKeyLow);
          Method groupEventMethod = ReflectionHelper.method(1132469363031401838L, key);
          try {
            groupEventMethod.invoke(group, groupEventArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = ReflectionHelper.args(itemKeyHigh,
              ReflectionHelper.field(1130721939889185190L, key).get(null), (Consumer<TerminalActionBar>) result -> {
                try {
                  long handlerKey = 57161648752325L;
                  Object[] handlerArgs = ReflectionHelper.args(ReflectionHelper.field(-4278600408121922936L,
                      handlerKey).get(null), handlerKey ^ 0x63dbda4f8c5bL, result);
                  Method handlerMethod = ReflectionHelper.method(-4064392977688851680L, handlerKey);
                  try {
                    handlerMethod.invoke(this, handlerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              }, (byte) itemKeyLow);
          Method resultMethod = ReflectionHelper.method(1132469363031401838L, key);
          try {
            resultMethod.invoke(group, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key <= 0L || tokens != null) {
            break;
          }
          continue;
        }
        Object[] viewArgs = ReflectionHelper.args(entryKeyHigh,
            ReflectionHelper.field(1130881846951281052L, key).get(null), (Consumer<SurveyView>) view -> {
              try {
                long viewKey = 78725883398148L;
                long modeKey = viewKey ^ 0x5522d49630caL;
                long registerKey = viewKey ^ 0x17beeddbc29aL;
                Object[] modeArgs = ReflectionHelper.args(ReflectionHelper.field(-8468228610537743651L,
                    viewKey).get(null), (Supplier<ComponentContext>) () -> {
                  try {
                    return (ComponentContext) ReflectionHelper.field(-8334879395351780964L, 112004279471660L)
                        .get(null);
                  } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                  }
                }, modeKey);
                Method modeMethod = ReflectionHelper.method(-8475989356997623894L, viewKey);
                try {
                  modeMethod.invoke(view, modeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] registerArgs = ReflectionHelper.args(ReflectionHelper.field(-8476129171184778125L,
                    viewKey).get(null), registerKey, view);
                Method registerMethod = ReflectionHelper.method(-8477480531656717991L, viewKey);
                try {
                  registerMethod.invoke(entryGroup, registerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                groups.forEach((Consumer<LicenseGroup>) group -> {
                  try {
                    long groupKey = 43396435258742L;
                    Object[] groupArgs = ReflectionHelper.args(ReflectionHelper.field(-5824036621904797439L,
                        groupKey).get(null), groupKey ^ 0x775f2490e7e8L, view);
                    Method groupMethod = ReflectionHelper.method(-5824402545056617429L, groupKey);
                    try {
                      groupMethod.invoke(group, groupArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                  }
                });
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }, (byte) entryKeyLow);
        Method viewMethod = ReflectionHelper.method(906023344525887794L, key);
        try {
          viewMethod.invoke(this, viewArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        break;
      }
      if (key >= 0L && ControlToken.active() != null) {
        ControlState.update(new ControlToken[5]);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void checkLoaded(long key, List groups) {
    try {
      ControlToken[] tokens = ControlState.current();
      boolean result;
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(-5655397169650894947L, key);
      try {
        result = (Boolean) method.invoke(groups, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (tokens == null) {
        if (result) {
          throw new IllegalArgumentException(decodeString(-1032700530 - -5058, -1032700530 - -499, (int) key));
        }
        result = ContainerUtil.exists(groups, item -> isRequiredJoinRequest((LicenseGroup) item));
      }
      if (!result) {
        throw new IllegalStateException(decodeString(-1032700530 - -5059, 1032700530 - 3611, (int) key));
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void registerListeners(long key, SessionInfo sessionInfo) {
    try {
      long targetKey = key ^ 0x187911aac55fL;
      long sessionKey = key ^ 0x35e57541d325L;
      Object[] targetArgs = ReflectionHelper.args(ReflectionHelper.field(-7222297159583693314L, key).get(null),
          ReflectionHelper.field(-7223610253694262930L, key).get(null),
          (Function<LicenseGroup, Runnable>) group -> {
            long groupKey = 123678249038551L;
            if (group instanceof EntryGroup) {
              return null;
            }
            return () -> {
              try {
                long actionKey = 27049497136089L;
                Object[] actionArgs = ReflectionHelper.args(ReflectionHelper.field(694374460308763404L,
                    actionKey).get(null), actionKey ^ 0x48bed2204147L,
                    (LicenseGroup) ContainerUtil.find((List) ReflectionHelper.field(694536718285638998L,
                        actionKey).get(this), item -> isEntryGroupTarget((LicenseGroup) item)));
                Method actionMethod = ReflectionHelper.method(757813633138574908L, actionKey);
                try {
                  actionMethod.invoke(this, actionArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            };
          }, targetKey);
      Method targetMethod = ReflectionHelper.method(-7222236105194603386L, key);
      try {
        targetMethod.invoke(this, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sessionArgs = ReflectionHelper.args(ReflectionHelper.field(-7217840658235152955L, key).get(null),
          sessionKey, sessionInfo);
      Method sessionMethod = ReflectionHelper.method(-7429191022652042146L, key);
      try {
        sessionMethod.invoke(this, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entryArgs = ReflectionHelper.args(ReflectionHelper.field(-7223610253694262930L, key).get(null),
          sessionKey,
          (LicenseGroup) ContainerUtil.find((List) ReflectionHelper.field(-7223492135939465420L, key).get(this),
              item -> isEntryGroup((LicenseGroup) item)));
      Method entryMethod = ReflectionHelper.method(-7429191022652042146L, key);
      try {
        entryMethod.invoke(this, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static List collectMatching(@NotNull long key, byte salt, @NotNull Descriptor descriptor, List groups) {
    try {
      long fullKey = key << 8 | (long) salt << 56 >>> 56;
      long nameKey = fullKey ^ 0xe873bdfd678L;
      long createKey = fullKey ^ 0x579ddf2d4d5eL;
      ControlToken[] tokens = ControlState.current();
      ArrayList result = new ArrayList<>();
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorMethod = ReflectionHelper.method(1778260685810065385L, fullKey);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(groups, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.method(1776691775922524746L, fullKey);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object current = null;
        boolean done;
        if (hasNext) {
          Object[] nextArgs = ReflectionHelper.noArgs();
          Method nextMethod = ReflectionHelper.method(1776741486149719256L, fullKey);
          try {
            current = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          done = false;
        } else {
          done = true;
        }
        while (true) {
          if (done) {
            current = result;
            if (salt <= 0) {
              return result;
            }
            done = false;
            continue;
          }
          LicenseGroup group = (LicenseGroup) current;
          boolean matches = group instanceof Channel;
          if (key > 0L && tokens == null) {
            if (matches) {
              Object[] nameArgs = ReflectionHelper.args(decodeString(408151980 - (char) -4301,
                  -408020910 + -(char) -15617, (int) fullKey), nameKey, new Object[0]);
              Method nameMethod = ReflectionHelper.method(1775263863188984967L, fullKey);
              Object name;
              try {
                name = nameMethod.invoke(null, nameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] createArgs = ReflectionHelper.args(name, createKey,
                  (Supplier<CompletionStage>) descriptor::showSurveyPrompt);
              Method createMethod = ReflectionHelper.method(1981941514495333068L, fullKey);
              Object entry;
              try {
                entry = createMethod.invoke(null, createArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] addArgs = ReflectionHelper.args(entry);
              Method addMethod = ReflectionHelper.method(1773881083560296558L, fullKey);
              try {
                addMethod.invoke(result, addArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            matches = group instanceof Session;
          }
          if (key > 0L && tokens == null) {
            if (matches) {
              Object[] nameArgs = ReflectionHelper.args(decodeString(408151980 - (char) -4300,
                  408020910 + (char) -4305, (int) fullKey), nameKey, new Object[0]);
              Method nameMethod = ReflectionHelper.method(1775263863188984967L, fullKey);
              Object name;
              try {
                name = nameMethod.invoke(null, nameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] descriptionArgs = ReflectionHelper.args(decodeString(408151980 - (char) -4307,
                  408020910 + (char) -4310, (int) fullKey), nameKey, new Object[0]);
              Method descriptionMethod = ReflectionHelper.method(1775263863188984967L, fullKey);
              Object description;
              try {
                description = descriptionMethod.invoke(null, descriptionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] createArgs = ReflectionHelper.args(name, description,
                  (Supplier<CompletionStage>) descriptor::showTrialSurvey);
              Method createMethod = ReflectionHelper.method(1982031067379502864L, fullKey);
              Object entry;
              try {
                entry = createMethod.invoke(null, createArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] addArgs = ReflectionHelper.args(entry);
              Method addMethod = ReflectionHelper.method(1773881083560296558L, fullKey);
              try {
                addMethod.invoke(result, addArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            matches = group instanceof JoinRequest;
          }
          if (tokens == null && matches) {
            Object[] nameArgs = ReflectionHelper.args(decodeString(408151980 - (char) -4306,
                408020910 + (char) -25340, (int) fullKey), nameKey, new Object[0]);
            Method nameMethod = ReflectionHelper.method(1775263863188984967L, fullKey);
            Object name;
            try {
              name = nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] createArgs = ReflectionHelper.args(name, createKey,
                (Supplier<CompletionStage>) descriptor::openSurvey);
            Method createMethod = ReflectionHelper.method(1981941514495333068L, fullKey);
            Object entry;
            try {
              entry = createMethod.invoke(null, createArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] addArgs = ReflectionHelper.args(entry);
            Method addMethod = ReflectionHelper.method(1773881083560296558L, fullKey);
            try {
              ((Boolean) addMethod.invoke(result, addArgs)).booleanValue();
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (tokens != null) {
            done = true;
            continue;
          }
          break;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> openSurvey() {
    try {
      long key = 108874239100753L;
      long trackKey = key ^ 0x332263d38dcfL;
      long stateKey = key ^ 0x11ee41c2da32L;
      long levelKey = key ^ 0x5621b57ce79cL;
      long closeKey = key ^ 0x438fbbb61403L;
      ControlToken[] tokens = ControlState.current();
      JoinRequest request = (JoinRequest) ContainerUtil.find((List) ReflectionHelper.field(-4239287015283998242L, key)
          .get(this), item -> isJoinRequest((LicenseGroup) item));
      Object[] trackArgs = ReflectionHelper.args(ReflectionHelper.field(-4239415054212169852L, key).get(null),
          trackKey, request);
      Method trackMethod = ReflectionHelper.method(-4175908984561104204L, key);
      try {
        trackMethod.invoke(this, trackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean proceed = true;
      if (tokens == null) {
        Object[] stateArgs = ReflectionHelper.args(stateKey,
            ReflectionHelper.field(-4241503071179881818L, key).get(null));
        Method stateMethod = ReflectionHelper.method(-4248963868129438003L, key);
        Object state;
        try {
          state = stateMethod.invoke(request, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ItemState itemState = (ItemState) state;
        Object[] levelArgs = ReflectionHelper.args(levelKey);
        Method levelMethod = ReflectionHelper.method(-4236302472349302269L, key);
        Object level;
        try {
          level = levelMethod.invoke(itemState, levelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        proceed = level == (AccessLevel) ReflectionHelper.field(-4171421038699940538L, key).get(null);
      }
      if (proceed) {
        Object[] closeArgs = ReflectionHelper.args(closeKey);
        Method closeMethod = ReflectionHelper.method(-4238630257202053738L, key);
        try {
          closeMethod.invoke(request, closeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] doneArgs = ReflectionHelper.args((Object) null);
      Method doneMethod = ReflectionHelper.method(-4246153635412347596L, key);
      try {
        return (CompletableFuture) doneMethod.invoke(null, doneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> showSurveyPrompt() {
    try {
      long key = 45060954690374L;
      long messageKey = key ^ 0x2df04e405cc4L;
      long reportKey = key ^ 0x333927ce1e1L;
      long channelKey = key ^ 0x78dcb3b9d9d8L;
      ControlToken[] tokens = ControlState.current();
      LicenseGroup channel = (LicenseGroup) ContainerUtil.find((List) ReflectionHelper.field(-7981419685785102903L, key)
          .get(this), item -> isChannel((LicenseGroup) item));
      if (tokens == null) {
        if (channel == null) {
          Object[] messageArgs = ReflectionHelper.args(decodeString(1842188850 - 8049, -1842188850 - -30474,
              (int) key), messageKey, new Object[0]);
          Method messageMethod = ReflectionHelper.method(-7917571804344345029L, key);
          String message;
          try {
            message = (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] reportArgs = ReflectionHelper.args(ReflectionHelper.field(-7985605177341393174L, key).get(null),
              reportKey, message, new EventField[0]);
          Method reportMethod = ReflectionHelper.method(-7986567998890425529L, key);
          try {
            reportMethod.invoke(this, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] failArgs = ReflectionHelper.args(new IllegalArgumentException(message));
          Method failMethod = ReflectionHelper.method(-7981976220628576571L, key);
          try {
            return (CompletableFuture) failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] channelArgs = ReflectionHelper.args(ReflectionHelper.field(-7980983791217333357L, key).get(null),
            channelKey, channel);
        Method channelMethod = ReflectionHelper.method(-7918600169934430557L, key);
        try {
          channelMethod.invoke(this, channelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] doneArgs = ReflectionHelper.args((Object) null);
      Method doneMethod = ReflectionHelper.method(-7996728024942173917L, key);
      try {
        return (CompletableFuture) doneMethod.invoke(null, doneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> showTrialSurvey() {
    try {
      long key = 9310097232466L;
      long modeKey = key ^ 0x25fe49e8e685L;
      long reportKey = key ^ 0x58508c8298ccL;
      long stateKey = key ^ 0x7a9cae93cf31L;
      long levelKey = key ^ 0x3d535a2df29fL;
      long startKey = key ^ 0x5e66d0aa23f2L;
      long fallbackKey = key ^ 0xaa6e79b9fb8L;
      ControlToken[] tokens = ControlState.current();
      Object level;
      resolve: {
        if (ShowTrialSurveyOption.isTrialSurveyEnabled()) {
          Object[] modeArgs = ReflectionHelper.args(modeKey);
          Method modeMethod = ReflectionHelper.method(-3445617260529481120L, key);
          try {
            level = (ComponentContext) modeMethod.invoke(this, modeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (tokens != null) {
            break resolve;
          }
          if (level == (ComponentContext) ReflectionHelper.field(-3446693043571851806L, key).get(null)) {
            Session session = (Session) ContainerUtil.find((List) ReflectionHelper.field(-3447385008870566691L, key)
                .get(this), item -> isSession((LicenseGroup) item));
            Object[] sessionArgs = ReflectionHelper.args(ReflectionHelper.field(-3446950214782653817L, key).get(null),
                reportKey, session);
            Method sessionMethod = ReflectionHelper.method(-3238268908736700489L, key);
            try {
              sessionMethod.invoke(this, sessionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] doneArgs = ReflectionHelper.args((Object) null);
            Method doneMethod = ReflectionHelper.method(-3453756552210390985L, key);
            try {
              return (CompletableFuture) doneMethod.invoke(null, doneArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        Object[] stateArgs = ReflectionHelper.args(stateKey,
            ReflectionHelper.field(-3449673618273249371L, key).get(null));
        Method stateMethod = ReflectionHelper.method(-3183818702691839482L, key);
        Object state;
        try {
          state = stateMethod.invoke(this, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ItemState itemState = (ItemState) state;
        Object[] levelArgs = ReflectionHelper.args(levelKey);
        Method levelMethod = ReflectionHelper.method(-3443342582102108416L, key);
        try {
          level = levelMethod.invoke(itemState, levelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean levelMatches = level == (AccessLevel) ReflectionHelper.field(-3233784813405872059L, key).get(null);
      if (tokens == null) {
        Object reportField = ReflectionHelper.field(-3443417559164524994L, key).get(null);
        Object[] valueArgs = ReflectionHelper.noArgs();
        Method valueMethod = ReflectionHelper.method(-3441056731340161473L, key);
        Object reportValue;
        try {
          reportValue = valueMethod.invoke(null, valueArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] reportArgs = ReflectionHelper.args(reportField, reportKey, reportValue);
        Method reportMethod = ReflectionHelper.method(-3238268908736700489L, key);
        try {
          reportMethod.invoke(this, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture future;
      if (tokens == null && levelMatches) {
        Object source = ReflectionHelper.field(-3445537007141473247L, key).get(this);
        Object[] paramArgs = ReflectionHelper.noArgs();
        Method paramMethod = ReflectionHelper.method(-3183030251277365115L, key);
        Object param;
        try {
          param = paramMethod.invoke(null, paramArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] startArgs = ReflectionHelper.args(param, startKey);
        Method startMethod = ReflectionHelper.method(-3445468025572573944L, key);
        try {
          future = (CompletableFuture) startMethod.invoke(source, startArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object source = ReflectionHelper.field(-3445537007141473247L, key).get(this);
        Object[] fallbackArgs = ReflectionHelper.args(fallbackKey);
        Method fallbackMethod = ReflectionHelper.method(-3445412158662663751L, key);
        try {
          future = (CompletableFuture) fallbackMethod.invoke(source, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] handleArgs = ReflectionHelper.args((BiFunction<SurveyResponse, Throwable, Void>) (response, error) -> {
        try {
          long handlerKey = 21169692505853L;
          long resultKey = handlerKey ^ 0x1f2c59af254fL;
          long recordKey = handlerKey ^ 0x4367d58b3c63L;
          long clearKey = handlerKey ^ 0x3bd7f2f5d859L;
          long errorKey = handlerKey ^ 0x5fe6c333cbc4L;
          ControlToken[] handlerTokens = ControlState.current();
          if (handlerTokens == null) {
            if (error == null) {
              TerminalActionBar result;
              if (levelMatches) {
                result = (TerminalActionBar) ReflectionHelper.field(8398509977410479700L, handlerKey).get(null);
              } else {
                result = (TerminalActionBar) ReflectionHelper.field(8394983174435102421L, handlerKey).get(null);
              }
              Object[] resultArgs = ReflectionHelper.args(result, resultKey);
              Method resultMethod = ReflectionHelper.method(8400333333397525158L, handlerKey);
              try {
                resultMethod.invoke(this, resultArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object responseField = ReflectionHelper.field(8401921187666346641L, handlerKey).get(null);
              Object[] convertArgs = ReflectionHelper.args(response);
              Method convertMethod = ReflectionHelper.method(8401721355887342993L, handlerKey);
              Object converted;
              try {
                converted = convertMethod.invoke(null, convertArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] recordArgs = ReflectionHelper.args(responseField, recordKey, converted);
              Method recordMethod = ReflectionHelper.method(8619960755586284312L, handlerKey);
              try {
                recordMethod.invoke(this, recordArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] clearArgs = ReflectionHelper.args(clearKey,
                  ReflectionHelper.field(8400996566847529809L, handlerKey).get(null), null);
              Method clearMethod = ReflectionHelper.method(8399909809824902291L, handlerKey);
              try {
                clearMethod.invoke(this, clearArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return null;
            }
            Object responseField = ReflectionHelper.field(8401921187666346641L, handlerKey).get(null);
            Object[] convertArgs = ReflectionHelper.args((Object) null);
            Method convertMethod = ReflectionHelper.method(8401721355887342993L, handlerKey);
            Object converted;
            try {
              converted = convertMethod.invoke(null, convertArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] recordArgs = ReflectionHelper.args(responseField, recordKey, converted);
            Method recordMethod = ReflectionHelper.method(8619960755586284312L, handlerKey);
            try {
              recordMethod.invoke(this, recordArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object errorField = ReflectionHelper.field(8400996566847529809L, handlerKey).get(null);
          Object[] errorArgs = ReflectionHelper.args(errorKey, error);
          Method errorMethod = ReflectionHelper.method(8399801088056566943L, handlerKey);
          Object converted;
          try {
            converted = errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] recordArgs = ReflectionHelper.args(errorField, recordKey, converted);
          Method recordMethod = ReflectionHelper.method(8619960755586284312L, handlerKey);
          try {
            recordMethod.invoke(this, recordArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return null;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, ReflectionHelper.field(-3445349034380727209L, key).get(this));
      Method handleMethod = ReflectionHelper.method(-3441149101639548607L, key);
      try {
        return (CompletableFuture) handleMethod.invoke(future, handleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static ProjectEntry createEntry(String name, long key, Supplier action) {
    try {
      Object[] entryArgs = ReflectionHelper.args(name, name, action);
      Method entryMethod = ReflectionHelper.method(6259934612107870798L, key);
      ProjectEntry entry;
      try {
        entry = (ProjectEntry) entryMethod.invoke(null, entryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return entry;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static ProjectEntry newEntry(String name, String description, Supplier<CompletionStage<Void>> action) {
    return new SimpleProjectEntry(action, name, description);
  }

  @Override
  public void openBrowser(long key, byte salt) {
    try {
      long fullKey = key << 8 | (long) salt << 56 >>> 56;
      long contextKey = fullKey ^ 0x15201f789788L;
      long feedbackKey = fullKey ^ 0x3070c2ed56a8L;
      long sessionKey = fullKey ^ 0x3a1acf2ca97eL;
      long urlKey = fullKey ^ 0x5b4fe566df48L;
      Object[] contextArgs = ReflectionHelper.args(contextKey);
      Method contextMethod = ReflectionHelper.method(-5370774487371263526L, fullKey);
      Object context;
      try {
        context = contextMethod.invoke(null, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] feedbackArgs = ReflectionHelper.args(feedbackKey);
      Method feedbackMethod = ReflectionHelper.method(-5370569555875492191L, fullKey);
      FeedbackContext feedback;
      try {
        feedback = (FeedbackContext) feedbackMethod.invoke(context, feedbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sessionArgs = ReflectionHelper.args(sessionKey,
          ReflectionHelper.field(-5299829551160260509L, fullKey).get(null));
      Method sessionMethod = ReflectionHelper.method(-5359409707051010999L, fullKey);
      Object session;
      try {
        session = sessionMethod.invoke(this, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionHelper.args((SessionInfo) session, urlKey, false);
      Method urlMethod = ReflectionHelper.method(-5370637656786717345L, fullKey);
      String url;
      try {
        url = (String) urlMethod.invoke(feedback, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static boolean isSession(LicenseGroup group) {
    return group instanceof Session;
  }

  private static boolean isChannel(LicenseGroup group) {
    return group instanceof Channel;
  }

  private static boolean isJoinRequest(LicenseGroup group) {
    return group instanceof JoinRequest;
  }

  private static boolean isEntryGroup(LicenseGroup group) {
    return group instanceof EntryGroup;
  }

  private static boolean isEntryGroupTarget(LicenseGroup group) {
    return group instanceof EntryGroup;
  }

  private static boolean isRequiredJoinRequest(LicenseGroup group) {
    return group instanceof JoinRequest;
  }

  // Builds the encoded string table used by decodeString.
  static {
    String[] decoded = new String[21];
    int decodedIndex = 0;
    String encoded = "";
    int encodedLength = "".length();
    char chunkSize = '\u001b';
    int offset = -1;
    outer: while (true) {
      int seed = 68;
      offset++;
      if (encoded.isEmpty()) { strings = decoded; cache = new String[21]; break; } // the encoded data is left out of this copy
      String chunk = encoded.substring(offset, offset + chunkSize);
      int state = -1;
      while (true) {
        int stateCopy = state;
        int stateCopy2 = state;
        char[] chars = chunk.toCharArray();
        int charsLength = chars.length;
        int pos = 0;
        int end = charsLength;
        char[] chars1 = chars;
        int seed2 = seed;
        int phase;
        if (charsLength <= 1) {
          phase = 0;
        } else {
          phase = 1;
        }
        while (true) {
          if (phase != 0) {
            int endCopy = end;
            char[] charsCopy = chars1;
            int seedCopy = seed2;
            end = endCopy;
            if (endCopy <= pos) {
              String result = new String(chars1).intern();
              int endCopy2 = end;
              switch (stateCopy) {
                case 0:
                  decoded[decodedIndex++] = result;
                  if ((offset += chunkSize) < encodedLength) {
                    chunkSize = encoded.charAt(offset);
                    break;
                  }
                  strings = decoded;
                  cache = new String[21];
                  break outer;
                default:
                  decoded[decodedIndex++] = result;
                  if ((offset += chunkSize) < encodedLength) {
                    chunkSize = encoded.charAt(offset);
                    continue outer;
                  }
                  encoded = "";
                  encodedLength = "".length();
                  chunkSize = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 28;
              offset++;
              chunk = encoded.substring(offset, offset + chunkSize);
              state = 0;
              break;
            }
            phase = 0;
            continue;
          }
          int endCopy3 = seed2;
          char[] charsCopy2 = chars1;
          int posCopy = pos;
          while (true) {
            char[] chars3 = charsCopy2;
            int posIndex = posCopy;
            int keyPart = endCopy3;
            char encodedChar = charsCopy2[posCopy];
            int keyMask;
            switch (pos % 7) {
              case 0:
                keyMask = 99;
                break;
              case 1:
                keyMask = 94;
                break;
              case 2:
                keyMask = 61;
                break;
              case 3:
                keyMask = 42;
                break;
              case 4:
                keyMask = 92;
                break;
              case 5:
                keyMask = 93;
                break;
              default:
                keyMask = 98;
                break;
            }
            chars3[posIndex] = (char) (encodedChar ^ (keyPart ^ keyMask));
            pos++;
            if (seed2 != 0) {
              phase = 1;
              break;
            }
            endCopy3 = seed2;
            charsCopy2 = chars1;
            posCopy = seed2;
          }
        }
      }
    }
  }

  private static String[] strings;

  private static String[] cache;

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int indexKey, int mixKey, int key) {
    int index = (indexKey ^ key ^ 0xffffe181) & 0xffff;
    if (index >= strings.length || strings[index] == null) return ""; // entry left out of this copy
    if (cache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 240;
          break;
        case 1:
          shift = 128;
          break;
        case 2:
          shift = 212;
          break;
        case 3:
          shift = 161;
          break;
        case 4:
          shift = 165;
          break;
        case 5:
          shift = 27;
          break;
        case 6:
          shift = 81;
          break;
        case 7:
          shift = 217;
          break;
        case 8:
          shift = 157;
          break;
        case 9:
          shift = 162;
          break;
        case 10:
          shift = 222;
          break;
        case 11:
          shift = 6;
          break;
        case 12:
          shift = 148;
          break;
        case 13:
          shift = 210;
          break;
        case 14:
          shift = 251;
          break;
        case 15:
          shift = 125;
          break;
        case 16:
          shift = 173;
          break;
        case 17:
          shift = 55;
          break;
        case 18:
          shift = 8;
          break;
        case 19:
          shift = 203;
          break;
        case 20:
          shift = 74;
          break;
        case 21:
          shift = 184;
          break;
        case 22:
          shift = 131;
          break;
        case 23:
          shift = 118;
          break;
        case 24:
          shift = 51;
          break;
        case 25:
          shift = 247;
          break;
        case 26:
          shift = 54;
          break;
        case 27:
          shift = 58;
          break;
        case 28:
          shift = 174;
          break;
        case 29:
          shift = 226;
          break;
        case 30:
          shift = 100;
          break;
        case 31:
          shift = 207;
          break;
        case 32:
          shift = 83;
          break;
        case 33:
          shift = 3;
          break;
        case 34:
          shift = 175;
          break;
        case 35:
          shift = 36;
          break;
        case 36:
          shift = 52;
          break;
        case 37:
          shift = 49;
          break;
        case 38:
          shift = 254;
          break;
        case 39:
          shift = 151;
          break;
        case 40:
          shift = 150;
          break;
        case 41:
          shift = 242;
          break;
        case 42:
          shift = 41;
          break;
        case 43:
          shift = 37;
          break;
        case 44:
          shift = 218;
          break;
        case 45:
          shift = 108;
          break;
        case 46:
          shift = 171;
          break;
        case 47:
          shift = 166;
          break;
        case 48:
          shift = 19;
          break;
        case 49:
          shift = 38;
          break;
        case 50:
          shift = 213;
          break;
        case 51:
          shift = 153;
          break;
        case 52:
          shift = 17;
          break;
        case 53:
          shift = 87;
          break;
        case 54:
          shift = 123;
          break;
        case 55:
          shift = 198;
          break;
        case 56:
          shift = 244;
          break;
        case 57:
          shift = 245;
          break;
        case 58:
          shift = 98;
          break;
        case 59:
          shift = 168;
          break;
        case 60:
          shift = 116;
          break;
        case 61:
          shift = 106;
          break;
        case 62:
          shift = 144;
          break;
        case 63:
          shift = 53;
          break;
        case 64:
          shift = 48;
          break;
        case 65:
          shift = 191;
          break;
        case 66:
          shift = 223;
          break;
        case 67:
          shift = 16;
          break;
        case 68:
          shift = 202;
          break;
        case 69:
          shift = 113;
          break;
        case 70:
          shift = 230;
          break;
        case 71:
          shift = 211;
          break;
        case 72:
          shift = 23;
          break;
        case 73:
          shift = 73;
          break;
        case 74:
          shift = 120;
          break;
        case 75:
          shift = 220;
          break;
        case 76:
          shift = 201;
          break;
        case 77:
          shift = 250;
          break;
        case 78:
          shift = 4;
          break;
        case 79:
          shift = 243;
          break;
        case 80:
          shift = 70;
          break;
        case 81:
          shift = 22;
          break;
        case 82:
          shift = 114;
          break;
        case 83:
          shift = 28;
          break;
        case 84:
          shift = 233;
          break;
        case 85:
          shift = 176;
          break;
        case 86:
          shift = 115;
          break;
        case 87:
          shift = 169;
          break;
        case 88:
          shift = 138;
          break;
        case 89:
          shift = 199;
          break;
        case 90:
          shift = 47;
          break;
        case 91:
          shift = 204;
          break;
        case 92:
          shift = 177;
          break;
        case 93:
          shift = 228;
          break;
        case 94:
          shift = 26;
          break;
        case 95:
          shift = 159;
          break;
        case 96:
          shift = 9;
          break;
        case 97:
          shift = 86;
          break;
        case 98:
          shift = 96;
          break;
        case 99:
          shift = 172;
          break;
        case 100:
          shift = 90;
          break;
        case 101:
          shift = 79;
          break;
        case 102:
          shift = 99;
          break;
        case 103:
          shift = 235;
          break;
        case 104:
          shift = 56;
          break;
        case 105:
          shift = 102;
          break;
        case 106:
          shift = 234;
          break;
        case 107:
          shift = 40;
          break;
        case 108:
          shift = 182;
          break;
        case 109:
          shift = 121;
          break;
        case 110:
          shift = 140;
          break;
        case 111:
          shift = 130;
          break;
        case 112:
          shift = 95;
          break;
        case 113:
          shift = 76;
          break;
        case 114:
          shift = 156;
          break;
        case 115:
          shift = 249;
          break;
        case 116:
          shift = 239;
          break;
        case 117:
          shift = 33;
          break;
        case 118:
          shift = 253;
          break;
        case 119:
          shift = 103;
          break;
        case 120:
          shift = 163;
          break;
        case 121:
          shift = 63;
          break;
        case 122:
          shift = 31;
          break;
        case 123:
          shift = 214;
          break;
        case 124:
          shift = 84;
          break;
        case 125:
          shift = 89;
          break;
        case 126:
          shift = 181;
          break;
        case 127:
          shift = 193;
          break;
        case 128:
          shift = 158;
          break;
        case 129:
          shift = 139;
          break;
        case 130:
          shift = 35;
          break;
        case 131:
          shift = 57;
          break;
        case 132:
          shift = 66;
          break;
        case 133:
          shift = 219;
          break;
        case 134:
          shift = 0;
          break;
        case 135:
          shift = 188;
          break;
        case 136:
          shift = 179;
          break;
        case 137:
          shift = 77;
          break;
        case 138:
          shift = 111;
          break;
        case 139:
          shift = 1;
          break;
        case 140:
          shift = 142;
          break;
        case 141:
          shift = 238;
          break;
        case 142:
          shift = 75;
          break;
        case 143:
          shift = 71;
          break;
        case 144:
          shift = 145;
          break;
        case 145:
          shift = 133;
          break;
        case 146:
          shift = 101;
          break;
        case 147:
          shift = 80;
          break;
        case 148:
          shift = 72;
          break;
        case 149:
          shift = 30;
          break;
        case 150:
          shift = 45;
          break;
        case 151:
          shift = 85;
          break;
        case 152:
          shift = 42;
          break;
        case 153:
          shift = 178;
          break;
        case 154:
          shift = 231;
          break;
        case 155:
          shift = 29;
          break;
        case 156:
          shift = 170;
          break;
        case 157:
          shift = 97;
          break;
        case 158:
          shift = 141;
          break;
        case 159:
          shift = 88;
          break;
        case 160:
          shift = 65;
          break;
        case 161:
          shift = 160;
          break;
        case 162:
          shift = 68;
          break;
        case 163:
          shift = 185;
          break;
        case 164:
          shift = 91;
          break;
        case 165:
          shift = 109;
          break;
        case 166:
          shift = 127;
          break;
        case 167:
          shift = 194;
          break;
        case 168:
          shift = 12;
          break;
        case 169:
          shift = 186;
          break;
        case 170:
          shift = 200;
          break;
        case 171:
          shift = 154;
          break;
        case 172:
          shift = 92;
          break;
        case 173:
          shift = 112;
          break;
        case 174:
          shift = 195;
          break;
        case 175:
          shift = 189;
          break;
        case 176:
          shift = 132;
          break;
        case 177:
          shift = 46;
          break;
        case 178:
          shift = 149;
          break;
        case 179:
          shift = 227;
          break;
        case 180:
          shift = 248;
          break;
        case 181:
          shift = 206;
          break;
        case 182:
          shift = 119;
          break;
        case 183:
          shift = 94;
          break;
        case 184:
          shift = 196;
          break;
        case 185:
          shift = 122;
          break;
        case 186:
          shift = 224;
          break;
        case 187:
          shift = 10;
          break;
        case 188:
          shift = 187;
          break;
        case 189:
          shift = 39;
          break;
        case 190:
          shift = 82;
          break;
        case 191:
          shift = 252;
          break;
        case 192:
          shift = 246;
          break;
        case 193:
          shift = 11;
          break;
        case 194:
          shift = 126;
          break;
        case 195:
          shift = 136;
          break;
        case 196:
          shift = 59;
          break;
        case 197:
          shift = 209;
          break;
        case 198:
          shift = 67;
          break;
        case 199:
          shift = 146;
          break;
        case 200:
          shift = 117;
          break;
        case 201:
          shift = 44;
          break;
        case 202:
          shift = 105;
          break;
        case 203:
          shift = 18;
          break;
        case 204:
          shift = 32;
          break;
        case 205:
          shift = 129;
          break;
        case 206:
          shift = 7;
          break;
        case 207:
          shift = 13;
          break;
        case 208:
          shift = 2;
          break;
        case 209:
          shift = 255;
          break;
        case 210:
          shift = 20;
          break;
        case 211:
          shift = 241;
          break;
        case 212:
          shift = 183;
          break;
        case 213:
          shift = 64;
          break;
        case 214:
          shift = 78;
          break;
        case 215:
          shift = 5;
          break;
        case 216:
          shift = 167;
          break;
        case 217:
          shift = 124;
          break;
        case 218:
          shift = 225;
          break;
        case 219:
          shift = 221;
          break;
        case 220:
          shift = 43;
          break;
        case 221:
          shift = 237;
          break;
        case 222:
          shift = 197;
          break;
        case 223:
          shift = 60;
          break;
        case 224:
          shift = 14;
          break;
        case 225:
          shift = 15;
          break;
        case 226:
          shift = 134;
          break;
        case 227:
          shift = 232;
          break;
        case 228:
          shift = 137;
          break;
        case 229:
          shift = 104;
          break;
        case 230:
          shift = 229;
          break;
        case 231:
          shift = 50;
          break;
        case 232:
          shift = 34;
          break;
        case 233:
          shift = 147;
          break;
        case 234:
          shift = 107;
          break;
        case 235:
          shift = 205;
          break;
        case 236:
          shift = 110;
          break;
        case 237:
          shift = 192;
          break;
        case 238:
          shift = 164;
          break;
        case 239:
          shift = 215;
          break;
        case 240:
          shift = 216;
          break;
        case 241:
          shift = 190;
          break;
        case 242:
          shift = 180;
          break;
        case 243:
          shift = 93;
          break;
        case 244:
          shift = 135;
          break;
        case 245:
          shift = 21;
          break;
        case 246:
          shift = 62;
          break;
        case 247:
          shift = 69;
          break;
        case 248:
          shift = 208;
          break;
        case 249:
          shift = 155;
          break;
        case 250:
          shift = 61;
          break;
        case 251:
          shift = 152;
          break;
        case 252:
          shift = 143;
          break;
        case 253:
          shift = 25;
          break;
        case 254:
          shift = 236;
          break;
        default:
          shift = 24;
          break;
      }
      int shiftCopy = shift;
      int keyLow;
      int lowKey = ((keyLow = mixKey ^ key) & 0xff) - shiftCopy;
      if (lowKey < 0) lowKey += 256;
      int highKey = ((keyLow & 0xffff) >>> 8) - shiftCopy;
      if (highKey < 0) highKey += 256;
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int index2 = pos;
        char current = chars[index2];
        if (parity == 0) {
          chars[index2] = (char) (current ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[index2] = (char) (current ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      cache[index] = new String(chars).intern();
    }
    return cache[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
