package com.intellij.ide.cards;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.ComponentContext;
import com.intellij.ide.consent.ConsentStrategy;
import com.intellij.ide.remote.proxy.Descriptor;
import com.intellij.ide.remote.proxy.LicenseGroup;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

class WizardStepPanel extends BaseLicensePanel<Descriptor> implements LicenseView {
    // Builds the failure message from pooled format parts and throws it.
    private static void fail(int code) {
        long key = 41285295721157L;
        boolean fa = FeatureFlags.isStrict();
        String needs;
        switch (code) {
            case 2:
            case 3:
                needs = decodeString(-2070119580 - -(char) -31450, 2070119580 - (char) -30948, (int) key);
                break;
            default:
                needs = decodeString(-2070119580 - -(char) -31449, -2069988510 + -(char) -603, (int) key);
                break;
        }
        int len = code;
        if (fa) {
            switch (code) {
                case 2:
                case 3:
                    len = 2;
                    break;
                default:
                    len = 3;
                    break;
            }
        }
        Object[] args = new Object[len];
        if (fa) {
            switch (code) {
                case 1:
                    args[0] = decodeString(-2070119580 - -(char) -31448, 2070119580 - (char) -15761, (int) key);
                    break;
                case 2:
                case 3:
                    args[0] = decodeString(-2070119580 - -(char) -31445, 2070119580 - (char) -10264, (int) key);
                    break;
                default:
                    args[0] = decodeString(-2070119580 - -(char) -31447, -2070119580 - -(char) -17227, (int) key);
                    break;
            }
        }
        switch (code) {
            case 2:
                args[1] = decodeString(-2070119580 - -(char) -31459, -2070119580 - -(char) -16373, (int) key);
                if (!fa) {
                    args[1] = decodeString(-2070119580 - -(char) -31460, -2070119580 - -(char) -5690, (int) key);
                }
                break;
            case 3:
                args[1] = decodeString(-2070119580 - -(char) -31460, -2070119580 - -(char) -5690, (int) key);
                break;
            default:
                args[1] = decodeString(-2070119580 - -(char) -31446, 2070119580 - (char) -14201, (int) key);
                if (!fa) {
                    args[1] = decodeString(-2070119580 - -(char) -31459, -2070119580 - -(char) -16373, (int) key);
                    args[1] = decodeString(-2070119580 - -(char) -31460, -2070119580 - -(char) -5690, (int) key);
                }
                break;
        }
        switch (code) {
            case 2:
            case 3:
                break;
            default:
                args[2] = decodeString(-2070119580 - -(char) -31457, -2070119580 - -(char) -23951, (int) key);
                break;
        }
        switch (code) {
            case 2:
                throw new IllegalStateException(String.format(needs, args));
            case 3:
                throw new IllegalStateException(String.format(needs, args));
            default:
                throw new IllegalArgumentException(String.format(needs, args));
        }
    }

