/*
 * Stores named RealizerConfig objects, each built from a map keyed by Class with one field per
 * listed type, and applies them to ConfigurableRealizer instances. defineConfig registers a
 * config, and getConfig and setConfig look it up by name. applyConfig runs the config's hq handler
 * and then refreshes and invalidates the realizer.
 */
package app.routing;

import H.a.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry2 {
    private final RealizerConfig defaultConfig;
    Map configs;
    /**
     * Unmodifiable view of the keys of configs, so it reflects names added or removed later.
     */
    Set configNames;

    /**
     * The config is built before it is stored, so a map value of the wrong type fails with
     * ClassCastException and leaves configs unchanged. A name already present is replaced, and
     * setConfig with that name then sees a new reference and applies it again.
     */
    public void defineConfig(String s, Map map) {
        RealizerConfig config = buildConfig(s, map);
        configs.put(s, config);
    }

    /**
     * Classes are compared by identity, so a subclass or an unlisted class gives null. An unknown
     * name and a type the map did not supply also give null.
     */
    public Object getConfigValue(String name, Class c) {
        RealizerConfig config = (RealizerConfig) configs.get(name);
        if (config == null) {
            return null;
        }
        if (c == at.class) {
            return config.atImpl;
        } else if (c == hs.class) {
            return config.hsImpl;
        } else if (c == Hz.class) {
            return config.hzImpl;
        } else if (c == hw.class) {
            return config.hwImpl;
        } else if (c == qi.class) {
            return config.qiImpl;
        } else if (c == qk.class) {
            return config.qkImpl;
        } else if (c == sp.class) {
            return config.spImpl;
        } else if (c == H4.class) {
            return config.h4Impl;
        } else if (c == qg.class) {
            return config.qgImpl;
        } else if (c == gm.class) {
            return config.gmImpl;
        } else if (c == F9.class) {
            return config.f9Impl;
        } else if (c == H.a.h.i.class) {
            return config.iImpl;
        } else if (c == Xn.class) {
            return config.xnImpl;
        } else if (c == hq.class) {
            return config.hqImpl;
        } else if (c == aC.class) {
            return config.acImpl;
        } else if (c == LR.class) {
            return config.lrImpl;
        } else if (c == FG.class) {
            return config.fgImpl;
        }
        return null;
    }

    private ConfigRegistry2() {
        defaultConfig = new RealizerConfig("DEFAULT");
        configs = new HashMap();
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    public Map createMap() {
        return new HashMap();
    }

    RealizerConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * An unknown name throws IllegalArgumentException, while getConfigValue returns null for it.
     */
    RealizerConfig getConfig(String s) {
        RealizerConfig config = (RealizerConfig)configs.get(s);
        if(config == null)
            throw new IllegalArgumentException((new StringBuffer()).append("Given configuration for GenericNodeRealizer does not exist: \"").append(s).append("\"").toString());
        else
            return config;
    }

    /**
     * Compares by reference, so setting the config a realizer already holds does nothing; an
     * unknown name throws before the realizer changes.
     */
    public void setConfig(ConfigurableRealizer realizer, String s) {
        RealizerConfig config = getConfig(s);
        if(realizer.config != config) {
            realizer.config = config;
            applyConfig(realizer);
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    public void removeConfig(String s) {
        configs.remove(s);
    }

    /**
     * The handler runs only when the config has an hq value; refresh and invalidate follow in
     * either case.
     */
    static void applyConfig(ConfigurableRealizer realizer) {
        hq handler = realizer.config.hqImpl;
        if(handler != null)
            handler.configure(realizer);
        realizer.refresh();
        realizer.invalidate();
    }

    /**
     * The built config is not put in configs, so s stays unknown to getConfig unless defineConfig
     * also registers it.
     */
    static void applyNamedConfig(ConfigurableRealizer realizer, String s, Map map) {
        realizer.config = buildConfig(s, map);
        applyConfig(realizer);
    }

    /**
     * A class missing from map leaves its field null.
     */
    private static RealizerConfig buildConfig(String s, Map map) {
        RealizerConfig config = new RealizerConfig(s);
        config.atImpl = (at)map.get(at.class);
        config.hsImpl = (hs)map.get(hs.class);
        config.hzImpl = (Hz)map.get(Hz.class);
        config.hwImpl = (hw)map.get(hw.class);
        config.qiImpl = (qi)map.get(qi.class);
        config.qkImpl = (qk)map.get(qk.class);
        config.spImpl = (sp)map.get(sp.class);
        config.h4Impl = (H4)map.get(H4.class);
        config.qgImpl = (qg)map.get(qg.class);
        config.gmImpl = (gm)map.get(gm.class);
        config.f9Impl = (F9)map.get(F9.class);
        config.iImpl = (H.a.h.i)map.get(H.a.h.i.class);
        config.xnImpl = (Xn)map.get(Xn.class);
        config.hqImpl = (hq)map.get(hq.class);
        config.acImpl = (aC)map.get(aC.class);
        config.lrImpl = (LR)map.get(LR.class);
        config.fgImpl = (FG)map.get(FG.class);
        return config;
    }

}
