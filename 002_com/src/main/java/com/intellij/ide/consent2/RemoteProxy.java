package com.intellij.ide.consent2;

/** The consent flow that a remote proxy works for (the consent client is one); the proxies read it through their hidden members. */
public interface RemoteProxy {
}
