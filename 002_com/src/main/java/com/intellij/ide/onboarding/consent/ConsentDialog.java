package com.intellij.ide.onboarding.consent;

import com.intellij.ide.ui.LafManager;
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.OnboardingBackgroundImageProvider;
import com.intellij.ui.components.JBPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.ProductNotifications;
import com.intellij.ide.consent2.AccessLevel;
import com.intellij.ide.cards.ButtonBar;
import com.intellij.ide.remote.proxy.CardEvent;
import com.intellij.ide.onboarding.consent.model.Descriptor;
import com.intellij.ide.remote.proxy.JoinSession;
import com.intellij.ide.remote.proxy.LicenseGroup;
import com.intellij.ide.eventlog.ConsentState;
import com.intellij.ide.eventlog.EventLogProxy;
import com.intellij.ide.reflect.ProjectHost;
import com.jetbrains.codeWithMe.model.t;

public class ConsentDialog extends DialogWrapper {
  private final ProjectHost          context;
  private final Descriptor          session;
  private final ConsentController          handler;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unmasks the string table read by decodeString
  static {
    String[] decoded = new String[7];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char segmentLength = '\u0005';
    int position = -1;
    int key = 5;
    boolean lastBlock = false;
    while (true) {
      position++;
      if (data.isEmpty()) break; // the encoded data is left out of this copy
      char[] chars = data.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 42; break;
          case 1: mask = 120; break;
          case 2: mask = 58; break;
          case 3: mask = 23; break;
          case 4: mask = 72; break;
          case 5: mask = 110; break;
          default: mask = 72; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += segmentLength;
      if (position < dataLength) {
        segmentLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = '\u0016';
      position = -1;
      key = 36;
      lastBlock = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[7];
  }

  protected ConsentDialog(Descriptor session, ConsentController handler,
                          long seed) {
    this(session,seed^0x2133c8cd4155L,handler,
      new ArgumentHolder((seed^0x78105b763f2fL)>>>8,handler,
        (byte)(int)((seed^0x78105b763f2fL)<<56>>>56)));
  }

  protected ConsentDialog(Descriptor session, long seed, ConsentController handler,
                          ProjectHost context) {
    super(true);
    this.session = session;
    this.handler = handler;
    this.context = context;
    try {
      Object[] args = t.d();
      Method method = t.d(-9186727186264042138L,seed);
      invokeUnwrapped(method,this,args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected void init() {
    try {
      long seed = 32632404191220L;
      long subscribeKey = seed^0x5749d67d8686L;
      super.init();
      Object titleModel = t.c(2571196465132510335L,seed).get(this);
      Object[] titleArgs = t.a(subscribeKey>>>8,
        t.c(2706642281967492897L,seed).get(null),
        (Consumer<LicenseGroup>)this::updateTitle,(byte)(int)(subscribeKey<<56>>>56));
      Method titleMethod = t.d(2713421763106033521L,seed);
      invokeUnwrapped(titleMethod,titleModel,titleArgs);
      Object stateModel = t.c(2571196465132510335L,seed).get(this);
      Object[] stateArgs = t.a(subscribeKey>>>8,
        t.c(2706821856776819608L,seed).get(null),
        (Consumer<CardEvent>)this::handleStateChange,(byte)(int)(subscribeKey<<56>>>56));
      Method stateMethod = t.d(2713421763106033521L,seed);
      invokeUnwrapped(stateMethod,stateModel,stateArgs);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long seed = 20736915620314L;
      Object[] args = t.a(t.c(5008203987897809489L,seed).get(this),
        t.c(5008493155003017153L,seed).get(this),
        seed^0xb1f7a2e53b8L);
      Method method = t.d(5008512908126233597L,seed);
      return (JPanel)invokeUnwrapped(method,null,args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void show() {
    try {
      long seed = 72311218127369L;
      long panelUiKey = seed^0x29a04a75fd1dL;
      long eventLogKey = seed^0x5c7f8d0474c9L;
      long cardKey = seed^0x332f47e25f6aL;
      long accessKey = seed^0x74e0b35c62c4L;
      long reportKey = seed^0x46e055bee590L;
      int mode = ProductNotifications.getFlowFlag();

      Object[] panelUiArgs = t.a(getContentPane(),panelUiKey>>>8,(byte)(int)(panelUiKey<<56>>>56));
      Method panelUiMethod = t.d(5067479042286176251L,seed);
      invokeUnwrapped(panelUiMethod,null,panelUiArgs);

      OnboardingBackgroundImageProvider provider = OnboardingBackgroundImageProvider.getInstance();
      UIThemeLookAndFeelInfo currentUIThemeLookAndFeel = LafManager.getInstance().getCurrentUIThemeLookAndFeel();

      boolean isDark;
      if (mode == 0) {
        isDark = currentUIThemeLookAndFeel == null || currentUIThemeLookAndFeel.isDark();
      }
      else {
        isDark = currentUIThemeLookAndFeel.isDark();
      }
      provider.setBackgroundImageToDialog(this, provider.getImage(isDark));
      Object[] eventLogArgs = t.a(eventLogKey);
      Method eventLogMethod = t.d(4863908909702278962L,seed);
      EventLogProxy eventLog = (EventLogProxy)invokeUnwrapped(eventLogMethod,null,eventLogArgs);
      Object cardSource = t.c(5067646783762659714L,seed).get(this);
      Object[] cardArgs = t.a(cardKey,t.c(4646313680726181886L,seed).get(null));
      Method cardMethod = t.d(4634352582679876501L,seed);
      CardEvent card = (CardEvent)invokeUnwrapped(cardMethod,cardSource,cardArgs);
      Object[] accessArgs = t.a(accessKey);
      Method accessMethod = t.d(4642511486737074011L,seed);
      Object accessLevel = invokeUnwrapped(accessMethod,card,accessArgs);
      boolean accessGranted = accessLevel == (AccessLevel)t.
        c(4846999561162616862L,seed).get(null);
      Object[] reportArgs = t.a(accessGranted,reportKey>>>8,(byte)(int)(reportKey<<56>>>56));
      Method reportMethod = t.d(4734225206143405012L,seed);
      invokeUnwrapped(reportMethod,eventLog,reportArgs);
      super.show();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void applyPanelUi(@NotNull Component component, long seed,
                                   byte flag) {
    try {
      long key = seed<<8|(long)flag<<56>>>56;
      int mode = ProductNotifications.getFlowFlag();
      if (mode != 0 && component == null) {
        Object[] checkArgs = t.a(0);
        Method checkMethod = t.d(-4949962151790163728L,key);
        invokeUnwrapped(checkMethod,null,checkArgs);
      }
      try {
        Method method = component.getClass().getMethod(decodeString(-235794930 - -7934,
          235794930 - 22500,(int)key),PanelUI.class);
        Object[] accessibleArgs = t.a(true);
        Method accessibleMethod = t.d(-4968606767318988984L,key);
        invokeUnwrapped(accessibleMethod,method,accessibleArgs);
        Object[] invokeArgs = t.a(component,new Object[]{ null });
        Method invokeMethod = t.d(-4816268650378755185L,key);
        invokeUnwrapped(invokeMethod,method,invokeArgs);
      } catch (NoSuchMethodException | IllegalAccessException |
      InvocationTargetException xie) {
        throw new RuntimeException(xie);
      }
      if (mode != 0 && !(component instanceof Container)) {
        return;
      }
      Component[] components = ((Container)component).getComponents();
      long childSeed = key>>>8;
      byte childFlag = (byte)(int)(key<<56>>>56);
      int index = 0;
      while (index < components.length) {
        Component child = components[index];
        if (mode == 0) break;
        // a negative flag keeps the loop on the same child
        if (flag < 0) continue;
        if (child instanceof JPanel && seed >= 0L && !(child instanceof JBPanel)) {
          Object[] childArgs = t.a(child,childSeed,childFlag);
          Method childMethod = t.d(-4949907927000302874L,key);
          invokeUnwrapped(childMethod,null,childArgs);
        }
        index++;
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected JComponent createSouthPanel() {
    try {
      long seed = 40573381069850L;
      long actionBarKey = seed^0x560dba6d5179L;
      long supplierKey = seed^0x365da131f4d4L;
      long buttonBarKey = seed^0x3abb1adbfc69L;
      long buttonsWrapperKey = seed^0x56e90d63eaf9L;
      long listenerKey = seed^0x36f536e40104L;
      long detailsKey = seed^0x7b37cb7d2d9cL;
      long visibilityKey = seed^0x6e02bd56ed68L;

      JPanel wrapper = new JPanel(new BorderLayout());
      Object sessionValue = t.c(5206302750771378065L,seed).get(this);
      Object[] actionBarArgs = t.a(actionBarKey,t.c(5638750902703833197L,seed).get(null));
      Method actionBarMethod = t.d(5639599906848202118L,seed);
      ActionBar actionBar = (ActionBar)invokeUnwrapped(actionBarMethod,sessionValue,actionBarArgs);
      Object[] supplierArgs = t.a(t.c(5638819464792342075L,seed).get(null),
        (Supplier<Runnable>)this::createRefreshTask,supplierKey);
      Method supplierMethod = t.d(5638893663272434612L,seed);
      invokeUnwrapped(supplierMethod,actionBar,supplierArgs);
      Object[] buttonBarArgs = t.a(buttonBarKey>>>8,(byte)(int)(buttonBarKey<<56>>>56),
        actionBar);
      Method buttonBarMethod = t.d(5638988083735872405L,seed);
      ButtonBar buttonBar = (ButtonBar)invokeUnwrapped(buttonBarMethod,null,buttonBarArgs);

      Object[] buttonsWrapperArgs = t.a(t.c(5206302750771378065L,seed).get(this),
        buttonBar,buttonsWrapperKey);
      Method buttonsWrapperMethod = t.d(5206456053717814937L,seed);
      JBPanel buttonsWrapper =
        (JBPanel)invokeUnwrapped(buttonsWrapperMethod,null,buttonsWrapperArgs);
      wrapper.add(buttonsWrapper,decodeString(1175042550-(char)
        -9229,1175042550-(char)-7648,(int)seed));
      Object[] listenerArgs = t.a(listenerKey,(Runnable)this::installListeners);
      Method listenerMethod = t.d(5639027865690857279L,seed);
      invokeUnwrapped(listenerMethod,buttonBar,listenerArgs);
      ConsentPanel consentDetails = new ConsentPanel(detailsKey,
        (Descriptor)t.c(5206302750771378065L,seed).get(this));
      wrapper.add(consentDetails,decodeString(1175042550-(char)
          -9226,1174911480+(char)-10650,(int)seed));
      Object visibilitySource = t.c(5206302750771378065L,seed).get(this);
      Object[] visibilityArgs = t.a(visibilityKey>>>8,
        t.c(5649871895994550765L,seed).get(null),
        (Consumer<CardEvent>)event -> updateVisibility(consentDetails,event),
        (byte)(int)(visibilityKey<<56>>>56));
      Method visibilityMethod = t.d(5640261540882195615L,seed);
      invokeUnwrapped(visibilityMethod,visibilitySource,visibilityArgs);
      wrapper.setBorder(createDefaultBorder());
      return wrapper;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long seed = 62394480192635L;
      Object[] args = t.a(1,seed^0x4bd4ddfe3bafL);
      Method method = t.d(-1718365607963559627L,seed);
      invokeUnwrapped(method,this,args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void confirmAndClose(int exitCode, long seed) {
    try {
      long confirmKey = seed^0x3feb9bbe94daL;
      long stateKey = seed^0x685141401082L;
      long acceptedKey = seed^0x335f52e20a39L;
      long recorderKey = seed^0x6ed04c51e114L;
      long handlerDataKey = seed^0x20ea7f2fce1dL;
      long extraDataKey = seed^0x1f7731c40850L;
      long recordKey = seed^0x52f4aa01ba1L;
      long pendingKey = seed^0x95e671a1e2bL;
      long applyKey = seed^0xd976459b510L;
      long notifyKey = seed^0x381c64fe3a6bL;
      int mode = ProductNotifications.getFlowFlag();

      Object[] confirmArgs = t.a(confirmKey,
        t.c(-3202467653613173206L,seed).get(this),getRootPane());
      Method confirmMethod = t.d(-3058378566577384377L,seed);
      boolean accepted = (Boolean)invokeUnwrapped(confirmMethod,null,confirmArgs);
      if (mode != 0) {
        if (!accepted) {
          return;
        }
        Object handlerValue = t.c(-3202467653613173206L,seed).get(this);
        Object[] stateArgs = t.a(stateKey);
        Method stateMethod = t.d(-3055491927628163081L,seed);
        Object state = invokeUnwrapped(stateMethod,handlerValue,stateArgs);
        Object[] acceptedArgs = t.a(acceptedKey);
        Method acceptedMethod = t.d(-3018359083208519323L,seed);
        accepted = (Boolean)invokeUnwrapped(acceptedMethod,state,acceptedArgs);
      }

      Object[] recorderArgs = t.a(recorderKey);
      Method recorderMethod = t.d(-3000204608648971537L,seed);
      Object recorder = invokeUnwrapped(recorderMethod,null,recorderArgs);
      Object[] handlerDataArgs = t.a(t.c(-3202467653613173206L,seed).get(this),
        handlerDataKey);
      Method handlerDataMethod = t.d(-3090996928461783318L,seed);
      Object handlerData = invokeUnwrapped(handlerDataMethod,null,handlerDataArgs);
      Object[] extraDataArgs = t.a(extraDataKey,
        t.c(-3202385573393765281L,seed).get(this));
      Method extraDataMethod = t.d(-3059041458474584033L,seed);
      Object extraData = invokeUnwrapped(extraDataMethod,null,extraDataArgs);
      Object[] recordArgs = t.a(accepted,handlerData,recordKey,extraData);
      Method recordMethod = t.d(-3139539969409737615L,seed);
      invokeUnwrapped(recordMethod,recorder,recordArgs);

      ConsentController controller = (ConsentController)t.c(-3202467653613173206L,seed).get(this);
      if (seed > 0L) {
        boolean notify = true;
        if (mode != 0) {
          Object[] pendingArgs = t.a(pendingKey>>>8,(byte)(int)(pendingKey<<56>>>56));
          Method pendingMethod = t.d(-3061419917962387728L,seed);
          boolean pending = (Boolean)invokeUnwrapped(pendingMethod,controller,pendingArgs);
          if (pending) {
            Object[] applyArgs = t.a(t.c(-3202467653613173206L,seed).get(this),
              t.c(-3121337420738297137L,seed).get(null),applyKey,null);
            Method applyMethod = t.d(-3058676527127682452L,seed);
            invokeUnwrapped(applyMethod,null,applyArgs);
            notify = false;
          }
          else {
            controller = (ConsentController)t.c(-3202467653613173206L,seed).get(this);
          }
        }
        if (notify) {
          Object[] notifyArgs = t.a(controller,
            t.c(-3121337420738297137L,seed).get(null),notifyKey);
          Method notifyMethod = t.d(-3058739515834858705L,seed);
          invokeUnwrapped(notifyMethod,null,notifyArgs);
        }
      }
      close(exitCode);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void updateVisibility(ConsentPanel details, CardEvent event) {
    try {
      long seed = 79461610606231L;
      long levelKey = seed^0x7d61ee36ee5aL;
      int mode = ProductNotifications.getFlowFlag();
      boolean visible;
      if (mode != 0 && event == null) {
        visible = false;
      }
      else {
        Object level = event;
        if (mode != 0) {
          Object[] levelArgs = t.a(levelKey);
          Method levelMethod = t.d(-3678444630689920059L,seed);
          level = invokeUnwrapped(levelMethod,event,levelArgs);
        }
        visible = level == (AccessLevel)t.c(-3469449659071005568L,seed).get(null);
      }
      details.setVisible(visible);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void installListeners() {
    try {
      long seed = 117884228296169L;
      long trackerKey = seed^0x768cc6f16b29L;
      long nameKey = seed^0x72bbb64826dL;
      long reasonKey = seed^0x4283798fd2d6L;

      Object[] trackerArgs = t.a(trackerKey);
      Method trackerMethod = t.d(6656383545618755794L,seed);
      Object eventTracker = invokeUnwrapped(trackerMethod,null,trackerArgs);

      Object reason = t.c(6815019891303778546L,seed).get(null);
      Object[] nameArgs = t.a(nameKey,t.c(6463737580157920866L,seed).get(this));
      Method nameMethod = t.d(6895295102010094114L,seed);
      Object name = invokeUnwrapped(nameMethod,null,nameArgs);
      Object[] reasonArgs = t.a(reasonKey,reason,name);
      Method reasonMethod = t.d(6895570716533699706L,seed);
      invokeUnwrapped(reasonMethod,eventTracker,reasonArgs);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private Runnable createRefreshTask() {
    return this::refresh;
  }

  private void refresh() {
    try {
      long seed = 44400958672153L;
      Object[] args = t.a(0,seed^0x5b0a62735acdL);
      Method method = t.d(-8555375516539414441L,seed);
      invokeUnwrapped(method,this,args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void handleStateChange(CardEvent event) {
    try {
      long seed = 83261760265751L;
      long levelKey = seed^0x7e9d1480fedaL;
      long stateKey = seed^0x3952e03ec374L;
      long reportKey = seed^0x354502d0bcd3L;
      int mode = ProductNotifications.getFlowFlag();
      if (mode != 0) {
        Object[] levelArgs = t.a(levelKey);
        Method levelMethod = t.d(-2561552150572377275L,seed);
        Object level = invokeUnwrapped(levelMethod,event,levelArgs);
        if (level == null) return;
        Object receiver = t.c(-2716316604769218583L,seed).get(this);
        Object kind = t.c(-2491070083232986356L,seed).get(null);
        Object owner = t.c(-2716251547501697636L,seed).get(this);
        Object[] stateArgs = t.a(stateKey,t.c(-2572360384049761702L,seed).get(null));
        Method stateMethod = t.d(-2571962880415969397L,seed);
        Object state = invokeUnwrapped(stateMethod,owner,stateArgs);
        Object[] reportArgs = t.a(receiver,kind,reportKey,(ConsentState)state);
        Method reportMethod = t.d(-2572015854645171281L,seed);
        invokeUnwrapped(reportMethod,null,reportArgs);
      }
      close(0);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void updateTitle(LicenseGroup group) {
    try {
      long seed = 30178578932599L;
      long titleKey = seed^0x69997ce03e14L;
      int mode = ProductNotifications.getFlowFlag();
      String name;
      if (mode != 0 && group instanceof JoinSession) {
        name = null;
      }
      else {
        Object title = group;
        if (mode != 0) {
          Object owner = t.c(2823122892862036220L,seed).get(this);
          Object[] titleArgs = t.a(titleKey,t.c(2446490752117750435L,seed).get(null));
          Method titleMethod = t.d(2391092168045245163L,seed);
          title = invokeUnwrapped(titleMethod,owner,titleArgs);
        }
        name = (String)title;
      }
      setTitle(name);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unused")
  private static void throwInvalidArgument(int argumentIndex) {
    long seed = 94318189714796L;
    String message =
      String.format(decodeString(-707909070-6843,707909070-
        12302,(int)seed),decodeString(-707909070-6850,
        707909070-9924,(int)seed),decodeString(-707909070-
        6849,707909070-15796,(int)seed),decodeString(-707909070-
        6848,-707909070- -19825,(int)seed));
    throw new IllegalArgumentException(message);
  }

  // Decodes an entry of the string table and caches it
  private static String decodeString(int index, int keyBits, int seed) {
    int slot = (index^seed^0xffff9218)&0xffff;
    if (slot >= encodedStrings.length || encodedStrings[slot] == null) return ""; // entry left out of this copy
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      switch (chars[0]&0xff) {
        case 0: offset = 76; break;
        case 1: offset = 78; break;
        case 2: offset = 175; break;
        case 3: offset = 169; break;
        case 4: offset = 219; break;
        case 5: offset = 1; break;
        case 6: offset = 90; break;
        case 7: offset = 170; break;
        case 8: offset = 213; break;
        case 9: offset = 103; break;
        case 10: offset = 146; break;
        case 11: offset = 34; break;
        case 12: offset = 164; break;
        case 13: offset = 63; break;
        case 14: offset = 43; break;
        case 15: offset = 158; break;
        case 16: offset = 29; break;
        case 17: offset = 236; break;
        case 18: offset = 36; break;
        case 19: offset = 235; break;
        case 20: offset = 167; break;
        case 21: offset = 162; break;
        case 22: offset = 202; break;
        case 23: offset = 64; break;
        case 24: offset = 106; break;
        case 25: offset = 54; break;
        case 26: offset = 72; break;
        case 27: offset = 56; break;
        case 28: offset = 182; break;
        case 29: offset = 139; break;
        case 30: offset = 35; break;
        case 31: offset = 83; break;
        case 32: offset = 237; break;
        case 33: offset = 100; break;
        case 34: offset = 149; break;
        case 35: offset = 21; break;
        case 36: offset = 11; break;
        case 37: offset = 129; break;
        case 38: offset = 200; break;
        case 39: offset = 211; break;
        case 40: offset = 110; break;
        case 41: offset = 105; break;
        case 42: offset = 128; break;
        case 43: offset = 104; break;
        case 44: offset = 31; break;
        case 45: offset = 205; break;
        case 46: offset = 46; break;
        case 47: offset = 127; break;
        case 48: offset = 71; break;
        case 49: offset = 75; break;
        case 50: offset = 37; break;
        case 51: offset = 18; break;
        case 52: offset = 193; break;
        case 53: offset = 218; break;
        case 54: offset = 6; break;
        case 55: offset = 136; break;
        case 56: offset = 12; break;
        case 57: offset = 216; break;
        case 58: offset = 242; break;
        case 59: offset = 45; break;
        case 60: offset = 203; break;
        case 61: offset = 220; break;
        case 62: offset = 73; break;
        case 63: offset = 196; break;
        case 64: offset = 178; break;
        case 65: offset = 102; break;
        case 66: offset = 190; break;
        case 67: offset = 208; break;
        case 68: offset = 215; break;
        case 69: offset = 120; break;
        case 70: offset = 60; break;
        case 71: offset = 177; break;
        case 72: offset = 239; break;
        case 73: offset = 134; break;
        case 74: offset = 48; break;
        case 75: offset = 171; break;
        case 76: offset = 39; break;
        case 77: offset = 27; break;
        case 78: offset = 138; break;
        case 79: offset = 123; break;
        case 80: offset = 111; break;
        case 81: offset = 144; break;
        case 82: offset = 115; break;
        case 83: offset = 141; break;
        case 84: offset = 143; break;
        case 85: offset = 92; break;
        case 86: offset = 152; break;
        case 87: offset = 230; break;
        case 88: offset = 94; break;
        case 89: offset = 84; break;
        case 90: offset = 5; break;
        case 91: offset = 97; break;
        case 92: offset = 251; break;
        case 93: offset = 99; break;
        case 94: offset = 121; break;
        case 95: offset = 42; break;
        case 96: offset = 70; break;
        case 97: offset = 41; break;
        case 98: offset = 124; break;
        case 99: offset = 96; break;
        case 100: offset = 9; break;
        case 101: offset = 145; break;
        case 102: offset = 50; break;
        case 103: offset = 197; break;
        case 104: offset = 183; break;
        case 105: offset = 253; break;
        case 106: offset = 212; break;
        case 107: offset = 142; break;
        case 108: offset = 249; break;
        case 109: offset = 165; break;
        case 110: offset = 125; break;
        case 111: offset = 67; break;
        case 112: offset = 229; break;
        case 113: offset = 52; break;
        case 114: offset = 77; break;
        case 115: offset = 53; break;
        case 116: offset = 227; break;
        case 117: offset = 195; break;
        case 118: offset = 79; break;
        case 119: offset = 192; break;
        case 120: offset = 89; break;
        case 121: offset = 86; break;
        case 122: offset = 157; break;
        case 123: offset = 119; break;
        case 124: offset = 47; break;
        case 125: offset = 91; break;
        case 126: offset = 161; break;
        case 127: offset = 61; break;
        case 128: offset = 147; break;
        case 129: offset = 130; break;
        case 130: offset = 179; break;
        case 131: offset = 186; break;
        case 132: offset = 228; break;
        case 133: offset = 28; break;
        case 134: offset = 19; break;
        case 135: offset = 189; break;
        case 136: offset = 245; break;
        case 137: offset = 226; break;
        case 138: offset = 17; break;
        case 139: offset = 66; break;
        case 140: offset = 80; break;
        case 141: offset = 153; break;
        case 142: offset = 185; break;
        case 143: offset = 114; break;
        case 144: offset = 88; break;
        case 145: offset = 3; break;
        case 146: offset = 117; break;
        case 147: offset = 2; break;
        case 148: offset = 98; break;
        case 149: offset = 32; break;
        case 150: offset = 194; break;
        case 151: offset = 65; break;
        case 152: offset = 221; break;
        case 153: offset = 8; break;
        case 154: offset = 33; break;
        case 155: offset = 23; break;
        case 156: offset = 112; break;
        case 157: offset = 255; break;
        case 158: offset = 131; break;
        case 159: offset = 107; break;
        case 160: offset = 248; break;
        case 161: offset = 231; break;
        case 162: offset = 85; break;
        case 163: offset = 140; break;
        case 164: offset = 163; break;
        case 165: offset = 241; break;
        case 166: offset = 174; break;
        case 167: offset = 59; break;
        case 168: offset = 132; break;
        case 169: offset = 252; break;
        case 170: offset = 69; break;
        case 171: offset = 148; break;
        case 172: offset = 199; break;
        case 173: offset = 137; break;
        case 174: offset = 126; break;
        case 175: offset = 207; break;
        case 176: offset = 133; break;
        case 177: offset = 82; break;
        case 178: offset = 74; break;
        case 179: offset = 109; break;
        case 180: offset = 198; break;
        case 181: offset = 225; break;
        case 182: offset = 4; break;
        case 183: offset = 116; break;
        case 184: offset = 38; break;
        case 185: offset = 176; break;
        case 186: offset = 87; break;
        case 187: offset = 238; break;
        case 188: offset = 166; break;
        case 189: offset = 187; break;
        case 190: offset = 16; break;
        case 191: offset = 150; break;
        case 192: offset = 14; break;
        case 193: offset = 209; break;
        case 194: offset = 233; break;
        case 195: offset = 101; break;
        case 196: offset = 135; break;
        case 197: offset = 217; break;
        case 198: offset = 62; break;
        case 199: offset = 191; break;
        case 200: offset = 159; break;
        case 201: offset = 172; break;
        case 202: offset = 155; break;
        case 203: offset = 81; break;
        case 204: offset = 188; break;
        case 205: offset = 51; break;
        case 206: offset = 214; break;
        case 207: offset = 204; break;
        case 208: offset = 10; break;
        case 209: offset = 243; break;
        case 210: offset = 156; break;
        case 211: offset = 40; break;
        case 212: offset = 254; break;
        case 213: offset = 93; break;
        case 214: offset = 201; break;
        case 215: offset = 181; break;
        case 216: offset = 55; break;
        case 217: offset = 25; break;
        case 218: offset = 224; break;
        case 219: offset = 250; break;
        case 220: offset = 113; break;
        case 221: offset = 160; break;
        case 222: offset = 180; break;
        case 223: offset = 154; break;
        case 224: offset = 244; break;
        case 225: offset = 122; break;
        case 226: offset = 58; break;
        case 227: offset = 184; break;
        case 228: offset = 108; break;
        case 229: offset = 206; break;
        case 230: offset = 15; break;
        case 231: offset = 151; break;
        case 232: offset = 57; break;
        case 233: offset = 240; break;
        case 234: offset = 26; break;
        case 235: offset = 7; break;
        case 236: offset = 95; break;
        case 237: offset = 210; break;
        case 238: offset = 13; break;
        case 239: offset = 0; break;
        case 240: offset = 68; break;
        case 241: offset = 30; break;
        case 242: offset = 223; break;
        case 243: offset = 22; break;
        case 244: offset = 234; break;
        case 245: offset = 49; break;
        case 246: offset = 24; break;
        case 247: offset = 246; break;
        case 248: offset = 20; break;
        case 249: offset = 247; break;
        case 250: offset = 118; break;
        case 251: offset = 232; break;
        case 252: offset = 44; break;
        case 253: offset = 222; break;
        case 254: offset = 168; break;
        default: offset = 173; break;
      }
      int mixed = keyBits^seed;
      int evenKey = (mixed&0xff)-offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed&0xffff)>>>8)-offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i%2 == 0) {
          chars[i] = (char)(chars[i]^evenKey);
          evenKey = ((evenKey>>>3|evenKey<<5)^chars[i])&0xff;
        }
        else {
          chars[i] = (char)(chars[i]^oddKey);
          oddKey = ((oddKey>>>3|oddKey<<5)^chars[i])&0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Invokes the method and rethrows the exception thrown inside it
  private static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target,args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

}