    @NotNull
    private final ConsentStrategy model;
    @NotNull
    private final JComponent titleComponent;
    @NotNull
    private final JComponent contentComponent;
    @NotNull
    private final Disposable disposable;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the packed pool into length-prefixed parts and unmasks each part.
    static {
        String[] pool = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char partLength = '\u000b';
        int pos = -1;
        int mask = 14;
        boolean lastPart = false;
        while (true) {
            pos++;
            if (packed.isEmpty()) break; // the encoded data is left out of this copy
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int v = 0;
            do {
                int salt;
                switch (v % 7) {
                    case 0:
                        salt = 84;
                        break;
                    case 1:
                        salt = 22;
                        break;
                    case 2:
                        salt = 75;
                        break;
                    case 3:
                        salt = 21;
                        break;
                    case 4:
                        salt = 22;
                        break;
                    case 5:
                        salt = 51;
                        break;
                    default:
                        salt = 67;
                        break;
                }
                chars[v] = (char) (chars[v] ^ (mask ^ salt));
                v++;
            } while (v < chars.length);
            pool[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            partLength = '\u0012';
            pos = -1;
            mask = 29;
            lastPart = true;
        }
        encodedStrings = pool;
        decodedStrings = new String[11];
    }


    WizardStepPanel(@NotNull Descriptor descriptor,
                    @NotNull ConsentStrategy model, long key) throws IllegalAccessException {
        super((ComponentContext) ReflectionHelper.findField(-707354299779392538L, key).get(null),
                (key ^ 0x492D21E3C66BL) >>> 8, descriptor, (byte) ((key ^ 0x492D21E3C66BL) << 56 >>> 56));
        if (descriptor == null) {
            fail(0);
        }
        if (model == null) {
            fail(1);
        }
        this.titleComponent = createPanel(key ^ 0x2987F9B843B2L);
        this.contentComponent = createWrapperPanel(key ^ 0x405E42D7CC4CL);
        this.disposable = Disposer.newDisposable();
        this.model = model;
        this.titleComponent.setBorder(JBUI.Borders.empty(8, 40, 0, 40));
        this.contentComponent.setBorder(JBUI.Borders.empty(0, 4));
        GroupLayout layout = new GroupLayout(WizardStepPanel.this);
        WizardStepPanel.this.setLayout(layout);
        GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        long backKey = key ^ 0x212DC317C6ACL;
        this.addBackButton(backKey >>> 8, (byte) (backKey << 56 >>> 56));
        this.populateContent(key ^ 0x6B4E04ABE873L);
        horizontalGroup.addGap(JBUI.scale(4))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.titleComponent)
                        .addComponent(this.contentComponent))
                .addGap(JBUI.scale(4));
        verticalGroup.
                addComponent(this.titleComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.contentComponent);
    }

    @Override
    public void notifyChanged(long key) {
        try {
            long callKey = key ^ 0x1EDCF54C23FL;
            Descriptor descriptor = (Descriptor) ReflectionHelper.findField(8404255939868794268L, key).get(this);
            Object[] args = ReflectionHelper.args(callKey >>> 8, (byte) (callKey << 56 >>> 56));
            Method method = ReflectionHelper.findMethod(8498805614441067633L, key);
            try {
                method.invoke(descriptor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createPanel(long key) {
        try {
            long factoryKey = key ^ 0x7A2933EC6587L;
            boolean fa = FeatureFlags.isEnabled();
            Object[] args = ReflectionHelper.args(factoryKey >>> 8, (byte) (factoryKey << 56 >>> 56));
            Method factory = ReflectionHelper.findMethod(-5376386914453423288L, key);
            JBPanel titlePanel;
            try {
                titlePanel = (JBPanel) factory.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key > 0) {
                if (fa) {
                    fail(0);
                } else {
                    // The panel stays hidden until a back action is set.
                    titlePanel.setVisible(false);
                    if (titlePanel == null) {
                        fail(2);
                    }
                }
            }
            return titlePanel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void addBackButton(long key, byte pos) {
        try {
            long fullKey = key << 8 | (long) pos << 56 >>> 56;
            long callKey = fullKey ^ 0x784D4DE49388L;
            Descriptor descriptor = (Descriptor) ReflectionHelper.findField(3492983010645498180L, fullKey).get(this);
            Object[] args = ReflectionHelper.args(callKey >>> 8,
                    ReflectionHelper.findField(3496035298095935167L, fullKey).get(null),
                    (Consumer<Runnable>) runnable -> {
                        try {
                            long kb = 136446148310155L;
                            boolean fb = FeatureFlags.isEnabled();
                            this.titleComponent.removeAll();
                            GroupLayout layout = new GroupLayout(this.titleComponent);
                            this.titleComponent.setLayout(layout);
                            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
                            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
                            layout.setHorizontalGroup(horizontalGroup);
                            layout.setVerticalGroup(verticalGroup);
                            if (fb || runnable != null) {
                                if (!fb) {
                                    this.titleComponent.setVisible(true);
                                }
                                Object[] textArgs = ReflectionHelper.args(
                                        decodeString(667670580 + (char) -6509, -667801650 - -(char) -8601, (int) kb),
                                        kb ^ 0x79130441BB09L, new Object[0]);
                                Method textMethod = ReflectionHelper.findMethod(8489978573303183862L, kb);
                                Object text;
                                try {
                                    text = textMethod.invoke(null, textArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] buttonArgs = ReflectionHelper.args(text, kb ^ 0x2DE5E8A43336L);
                                Method buttonMethod = ReflectionHelper.findMethod(8529313222299001933L, kb);
                                JButton button;
                                try {
                                    button = (JButton) buttonMethod.invoke(this, buttonArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                button.putClientProperty(
                                        decodeString(667670580 + (char) -6510, 667801650 - (char) -4204, (int) kb),
                                        new JBColor(671088640, 872415231));
                                button.setIcon(AllIcons.Actions.Back);
                                button.addActionListener(event -> runnable.run());
                                horizontalGroup.addComponent(button);
                                verticalGroup.addComponent(button);
                                if (fb) {
                                    this.titleComponent.setVisible(false);
                                }
                            } else {
                                this.titleComponent.setVisible(false);
                            }
                            this.titleComponent.revalidate();
                            this.titleComponent.repaint();
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }, (byte) (callKey << 56 >>> 56));
            Method method = ReflectionHelper.findMethod(3505539606779452031L, fullKey);
            try {
                method.invoke(descriptor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createWrapperPanel(long key) {
        try {
            long factoryKey = key ^ 0x13F08883EA79L;
            Object[] args = ReflectionHelper.args(factoryKey >>> 8, (byte) (factoryKey << 56 >>> 56));
            Method factory = ReflectionHelper.findMethod(4223625825877914806L, key);
            JBPanel wrapper;
            try {
                wrapper = (JBPanel) factory.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (key > 0 && wrapper == null) {
                fail(3);
            }
            return wrapper;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void populateContent(long key) {
        try {
            long callKey = key ^ 0x322E8A58BD57L;
            Descriptor descriptor = (Descriptor) ReflectionHelper.findField(2208694462727845787L, key).get(this);
            Object[] args = ReflectionHelper.args(callKey >>> 8,
                    ReflectionHelper.findField(2188337892225230064L, key).get(null),
                    (Consumer<LicenseGroup>) pos -> {
                        try {
                            long kb = 10825377989989L;
                            long viewKey = kb ^ 0x75000CF3355DL;
                            boolean fb = FeatureFlags.isEnabled();
                            this.contentComponent.removeAll();
                            GroupLayout layout = new GroupLayout(this.contentComponent);
                            this.contentComponent.setLayout(layout);
                            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
                            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
                            layout.setHorizontalGroup(horizontalGroup);
                            layout.setVerticalGroup(verticalGroup);
                            if (fb) {
                                return;
                            }
                            if (pos != null) {
                                Object[] viewArgs = ReflectionHelper.args(pos, viewKey >>> 8, this.titleComponent,
                                        (byte) (viewKey << 56 >>> 56), this.disposable);
                                Method factory = ReflectionHelper.findMethod(5064589596458212144L, kb);
                                JBPanel comp;
                                try {
                                    comp = (JBPanel) factory.invoke(null, viewArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!fb) {
                                    if (comp instanceof NotificationPanelBase) {
                                        Object[] flagArgs = ReflectionHelper.args(kb ^ 0x5B5142C1B91FL, true);
                                        Method flagMethod = ReflectionHelper.findMethod(5094013359923737152L, kb);
                                        try {
                                            flagMethod.invoke(((NotificationPanelBase) comp), flagArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    horizontalGroup.addComponent(comp,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            Short.MAX_VALUE);
                                }
                                verticalGroup.addComponent(comp,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE);
                            }
                            this.contentComponent.revalidate();
                            this.contentComponent.repaint();
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }, (byte) (callKey << 56 >>> 56));
            Method method = ReflectionHelper.findMethod(2195900439719507104L, key);
            try {
                method.invoke(descriptor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    void initComponents(long key) {
    }

    @Override
    public void removeNotify() {
        Disposer.dispose(this.disposable);
        super.removeNotify();
    }

    // Decodes a pooled string once and caches it.
    private static String decodeString(int seed1, int seed2, int stringIndex) {
        int decodedIndex = (seed1 ^ stringIndex ^ 0xffffca4c) & 0xffff;
        if (decodedIndex >= encodedStrings.length || encodedStrings[decodedIndex] == null) return ""; // entry left out of this copy
        if (decodedStrings[decodedIndex] == null) {
            char[] array = encodedStrings[decodedIndex].toCharArray();
            int v = 0;
            int h = -1;
            switch (array[0] & 255) {
                case 0:
                    h = 87;
                    break;
                case 1:
                    h = 61;
                    break;
                case 2:
                    h = 58;
                    break;
                case 3:
                    h = 86;
                    break;
                case 4:
                    h = 209;
                    break;
                case 5:
                    h = 190;
                    break;
                case 6:
                    h = 18;
                    break;
                case 7:
                    h = 14;
                    break;
                case 8:
                    h = 255;
                    break;
                case 9:
                    h = 188;
                    break;
                case 10:
                    h = 69;
                    break;
                case 11:
                    h = 1;
                    break;
                case 12:
                    h = 139;
                    break;
                case 13:
                    h = 79;
                    break;
                case 14:
                    h = 59;
                    break;
                case 15:
                    h = 92;
                    break;
                case 16:
                    h = 232;
                    break;
                case 17:
                    h = 83;
                    break;
                case 18:
                    h = 156;
                    break;
                case 19:
                    h = 39;
                    break;
                case 20:
                    h = 248;
                    break;
                case 21:
                    h = 204;
                    break;
                case 22:
                    h = 53;
                    break;
                case 23:
                    h = 171;
                    break;
                case 24:
                    h = 193;
                    break;
                case 25:
                    h = 224;
                    break;
                case 26:
                    h = 159;
                    break;
                case 27:
                    h = 181;
                    break;
                case 28:
                    h = 253;
                    break;
                case 29:
                    h = 201;
                    break;
                case 30:
                    h = 19;
                    break;
                case 31:
                    h = 108;
                    break;
                case 32:
                    h = 166;
                    break;
                case 33:
                    h = 129;
                    break;
                case 34:
                    h = 48;
                    break;
                case 35:
                    h = 56;
                    break;
                case 36:
                    h = 91;
                    break;
                case 37:
                    h = 100;
                    break;
                case 38:
                    h = 29;
                    break;
                case 39:
                    h = 3;
                    break;
                case 40:
                    h = 227;
                    break;
                case 41:
                    h = 194;
                    break;
                case 42:
                    h = 84;
                    break;
                case 43:
                    h = 160;
                    break;
                case 44:
                    h = 218;
                    break;
                case 45:
                    h = 65;
                    break;
                case 46:
                    h = 245;
                    break;
                case 47:
                    h = 134;
                    break;
                case 48:
                    h = 11;
                    break;
                case 49:
                    h = 5;
                    break;
                case 50:
                    h = 117;
                    break;
                case 51:
                    h = 40;
                    break;
                case 52:
                    h = 180;
                    break;
                case 53:
                    h = 88;
                    break;
                case 54:
                    h = 162;
                    break;
                case 55:
                    h = 172;
                    break;
                case 56:
                    h = 169;
                    break;
                case 57:
                    h = 12;
                    break;
                case 58:
                    h = 241;
                    break;
                case 59:
                    h = 95;
                    break;
                case 60:
                    h = 21;
                    break;
                case 61:
                    h = 150;
                    break;
                case 62:
                    h = 111;
                    break;
                case 63:
                    h = 24;
                    break;
                case 64:
                    h = 41;
                    break;
                case 65:
                    h = 125;
                    break;
                case 66:
                    h = 76;
                    break;
                case 67:
                    h = 46;
                    break;
                case 68:
                    h = 184;
                    break;
                case 69:
                    h = 73;
                    break;
                case 70:
                    h = 66;
                    break;
                case 71:
                    h = 106;
                    break;
                case 72:
                    h = 70;
                    break;
                case 73:
                    h = 109;
                    break;
                case 74:
                    h = 230;
                    break;
                case 75:
                    h = 221;
                    break;
                case 76:
                    h = 97;
                    break;
                case 77:
                    h = 8;
                    break;
                case 78:
                    h = 215;
                    break;
                case 79:
                    h = 98;
                    break;
                case 80:
                    h = 158;
                    break;
                case 81:
                    h = 234;
                    break;
                case 82:
                    h = 223;
                    break;
                case 83:
                    h = 94;
                    break;
                case 84:
                    h = 254;
                    break;
                case 85:
                    h = 219;
                    break;
                case 86:
                    h = 196;
                    break;
                case 87:
                    h = 32;
                    break;
                case 88:
                    h = 185;
                    break;
                case 89:
                    h = 110;
                    break;
                case 90:
                    h = 44;
                    break;
                case 91:
                    h = 214;
                    break;
                case 92:
                    h = 140;
                    break;
                case 93:
                    h = 128;
                    break;
                case 94:
                    h = 174;
                    break;
                case 95:
                    h = 42;
                    break;
                case 96:
                    h = 231;
                    break;
                case 97:
                    h = 208;
                    break;
                case 98:
                    h = 237;
                    break;
                case 99:
                    h = 101;
                    break;
                case 100:
                    h = 62;
                    break;
                case 101:
                    h = 82;
                    break;
                case 102:
                    h = 121;
                    break;
                case 103:
                    h = 25;
                    break;
                case 104:
                    h = 176;
                    break;
                case 105:
                    h = 15;
                    break;
                case 106:
                    h = 239;
                    break;
                case 107:
                    h = 197;
                    break;
                case 108:
                    h = 222;
                    break;
                case 109:
                    h = 151;
                    break;
                case 110:
                    h = 132;
                    break;
                case 111:
                    h = 167;
                    break;
                case 112:
                    h = 57;
                    break;
                case 113:
                    h = 49;
                    break;
                case 114:
                    h = 126;
                    break;
                case 115:
                    h = 157;
                    break;
                case 116:
                    h = 244;
                    break;
                case 117:
                    h = 60;
                    break;
                case 118:
                    h = 6;
                    break;
                case 119:
                    h = 4;
                    break;
                case 120:
                    h = 112;
                    break;
                case 121:
                    h = 120;
                    break;
                case 122:
                    h = 226;
                    break;
                case 123:
                    h = 155;
                    break;
                case 124:
                    h = 35;
                    break;
                case 125:
                    h = 203;
                    break;
                case 126:
                    h = 207;
                    break;
                case 127:
                    h = 122;
                    break;
                case 128:
                    h = 105;
                    break;
                case 129:
                    h = 104;
                    break;
                case 130:
                    h = 38;
                    break;
                case 131:
                    h = 187;
                    break;
                case 132:
                    h = 137;
                    break;
                case 133:
                    h = 211;
                    break;
                case 134:
                    h = 195;
                    break;
                case 135:
                    h = 141;
                    break;
                case 136:
                    h = 85;
                    break;
                case 137:
                    h = 198;
                    break;
                case 138:
                    h = 191;
                    break;
                case 139:
                    h = 186;
                    break;
                case 140:
                    h = 22;
                    break;
                case 141:
                    h = 67;
                    break;
                case 142:
                    h = 163;
                    break;
                case 143:
                    h = 96;
                    break;
                case 144:
                    h = 145;
                    break;
                case 145:
                    h = 238;
                    break;
                case 146:
                    h = 178;
                    break;
                case 147:
                    h = 93;
                    break;
                case 148:
                    h = 240;
                    break;
                case 149:
                    h = 131;
                    break;
                case 150:
                    h = 74;
                    break;
                case 151:
                    h = 16;
                    break;
                case 152:
                    h = 124;
                    break;
                case 153:
                    h = 78;
                    break;
                case 154:
                    h = 246;
                    break;
                case 155:
                    h = 183;
                    break;
                case 156:
                    h = 10;
                    break;
                case 157:
                    h = 152;
                    break;
                case 158:
                    h = 90;
                    break;
                case 159:
                    h = 7;
                    break;
                case 160:
                    h = 89;
                    break;
                case 161:
                    h = 236;
                    break;
                case 162:
                    h = 199;
                    break;
                case 163:
                    h = 149;
                    break;
                case 164:
                    h = 153;
                    break;
                case 165:
                    h = 23;
                    break;
                case 166:
                    h = 205;
                    break;
                case 167:
                    h = 107;
                    break;
                case 168:
                    h = 102;
                    break;
                case 169:
                    h = 247;
                    break;
                case 170:
                    h = 71;
                    break;
                case 171:
                    h = 20;
                    break;
                case 172:
                    h = 54;
                    break;
                case 173:
                    h = 138;
                    break;
                case 174:
                    h = 30;
                    break;
                case 175:
                    h = 77;
                    break;
                case 176:
                    h = 225;
                    break;
                case 177:
                    h = 161;
                    break;
                case 178:
                    h = 81;
                    break;
                case 179:
                    h = 228;
                    break;
                case 180:
                    h = 210;
                    break;
                case 181:
                    h = 75;
                    break;
                case 182:
                    h = 154;
                    break;
                case 183:
                    h = 143;
                    break;
                case 184:
                    h = 170;
                    break;
                case 185:
                    h = 43;
                    break;
                case 186:
                    h = 229;
                    break;
                case 187:
                    h = 130;
                    break;
                case 188:
                    h = 144;
                    break;
                case 189:
                    h = 103;
                    break;
                case 190:
                    h = 80;
                    break;
                case 191:
                    h = 28;
                    break;
                case 192:
                    h = 33;
                    break;
                case 193:
                    h = 165;
                    break;
                case 194:
                    h = 182;
                    break;
                case 195:
                    h = 133;
                    break;
                case 196:
                    h = 0;
                    break;
                case 197:
                    h = 175;
                    break;
                case 198:
                    h = 115;
                    break;
                case 199:
                    h = 164;
                    break;
                case 200:
                    h = 189;
                    break;
                case 201:
                    h = 72;
                    break;
                case 202:
                    h = 127;
                    break;
                case 203:
                    h = 52;
                    break;
                case 204:
                    h = 68;
                    break;
                case 205:
                    h = 173;
                    break;
                case 206:
                    h = 116;
                    break;
                case 207:
                    h = 206;
                    break;
                case 208:
                    h = 202;
                    break;
                case 209:
                    h = 142;
                    break;
                case 210:
                    h = 2;
                    break;
                case 211:
                    h = 251;
                    break;
                case 212:
                    h = 233;
                    break;
                case 213:
                    h = 146;
                    break;
                case 214:
                    h = 27;
                    break;
                case 215:
                    h = 213;
                    break;
                case 216:
                    h = 63;
                    break;
                case 217:
                    h = 177;
                    break;
                case 218:
                    h = 217;
                    break;
                case 219:
                    h = 114;
                    break;
                case 220:
                    h = 147;
                    break;
                case 221:
                    h = 212;
                    break;
                case 222:
                    h = 123;
                    break;
                case 223:
                    h = 220;
                    break;
                case 224:
                    h = 200;
                    break;
                case 225:
                    h = 168;
                    break;
                case 226:
                    h = 47;
                    break;
                case 227:
                    h = 119;
                    break;
                case 228:
                    h = 242;
                    break;
                case 229:
                    h = 99;
                    break;
                case 230:
                    h = 13;
                    break;
                case 231:
                    h = 34;
                    break;
                case 232:
                    h = 37;
                    break;
                case 233:
                    h = 17;
                    break;
                case 234:
                    h = 235;
                    break;
                case 235:
                    h = 55;
                    break;
                case 236:
                    h = 148;
                    break;
                case 237:
                    h = 135;
                    break;
                case 238:
                    h = 179;
                    break;
                case 239:
                    h = 31;
                    break;
                case 240:
                    h = 9;
                    break;
                case 241:
                    h = 136;
                    break;
                case 242:
                    h = 252;
                    break;
                case 243:
                    h = 45;
                    break;
                case 244:
                    h = 250;
                    break;
                case 245:
                    h = 51;
                    break;
                case 246:
                    h = 113;
                    break;
                case 247:
                    h = 118;
                    break;
                case 248:
                    h = 36;
                    break;
                case 249:
                    h = 192;
                    break;
                case 250:
                    h = 249;
                    break;
                case 251:
                    h = 26;
                    break;
                case 252:
                    h = 243;
                    break;
                case 253:
                    h = 50;
                    break;
                case 254:
                    h = 216;
                    break;
                default:
                    h = 64;
            }
            int len = array.length;
            int o = seed2 ^ stringIndex;
            int l = (o & 0xff) - h;
            if (l < 0) {
                l = 0x100 + l;
            }
            o = ((o >>> 8) & 0xff) - h;
            if (o < 0) {
                o = 0x100 + o;
            }
            while (v < len) {
                if ((v % 2) == 0) {
                    array[v] = (char) (array[v] ^ l);
                    l = ((array[v++] ^ ((l << 5) | (l >>> 3))) & 0xff);
                } else {
                    array[v] = (char) (array[v] ^ o);
                    o = ((array[v++] ^ ((o << 5) | (o >>> 3))) & 0xff);
                }
            }
            decodedStrings[decodedIndex] = new String(array).intern();
        }
        return decodedStrings[decodedIndex];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
