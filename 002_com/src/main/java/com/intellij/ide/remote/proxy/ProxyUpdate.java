package com.intellij.ide.remote.proxy;

/** A change that a remote proxy's model announces; the browser proxy answers it with its context. */
public class ProxyUpdate {
}
