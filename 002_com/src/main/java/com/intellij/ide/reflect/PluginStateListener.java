package com.intellij.ide.reflect;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings(value = "all")
public class PluginStateListener implements DynamicPluginListener {

  private final AtomicBoolean loadingFlag;
  private final AtomicBoolean unloadingFlag;
  private final Set<PluginId> activePluginIds;
  final AppEnvironment environment;

  protected PluginStateListener(final AppEnvironment environment, final long keyPrefix, final byte keySuffix) {
    super();
    try {
      // the lookup key is passed as its upper bits plus its lowest byte
      long key = keyPrefix << 8 | (long) keySuffix << 56 >>> 56;
      this.environment = environment;
      loadingFlag = new AtomicBoolean(false);
      unloadingFlag = new AtomicBoolean(false);
      Object[] setArguments = ReflectionHelper.args(new HashSet());
      Method setMethod = ReflectionHelper.findMethod(-5614110619389119169L, key);
      activePluginIds = (Set) invoke(setMethod, null, setArguments);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      long key = 15563519347240L;
      long syncKey = key ^ 0x3941d8dae8edL;
      long syncKeyPrefix = syncKey >>> 8;
      int syncKeySuffix = (int) (syncKey << 56 >>> 56);
      Object[] idArguments = ReflectionHelper.args(pluginDescriptor.getPluginId());
      Method idMethod = ReflectionHelper.findMethod(-4027459058380428558L, key);
      Object pluginIds = invoke(idMethod, null, idArguments);
      Object[] syncArguments = ReflectionHelper.args(syncKeyPrefix, (byte) syncKeySuffix, pluginIds);
      Method syncMethod = ReflectionHelper.findMethod(-3997390093084737399L, key);
      invoke(syncMethod, this, syncArguments);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      long key = 61176228512274L;
      long syncKey = key ^ 0xc5c18ea0d7L;
      long syncKeyPrefix = syncKey >>> 8;
      int syncKeySuffix = (int) (syncKey << 56 >>> 56);
      Object[] idArguments = ReflectionHelper.args(pluginDescriptor.getPluginId());
      Method idMethod = ReflectionHelper.findMethod(-9213891123165371704L, key);
      Object pluginIds = invoke(idMethod, null, idArguments);
      Object[] syncArguments = ReflectionHelper.args(syncKeyPrefix, (byte) syncKeySuffix, pluginIds);
      Method syncMethod = ReflectionHelper.findMethod(-9170363036562585421L, key);
      invoke(syncMethod, this, syncArguments);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  void syncPluginIds(final long keyPrefix, final byte keySuffix, final Set<PluginId> pluginIds) {
    try {
      long key = keyPrefix << 8 | (long) keySuffix << 56 >>> 56;
      long unloadKey = key ^ 0x300d4badddL;
      Object target = ReflectionHelper.findField(2336122050236017441L, key).get(this);
      Object[] delayArguments = ReflectionHelper.args(pluginIds);
      Method delayMethod = ReflectionHelper.findMethod(2338913782446555919L, key);
      long delay = (Long) invoke(delayMethod, target, delayArguments);
      Object[] unloadArguments = ReflectionHelper.args(unloadKey, pluginIds, delay);
      Method unloadMethod = ReflectionHelper.findMethod(2375308554300645744L, key);
      invoke(unloadMethod, this, unloadArguments);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  void unloadPlugins(final long key, final Set<PluginId> pluginIds, final long delay) {
    try {
      long scheduleKey = key ^ 0x97bd53c17e6L;
      String token = AppEnvironment.token();
      Object addTarget = ReflectionHelper.findField(-8235597734998616551L, key).get(this);
      Object[] addArguments = ReflectionHelper.args(pluginIds);
      Method addMethod = ReflectionHelper.findMethod(-8235495393518285567L, key);
      boolean result = (Boolean) invoke(addMethod, addTarget, addArguments);
      if (token != null) {
        if (!result) {
          return;
        }
        Object flag = ReflectionHelper.findField(-8235445251781129056L, key).get(this);
        Object[] flagArguments = ReflectionHelper.args(true);
        Method flagMethod = ReflectionHelper.findMethod(-8163067292472900979L, key);
        result = (Boolean) invoke(flagMethod, flag, flagArguments);
      }
      // schedule a single flush unless one is already pending
      if (!result) {
        Object[] scheduleArguments = ReflectionHelper.args(delay, (Runnable) this::copyActivePlugins, scheduleKey);
        Method scheduleMethod = ReflectionHelper.findMethod(-8265182834857840651L, key);
        invoke(scheduleMethod, null, scheduleArguments);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void removePlugins(final Set<PluginId> pluginIds, final long keyPrefix, final byte keySuffix) {
    try {
      long key = keyPrefix << 8 | (long) keySuffix << 56 >>> 56;
      long checkKey = key ^ 0x53a52e8fccf2L;
      long checkKeyPrefix = checkKey >>> 8;
      int checkKeySuffix = (int) (checkKey << 56 >>> 56);
      long applyKey = key ^ 0x25b94a799390L;
      long retryKey = key ^ 0x153f673ee109L;
      long retryKeyPrefix = retryKey >>> 8;
      int retryKeySuffix = (int) (retryKey << 56 >>> 56);
      String token = AppEnvironment.token();
      Object[] emptyArguments = ReflectionHelper.noArgs();
      Method emptyMethod = ReflectionHelper.findMethod(-4463142354188077714L, key);
      boolean empty = (Boolean) invoke(emptyMethod, pluginIds, emptyArguments);
      if (token != null) {
        if (empty) {
          return;
        }
        empty = false;
      }
      boolean reschedule = empty;
      try {
        Object busyFlag = ReflectionHelper.findField(-4511773723257585276L, key).get(this);
        Object[] acquireArguments = ReflectionHelper.args(true);
        Method acquireMethod = ReflectionHelper.findMethod(-4439739427492835751L, key);
        boolean busy = (Boolean) invoke(acquireMethod, busyFlag, acquireArguments);
        if (token == null) {
          reschedule = busy;
        } else if (busy) {
          // another run holds the flag, try again later
          reschedule = true;
        } else {
          boolean keepBusy = false;
          try {
            Object[] readyArguments = ReflectionHelper.args(checkKeyPrefix, (byte) checkKeySuffix);
            Method readyMethod = ReflectionHelper.findMethod(-4512042018243680669L, key);
            boolean ready = (Boolean) invoke(readyMethod, null, readyArguments);
            if (!ready) {
              reschedule = true;
            } else {
              AppEnvironment owner = (AppEnvironment) ReflectionHelper.findField(-4511894755483284952L, key).get(this);
              if (keyPrefix > 0L) {
                Object stateHolder = ReflectionHelper.findField(-4481648595733410995L, key).get(owner);
                Object[] stateArguments = ReflectionHelper.noArgs();
                Method stateMethod = ReflectionHelper.findMethod(-4439471164267931607L, key);
                Object state = invoke(stateMethod, stateHolder, stateArguments);
                if (state != (EnvironmentState) ReflectionHelper.findField(-4481761635441067118L, key).get(null)) {
                  reschedule = true;
                } else {
                  owner = (AppEnvironment) ReflectionHelper.findField(-4511894755483284952L, key).get(this);
                  Object[] applyArguments = ReflectionHelper.args(pluginIds, applyKey);
                  Method applyMethod = ReflectionHelper.findMethod(-4511750191920281890L, key);
                  invoke(applyMethod, owner, applyArguments);
                  keepBusy = keySuffix > 0;
                }
              } else {
                keepBusy = keySuffix > 0;
              }
            }
          } catch (Throwable thrown) {
            Object flag = ReflectionHelper.findField(-4511773723257585276L, key).get(this);
            Object[] releaseArguments = ReflectionHelper.args(false);
            Method releaseMethod = ReflectionHelper.findMethod(-4417179525528186885L, key);
            invoke(releaseMethod, flag, releaseArguments);
            throw thrown;
          }
          if (!keepBusy) {
            Object flag = ReflectionHelper.findField(-4511773723257585276L, key).get(this);
            Object[] releaseArguments = ReflectionHelper.args(false);
            Method releaseMethod = ReflectionHelper.findMethod(-4417179525528186885L, key);
            invoke(releaseMethod, flag, releaseArguments);
          }
        }
      } catch (Throwable thrown) {
        if (keySuffix < 0 && reschedule) {
          Object[] retryArguments = ReflectionHelper.args(retryKeyPrefix, (byte) retryKeySuffix, pluginIds);
          Method retryMethod = ReflectionHelper.findMethod(-4511966236298393235L, key);
          invoke(retryMethod, this, retryArguments);
        }
        throw thrown;
      }
      if (keyPrefix >= 0L && reschedule) {
        Object[] retryArguments = ReflectionHelper.args(retryKeyPrefix, (byte) retryKeySuffix, pluginIds);
        Method retryMethod = ReflectionHelper.findMethod(-4511966236298393235L, key);
        invoke(retryMethod, this, retryArguments);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void copyActivePlugins() {
    try {
      long key = 9224199077631L;
      long removeKey = key ^ 0x2a3ab8f53d33L;
      long removeKeyPrefix = removeKey >>> 8;
      int removeKeySuffix = (int) (removeKey << 56 >>> 56);
      Object flag = ReflectionHelper.findField(-264888738261697209L, key).get(this);
      Object[] resetArguments = ReflectionHelper.args(false);
      Method resetMethod = ReflectionHelper.findMethod(-35979708374535480L, key);
      invoke(resetMethod, flag, resetArguments);
      HashSet runtimePluginIds;
      synchronized ((Set) ReflectionHelper.findField(-265017161609304066L, key).get(this)) {
        runtimePluginIds = new HashSet<>((Set) ReflectionHelper.findField(-265017161609304066L, key).get(this));
        Object pluginIdSet = ReflectionHelper.findField(-265017161609304066L, key).get(this);
        Object[] clearArguments = ReflectionHelper.noArgs();
        Method clearMethod = ReflectionHelper.findMethod(-265575394311433898L, key);
        invoke(clearMethod, pluginIdSet, clearArguments);
      }
      Object[] removeArguments = ReflectionHelper.args(runtimePluginIds, removeKeyPrefix, (byte) removeKeySuffix);
      Method removeMethod = ReflectionHelper.findMethod(-265565910417613144L, key);
      invoke(removeMethod, this, removeArguments);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // calls the method and rethrows what the called method threw
  private static Object invoke(final Method method, final Object target, final Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

}
