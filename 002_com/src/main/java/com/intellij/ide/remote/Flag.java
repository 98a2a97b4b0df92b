package com.intellij.ide.remote;

/** The control-flow marker that the model binder reads ({@code FlowGuard.flags()}); never set while the plug-in runs. */
public final class Flag {
}
