package app.routing;

import H.a.*;

/**
 * A named set of realizer implementations, at most one per role; unset roles are null.
 */
final class RealizerConfig {

    final String name;
    at atImpl;
    hs hsImpl;
    Hz hzImpl;
    hw hwImpl;
    qi qiImpl;
    qk qkImpl;
    sp spImpl;
    H4 h4Impl;
    qg qgImpl;
    gm gmImpl;
    F9 f9Impl;
    H.a.h.i iImpl;
    Xn xnImpl;
    hq hqImpl;
    aC acImpl;
    LR lrImpl;
    FG fgImpl;

    RealizerConfig(String name) {
        this.name = name;
    }
}
