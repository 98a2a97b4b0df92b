package com.intellij.ide.remote.proxy;

/** A change that a consent session announces to the model binder. */
public class UpdateEvent {
}
