package com.intellij.ide.cards;

import com.intellij.ide.licensing.SessionInfo;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.consent.ConsentStrategy;
import com.intellij.ide.remote.proxy.LicenseActions;
import com.intellij.ide.remote.proxy.LicenseGroup;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseListPanel extends BaseLicensePanel<LicenseActions> implements LicenseView {
  private final @NotNull ConsentStrategy presenter;
  private final @NotNull DefaultListModel<SessionInfo> listModel = new DefaultListModel<>();
  private final @NotNull LicenseList licenseList;
  private final @NotNull JPanel wrapperPanel;
  private final @NotNull Disposable disposable;
  private static final String[] decodedTable;
  private static final String[] decodedCache;

  // Decodes the packed string table.
  static {
    String[] decodedTableA = new String[9];
    int count = 0;
    String source = "";
    int sourceLength = source.length();
    char delimiter = '"';
    int position = -1;
    outer:
    while (true) {
      int key = 42;
      position++;
      if (source.isEmpty()) { decodedTable = decodedTableA; decodedCache = new String[9]; break; } // the encoded data is left out of this copy
      String chunk = source.substring(position, position + delimiter);
      int stage = -1;
      while (true) {
        int mode = stage;
        char[] chars = chunk.toCharArray();
        int charsLength = chars.length;
        int index = 0;
        int decoding;
        if (charsLength <= 1) {
          decoding = 0;
        }
        else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            if (charsLength <= index) {
              String chunkNew = new String(chars).intern();
              switch (mode) {
                case 0:
                  decodedTableA[count++] = chunkNew;
                  if ((position += delimiter) < sourceLength) {
                    delimiter = source.charAt(position);
                    break;
                  }
                  decodedTable = decodedTableA;
                  decodedCache = new String[9];
                  break outer;
                default:
                  decodedTableA[count++] = chunkNew;
                  if ((position += delimiter) < sourceLength) {
                    delimiter = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  sourceLength = source.length();
                  delimiter = '\u0006';
                  position = -1;
                  break;
              }
              key = 77;
              position++;
              chunk = source.substring(position, position + delimiter);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int mask = key;
          int target = index;
          while (true) {
            chars[target] = (char)(chars[target] ^ (mask ^ ((index % 7) == 0 ? 93 : (index % 7) == 1 ? 20 : (index % 7) == 2 ? 17 : (index % 7) == 3 ? 86 : (index % 7) == 4 ? 47 : (index % 7) == 5 ? 7 : 43)));
            index++;
            if (key != 0) {
              decoding = 1;
              break;
            }
            mask = key;
            target = key;
          }
        }
      }
    }
  }

  LicenseListPanel(@NotNull long flag212, @NotNull LicenseActions actionHandler,
                   @NotNull ConsentController consentController,
                   @NotNull ConsentStrategy consentStrategy) throws IllegalAccessException {
    super((ComponentContext)ReflectionHelper.field(-1909822875478101236L, flag212).get(null),
          (flag212 ^ 0x251d1ffcd537L) >>> 8, actionHandler, (byte)((flag212 ^ 0x251d1ffcd537L) << 56 >>> 56));
    long panelKey = flag212 ^ 0x3f9ef44b3569L;
    long listKey = flag212 ^ 0x4dc2e3f24f5bL;
    long installKey = flag212 ^ 0x3a92759e473eL;
    long nameKey = flag212 ^ 0x7abf683f2888L;
    long scrollKey = flag212 ^ 0x1788695da41cL;
    long subscribeKey = flag212 ^ 0x3550b0ec4678L;
    if (actionHandler == null) {
      validateArgs(0);
    }
    if (consentController == null) {
      validateArgs(1);
    }
    if (consentStrategy == null) {
      validateArgs(2);
    }
    try {
      Object[] panelArgs = ReflectionHelper.args(panelKey >>> 8, (byte)(panelKey << 56 >>> 56));
      Method createPanel = ReflectionHelper.method(-1905733880718644314L, flag212);
      JBPanel panel;
      try {
        panel = (JBPanel)createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapperPanel = panel;
      disposable = Disposer.newDisposable();
      this.presenter = consentStrategy;
      licenseList = new LicenseList(listKey >>> 8,
                                    (DefaultListModel)ReflectionHelper.field(-1979131044544663256L, flag212).get(this),
                                    (byte)(listKey << 56 >>> 56), consentController);
      Object[] installArgs = ReflectionHelper.args(installKey,
                                                   ReflectionHelper.field(-1978961204122604335L, flag212).get(this));
      Method install = ReflectionHelper.method(-1905911769815065816L, flag212);
      try {
        install.invoke(null, installArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((LicenseList)ReflectionHelper.field(-1978961204122604335L, flag212).get(this)).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ((LicenseList)ReflectionHelper.field(-1978961204122604335L, flag212).get(this)).setExpandableItemsEnabled(true);

      AccessibleContext accessibleContext = ((LicenseList)ReflectionHelper.field(-1978961204122604335L, flag212)
        .get(this)).getAccessibleContext();
      Object[] nameArgs = ReflectionHelper.args(getText(1269937230 + (char)-29908, -1269937230 - 21521, (int)flag212),
                                                nameKey, new Object[0]);
      Method nameLookup = ReflectionHelper.method(-1850006191286556041L, flag212);
      String accessibleName;
      try {
        accessibleName = (String)nameLookup.invoke(null, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);

      Object[] scrollArgs = ReflectionHelper.args(scrollKey,
                                                  ReflectionHelper.field(-1978961204122604335L, flag212).get(this));
      Method createScrollPane = ReflectionHelper.method(-1889910932818990776L, flag212);
      JScrollPane scrollPane;
      try {
        scrollPane = (JScrollPane)createScrollPane.invoke(null, scrollArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0,
                                                                         1, 1), JBUI.Borders.emptyTop(4)));

      ((JPanel)ReflectionHelper.field(-1978892912786678905L, flag212).get(this)).setBorder(JBUI.Borders
                                                                                             .compound(JBUI.Borders
                                                                                                         .customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(),
                                                                                                                     1, 0,
                                                                                                                     1, 0),
                                                                                                       JBUI.Borders
                                                                                                         .emptyRight(20)));
      GroupLayout groupLayout = new GroupLayout(this);
      setLayout(groupLayout);

      GroupLayout.SequentialGroup horizontal = groupLayout.createSequentialGroup();
      GroupLayout.ParallelGroup vertical = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);

      groupLayout.setHorizontalGroup(horizontal);
      groupLayout.setVerticalGroup(vertical);

      horizontal.addComponent(scrollPane,
                              GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                              GroupLayout.PREFERRED_SIZE)
        .addComponent((JPanel)ReflectionHelper.field(-1978892912786678905L, flag212).get(this));

      vertical.addComponent(scrollPane)
        .addComponent((JPanel)ReflectionHelper.field(-1978892912786678905L, flag212).get(this));
      ((LicenseList)ReflectionHelper.field(-1978961204122604335L, flag212).get(this)).getSelectionModel()
        .addListSelectionListener(event -> {
          try {
            long selectKey = 82059117709782L;
            Object[] selectArgs = ReflectionHelper.args(ReflectionHelper.field(-3835995853483616766L, selectKey).get(null),
                                                        selectKey ^ 0x1a86c1048348L,
                                                        (SessionInfo)((LicenseList)ReflectionHelper.field(-3867074409072426483L, selectKey)
                                                          .get(this)).getSelectedValue());
            Method select = ReflectionHelper.method(-3779648841602529141L, selectKey);
            try {
              select.invoke(actionHandler, selectArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          }
          catch (Throwable throwable) {
            throw rethrow(throwable);
          }
        });

      Object[] resetArgs = ReflectionHelper.args(subscribeKey >>> 8,
                                                 ReflectionHelper.field(-2009633137861408181L, flag212).get(null),
                                                 (Consumer<List>)items -> {
        try {
          long resetKey = 102230978454100L;
          long itemsKey = resetKey ^ 0x112417a3ac35L;
          boolean skipCheck = FeatureFlags.checksDisabled();
          List actualItems = items;
          if (!skipCheck && actualItems == null) {
            Object[] emptyArgs = ReflectionHelper.noArgs();
            Method fallback = ReflectionHelper.method(-2046528318506346048L, resetKey);
            try {
              actualItems = (List)fallback.invoke(null, emptyArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          }
          Object[] updateArgs = ReflectionHelper.args(itemsKey, actualItems);
          Method update = ReflectionHelper.method(-2175145875907231819L, resetKey);
          try {
            update.invoke(this, updateArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        }
        catch (Throwable throwable) {
          throw rethrow(throwable);
        }
      }, (byte)(subscribeKey << 56 >>> 56));
      Method subscribeReset = ReflectionHelper.method(-1921241886338707569L, flag212);
      try {
        subscribeReset.invoke(actionHandler, resetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectItemArgs = ReflectionHelper.args(subscribeKey >>> 8,
                                                      ReflectionHelper.field(-2008610874624902946L, flag212).get(null),
                                                      (Consumer<SessionInfo>)item -> {
        try {
          long itemKey = 44197311565327L;
          Object[] itemArgs = ReflectionHelper.args(item, itemKey ^ 0x20cc643599b2L);
          Method selectValue = ReflectionHelper.method(5587394383527846077L, itemKey);
          try {
            selectValue.invoke(this, itemArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        }
        catch (Throwable throwable) {
          throw rethrow(throwable);
        }
      }, (byte)(subscribeKey << 56 >>> 56));
      Method subscribeSelect = ReflectionHelper.method(-1921241886338707569L, flag212);
      try {
        subscribeSelect.invoke(actionHandler, selectItemArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] groupArgs = ReflectionHelper.args(subscribeKey >>> 8,
                                                 ReflectionHelper.field(-2008875216569909487L, flag212).get(null),
                                                 (Consumer<LicenseGroup>)group -> {
        try {
          long groupKey = 94948754831135L;
          long layoutKey = groupKey ^ 0x2efcd3822bbbL;
          Object[] layoutArgs = ReflectionHelper.args(layoutKey >>> 8, (byte)(layoutKey << 56 >>> 56), group);
          Method layout = ReflectionHelper.method(-5432954087809607989L, groupKey);
          try {
            layout.invoke(this, layoutArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        }
        catch (Throwable throwable) {
          throw rethrow(throwable);
        }
      }, (byte)(subscribeKey << 56 >>> 56));
      Method subscribeGroup = ReflectionHelper.method(-1921241886338707569L, flag212);
      try {
        subscribeGroup.invoke(actionHandler, groupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  void onReset(long flag212) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable)ReflectionHelper.field(8624304187546405022L, 36467987608619L).get(this));
      super.removeNotify();
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public void performAction(long flag212) {
    try {
      long actionKey = flag212 ^ 0x763978fc6e3aL;
      LicenseActions actions = (LicenseActions)ReflectionHelper.field(8404255939868794268L, flag212).get(this);
      Object[] actionArgs = ReflectionHelper.args(actionKey);
      Method action = ReflectionHelper.method(8477482200004765878L, flag212);
      try {
        action.invoke(actions, actionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private void updateItems(@NotNull long flag212, @NotNull List elements) {
    try {
      long selectionKey = flag212 ^ 0x3f35951e5302L;
      long refreshKey = flag212 ^ 0xb4d37ca6a21L;
      boolean checksEnabled = FeatureFlags.checksEnabled();
      Object selection = elements;
      if (checksEnabled) {
        if (selection == null) {
          Object[] reportArgs = ReflectionHelper.args(3);
          Method report = ReflectionHelper.method(5612080651439369681L, flag212);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        LicenseActions actions = (LicenseActions)ReflectionHelper.field(5540253264097748447L, flag212).get(this);
        Object[] selectionArgs = ReflectionHelper.args(selectionKey,
                                                       ReflectionHelper.field(5581307282827202997L, flag212).get(null));
        Method findSelection = ReflectionHelper.method(5492292596693753853L, flag212);
        try {
          selection = findSelection.invoke(actions, selectionArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SessionInfo oldSelection = (SessionInfo)selection;
      ((DefaultListModel)ReflectionHelper.field(5612475414086555715L, flag212).get(this)).clear();
      ((DefaultListModel)ReflectionHelper.field(5612475414086555715L, flag212).get(this)).addAll(elements);
      Object list = ReflectionHelper.field(5612157139997394362L, flag212).get(this);
      Object[] refreshArgs = ReflectionHelper.args(refreshKey);
      Method refresh = ReflectionHelper.method(5612321212066830613L, flag212);
      try {
        refresh.invoke(list, refreshArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object current = oldSelection;
      boolean keepCurrent;
      if (flag212 < 0L) {
        keepCurrent = (Boolean)current;
      }
      else if (current == null) {
        Object[] emptyArgs = ReflectionHelper.noArgs();
        Method check = ReflectionHelper.method(5707169814938421549L, flag212);
        try {
          keepCurrent = (Boolean)check.invoke(elements, emptyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        Object[] containsArgs = ReflectionHelper.args(oldSelection);
        Method contains = ReflectionHelper.method(5502150409853328463L, flag212);
        try {
          keepCurrent = (Boolean)contains.invoke(elements, containsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (checksEnabled && flag212 > 0L) {
          if (keepCurrent) {
            ((LicenseList)ReflectionHelper.field(5612157139997394362L, flag212).get(this)).setSelectedValue(oldSelection, true);
            return;
          }
          Object[] emptyArgs = ReflectionHelper.noArgs();
          Method check = ReflectionHelper.method(5707169814938421549L, flag212);
          try {
            keepCurrent = (Boolean)check.invoke(elements, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (!keepCurrent) {
        ((LicenseList)ReflectionHelper.field(5612157139997394362L, flag212).get(this)).setSelectedIndex(0);
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private void selectItem(@Nullable SessionInfo item, long flag212) {
    try {
      Object target = item;
      if (flag212 > 0L) {
        if (target == null) {
          return;
        }
        target = ReflectionHelper.field(-3153040840049812378L, flag212).get(this);
      }
      ((LicenseList)target).setSelectedValue(item, true);
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private void rebuildLayout(@Nullable long flag212, byte keyByte, @Nullable LicenseGroup group) {
    try {
      long key = flag212 << 8 | (long)keyByte << 56 >>> 56;
      long componentKey = key ^ 0x47e5f73ec9cL;
      ((JPanel)ReflectionHelper.field(-6978459065893674967L, key).get(this)).removeAll();
      boolean checksEnabled = FeatureFlags.checksEnabled();
      GroupLayout groupLayout = new GroupLayout((JPanel)ReflectionHelper.field(-6978459065893674967L, key).get(this));
      ((JPanel)ReflectionHelper.field(-6978459065893674967L, key).get(this)).setLayout(groupLayout);

      GroupLayout.SequentialGroup horizontal = groupLayout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = groupLayout.createSequentialGroup();
      groupLayout.setHorizontalGroup(horizontal);
      groupLayout.setVerticalGroup(vertical);
      horizontal.addGap(JBUI.scale(20));
      vertical.addGap(JBUI.scale(20));
      if (!checksEnabled) {
        return;
      }
      Object target = group;
      if (keyByte < 0) {
        if (target != null) {
          Object[] componentArgs = ReflectionHelper.args(group, componentKey >>> 8,
                                                         ReflectionHelper.field(-6980373133501616739L, key).get(this),
                                                         (byte)(componentKey << 56 >>> 56),
                                                         ReflectionHelper.field(-6980307310582964207L, key).get(this));
          Method createComponent = ReflectionHelper.method(-6951173972762885391L, key);
          JBPanel component;
          try {
            component = (JBPanel)createComponent.invoke(null, componentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          horizontal.addComponent(component);
          vertical.addComponent(component);
        }

        vertical.addGap(JBUI.scale(8));
        ((JPanel)ReflectionHelper.field(-6978459065893674967L, key).get(this)).revalidate();
        target = ReflectionHelper.field(-6978459065893674967L, key).get(this);
      }
      ((JPanel)target).repaint();
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static void validateArgs(int argNum) {
    long key = 81274835685303L;
    boolean checksDisabled = FeatureFlags.checksDisabled();
    String format = getText(-1169537610 - 11760, -1169537610 - 7043, (int)key);
    Object[] args = new Object[3];
    if (!checksDisabled) {
      switch (argNum) {
        case 1:
          args[0] = getText(-1169537610 - 11762, 1169537610 + 16878, (int)key);
          break;
        case 2:
          args[0] = getText(-1169537610 - 11763, -1169537610 - -6274, (int)key);
          break;
        case 3:
          args[0] = getText(-1169537610 - 11764, 1169537610 - 1090, (int)key);
          break;
        default:
          args[0] = getText(-1169537610 - 11761, 1169537610 + 15643, (int)key);
          break;
      }
    }
    args[1] = getText(-1169537610 - 11765, 1169537610 - 4406, (int)key);
    if (!checksDisabled) {
      switch (argNum) {
        case 3:
          args[2] = getText(-1169537610 - 11751, 1169537610 - 6463, (int)key);
          break;
        default:
          args[2] = getText(-1169537610 - 11766, 1169537610 - 6052, (int)key);
          break;
      }
    }
    throw new IllegalArgumentException(String.format(format, args));
  }

  // Returns the decoded table entry selected by the keys, caching the result.
  private static String getText(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffd870) & 0xffff;
    if (index >= decodedTable.length || decodedTable[index] == null) return ""; // entry left out of this copy
    if (decodedCache[index] == null) {
      char[] chars = LicenseListPanel.decodedTable[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: {
          shift = 227;
          break;
        }
        case 1: {
          shift = 140;
          break;
        }
        case 2: {
          shift = 252;
          break;
        }
        case 3: {
          shift = 0;
          break;
        }
        case 4: {
          shift = 160;
          break;
        }
        case 5: {
          shift = 128;
          break;
        }
        case 6: {
          shift = 238;
          break;
        }
        case 7: {
          shift = 11;
          break;
        }
        case 8: {
          shift = 29;
          break;
        }
        case 9: {
          shift = 113;
          break;
        }
        case 10: {
          shift = 69;
          break;
        }
        case 11: {
          shift = 155;
          break;
        }
        case 12: {
          shift = 149;
          break;
        }
        case 13: {
          shift = 230;
          break;
        }
        case 14: {
          shift = 56;
          break;
        }
        case 15: {
          shift = 199;
          break;
        }
        case 16: {
          shift = 142;
          break;
        }
        case 17: {
          shift = 220;
          break;
        }
        case 18: {
          shift = 204;
          break;
        }
        case 19: {
          shift = 7;
          break;
        }
        case 20: {
          shift = 152;
          break;
        }
        case 21: {
          shift = 196;
          break;
        }
        case 22: {
          shift = 34;
          break;
        }
        case 23: {
          shift = 233;
          break;
        }
        case 24: {
          shift = 245;
          break;
        }
        case 25: {
          shift = 8;
          break;
        }
        case 26: {
          shift = 205;
          break;
        }
        case 27: {
          shift = 57;
          break;
        }
        case 28: {
          shift = 253;
          break;
        }
        case 29: {
          shift = 119;
          break;
        }
        case 30: {
          shift = 65;
          break;
        }
        case 31: {
          shift = 98;
          break;
        }
        case 32: {
          shift = 38;
          break;
        }
        case 33: {
          shift = 15;
          break;
        }
        case 34: {
          shift = 35;
          break;
        }
        case 35: {
          shift = 212;
          break;
        }
        case 36: {
          shift = 156;
          break;
        }
        case 37: {
          shift = 9;
          break;
        }
        case 38: {
          shift = 54;
          break;
        }
        case 39: {
          shift = 105;
          break;
        }
        case 40: {
          shift = 80;
          break;
        }
        case 41: {
          shift = 10;
          break;
        }
        case 42: {
          shift = 44;
          break;
        }
        case 43: {
          shift = 192;
          break;
        }
        case 44: {
          shift = 59;
          break;
        }
        case 45: {
          shift = 211;
          break;
        }
        case 46: {
          shift = 236;
          break;
        }
        case 47: {
          shift = 150;
          break;
        }
        case 48: {
          shift = 254;
          break;
        }
        case 49: {
          shift = 88;
          break;
        }
        case 50: {
          shift = 229;
          break;
        }
        case 51: {
          shift = 72;
          break;
        }
        case 52: {
          shift = 2;
          break;
        }
        case 53: {
          shift = 130;
          break;
        }
        case 54: {
          shift = 144;
          break;
        }
        case 55: {
          shift = 79;
          break;
        }
        case 56: {
          shift = 31;
          break;
        }
        case 57: {
          shift = 179;
          break;
        }
        case 58: {
          shift = 123;
          break;
        }
        case 59: {
          shift = 194;
          break;
        }
        case 60: {
          shift = 97;
          break;
        }
        case 61: {
          shift = 111;
          break;
        }
        case 62: {
          shift = 30;
          break;
        }
        case 63: {
          shift = 53;
          break;
        }
        case 64: {
          shift = 63;
          break;
        }
        case 65: {
          shift = 42;
          break;
        }
        case 66: {
          shift = 218;
          break;
        }
        case 67: {
          shift = 200;
          break;
        }
        case 68: {
          shift = 214;
          break;
        }
        case 69: {
          shift = 23;
          break;
        }
        case 70: {
          shift = 6;
          break;
        }
        case 71: {
          shift = 210;
          break;
        }
        case 72: {
          shift = 100;
          break;
        }
        case 73: {
          shift = 134;
          break;
        }
        case 74: {
          shift = 209;
          break;
        }
        case 75: {
          shift = 248;
          break;
        }
        case 76: {
          shift = 68;
          break;
        }
        case 77: {
          shift = 117;
          break;
        }
        case 78: {
          shift = 62;
          break;
        }
        case 79: {
          shift = 170;
          break;
        }
        case 80: {
          shift = 203;
          break;
        }
        case 81: {
          shift = 247;
          break;
        }
        case 82: {
          shift = 143;
          break;
        }
        case 83: {
          shift = 41;
          break;
        }
        case 84: {
          shift = 24;
          break;
        }
        case 85: {
          shift = 81;
          break;
        }
        case 86: {
          shift = 240;
          break;
        }
        case 87: {
          shift = 244;
          break;
        }
        case 88: {
          shift = 55;
          break;
        }
        case 89: {
          shift = 92;
          break;
        }
        case 90: {
          shift = 235;
          break;
        }
        case 91: {
          shift = 185;
          break;
        }
        case 92: {
          shift = 70;
          break;
        }
        case 93: {
          shift = 222;
          break;
        }
        case 94: {
          shift = 124;
          break;
        }
        case 95: {
          shift = 116;
          break;
        }
        case 96: {
          shift = 18;
          break;
        }
        case 97: {
          shift = 157;
          break;
        }
        case 98: {
          shift = 133;
          break;
        }
        case 99: {
          shift = 112;
          break;
        }
        case 100: {
          shift = 174;
          break;
        }
        case 101: {
          shift = 215;
          break;
        }
        case 102: {
          shift = 1;
          break;
        }
        case 103: {
          shift = 182;
          break;
        }
        case 104: {
          shift = 148;
          break;
        }
        case 105: {
          shift = 216;
          break;
        }
        case 106: {
          shift = 255;
          break;
        }
        case 107: {
          shift = 93;
          break;
        }
        case 108: {
          shift = 51;
          break;
        }
        case 109: {
          shift = 197;
          break;
        }
        case 110: {
          shift = 47;
          break;
        }
        case 111: {
          shift = 36;
          break;
        }
        case 112: {
          shift = 225;
          break;
        }
        case 113: {
          shift = 26;
          break;
        }
        case 114: {
          shift = 64;
          break;
        }
        case 115: {
          shift = 22;
          break;
        }
        case 116: {
          shift = 136;
          break;
        }
        case 117: {
          shift = 43;
          break;
        }
        case 118: {
          shift = 91;
          break;
        }
        case 119: {
          shift = 202;
          break;
        }
        case 120: {
          shift = 207;
          break;
        }
        case 121: {
          shift = 249;
          break;
        }
        case 122: {
          shift = 32;
          break;
        }
        case 123: {
          shift = 76;
          break;
        }
        case 124: {
          shift = 37;
          break;
        }
        case 125: {
          shift = 28;
          break;
        }
        case 126: {
          shift = 83;
          break;
        }
        case 127: {
          shift = 122;
          break;
        }
        case 128: {
          shift = 129;
          break;
        }
        case 129: {
          shift = 241;
          break;
        }
        case 130: {
          shift = 184;
          break;
        }
        case 131: {
          shift = 198;
          break;
        }
        case 132: {
          shift = 77;
          break;
        }
        case 133: {
          shift = 89;
          break;
        }
        case 134: {
          shift = 201;
          break;
        }
        case 135: {
          shift = 228;
          break;
        }
        case 136: {
          shift = 153;
          break;
        }
        case 137: {
          shift = 159;
          break;
        }
        case 138: {
          shift = 139;
          break;
        }
        case 139: {
          shift = 250;
          break;
        }
        case 140: {
          shift = 5;
          break;
        }
        case 141: {
          shift = 167;
          break;
        }
        case 142: {
          shift = 246;
          break;
        }
        case 143: {
          shift = 107;
          break;
        }
        case 144: {
          shift = 73;
          break;
        }
        case 145: {
          shift = 25;
          break;
        }
        case 146: {
          shift = 191;
          break;
        }
        case 147: {
          shift = 102;
          break;
        }
        case 148: {
          shift = 125;
          break;
        }
        case 149: {
          shift = 147;
          break;
        }
        case 150: {
          shift = 172;
          break;
        }
        case 151: {
          shift = 40;
          break;
        }
        case 152: {
          shift = 110;
          break;
        }
        case 153: {
          shift = 164;
          break;
        }
        case 154: {
          shift = 187;
          break;
        }
        case 155: {
          shift = 141;
          break;
        }
        case 156: {
          shift = 16;
          break;
        }
        case 157: {
          shift = 104;
          break;
        }
        case 158: {
          shift = 109;
          break;
        }
        case 159: {
          shift = 114;
          break;
        }
        case 160: {
          shift = 19;
          break;
        }
        case 161: {
          shift = 161;
          break;
        }
        case 162: {
          shift = 195;
          break;
        }
        case 163: {
          shift = 82;
          break;
        }
        case 164: {
          shift = 99;
          break;
        }
        case 165: {
          shift = 165;
          break;
        }
        case 166: {
          shift = 145;
          break;
        }
        case 167: {
          shift = 127;
          break;
        }
        case 168: {
          shift = 131;
          break;
        }
        case 169: {
          shift = 121;
          break;
        }
        case 170: {
          shift = 60;
          break;
        }
        case 171: {
          shift = 13;
          break;
        }
        case 172: {
          shift = 90;
          break;
        }
        case 173: {
          shift = 71;
          break;
        }
        case 174: {
          shift = 75;
          break;
        }
        case 175: {
          shift = 14;
          break;
        }
        case 176: {
          shift = 126;
          break;
        }
        case 177: {
          shift = 193;
          break;
        }
        case 178: {
          shift = 52;
          break;
        }
        case 179: {
          shift = 151;
          break;
        }
        case 180: {
          shift = 251;
          break;
        }
        case 181: {
          shift = 234;
          break;
        }
        case 182: {
          shift = 135;
          break;
        }
        case 183: {
          shift = 3;
          break;
        }
        case 184: {
          shift = 58;
          break;
        }
        case 185: {
          shift = 243;
          break;
        }
        case 186: {
          shift = 33;
          break;
        }
        case 187: {
          shift = 66;
          break;
        }
        case 188: {
          shift = 181;
          break;
        }
        case 189: {
          shift = 48;
          break;
        }
        case 190: {
          shift = 103;
          break;
        }
        case 191: {
          shift = 137;
          break;
        }
        case 192: {
          shift = 223;
          break;
        }
        case 193: {
          shift = 67;
          break;
        }
        case 194: {
          shift = 49;
          break;
        }
        case 195: {
          shift = 12;
          break;
        }
        case 196: {
          shift = 226;
          break;
        }
        case 197: {
          shift = 163;
          break;
        }
        case 198: {
          shift = 20;
          break;
        }
        case 199: {
          shift = 158;
          break;
        }
        case 200: {
          shift = 221;
          break;
        }
        case 201: {
          shift = 162;
          break;
        }
        case 202: {
          shift = 171;
          break;
        }
        case 203: {
          shift = 169;
          break;
        }
        case 204: {
          shift = 190;
          break;
        }
        case 205: {
          shift = 50;
          break;
        }
        case 206: {
          shift = 138;
          break;
        }
        case 207: {
          shift = 154;
          break;
        }
        case 208: {
          shift = 213;
          break;
        }
        case 209: {
          shift = 186;
          break;
        }
        case 210: {
          shift = 239;
          break;
        }
        case 211: {
          shift = 85;
          break;
        }
        case 212: {
          shift = 115;
          break;
        }
        case 213: {
          shift = 118;
          break;
        }
        case 214: {
          shift = 183;
          break;
        }
        case 215: {
          shift = 120;
          break;
        }
        case 216: {
          shift = 177;
          break;
        }
        case 217: {
          shift = 84;
          break;
        }
        case 218: {
          shift = 132;
          break;
        }
        case 219: {
          shift = 180;
          break;
        }
        case 220: {
          shift = 39;
          break;
        }
        case 221: {
          shift = 232;
          break;
        }
        case 222: {
          shift = 4;
          break;
        }
        case 223: {
          shift = 237;
          break;
        }
        case 224: {
          shift = 96;
          break;
        }
        case 225: {
          shift = 17;
          break;
        }
        case 226: {
          shift = 108;
          break;
        }
        case 227: {
          shift = 166;
          break;
        }
        case 228: {
          shift = 46;
          break;
        }
        case 229: {
          shift = 78;
          break;
        }
        case 230: {
          shift = 219;
          break;
        }
        case 231: {
          shift = 21;
          break;
        }
        case 232: {
          shift = 86;
          break;
        }
        case 233: {
          shift = 175;
          break;
        }
        case 234: {
          shift = 188;
          break;
        }
        case 235: {
          shift = 176;
          break;
        }
        case 236: {
          shift = 231;
          break;
        }
        case 237: {
          shift = 61;
          break;
        }
        case 238: {
          shift = 242;
          break;
        }
        case 239: {
          shift = 106;
          break;
        }
        case 240: {
          shift = 95;
          break;
        }
        case 241: {
          shift = 74;
          break;
        }
        case 242: {
          shift = 178;
          break;
        }
        case 243: {
          shift = 189;
          break;
        }
        case 244: {
          shift = 45;
          break;
        }
        case 245: {
          shift = 94;
          break;
        }
        case 246: {
          shift = 208;
          break;
        }
        case 247: {
          shift = 173;
          break;
        }
        case 248: {
          shift = 87;
          break;
        }
        case 249: {
          shift = 27;
          break;
        }
        case 250: {
          shift = 224;
          break;
        }
        case 251: {
          shift = 206;
          break;
        }
        case 252: {
          shift = 168;
          break;
        }
        case 253: {
          shift = 217;
          break;
        }
        case 254: {
          shift = 146;
          break;
        }
        default:
          shift = 101;
          break;
      }
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedCache[index] = new String(chars).intern();
    }
    return decodedCache[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
