package com.intellij.ide.remote;

/** The control-flow marker that the browser proxy reads ({@code Key2.markers()}); never set while the plug-in runs. */
public final class Marker {
}
