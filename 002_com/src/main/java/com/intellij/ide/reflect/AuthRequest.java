package com.intellij.ide.reflect;

/** The sign-in request that a {@link com.intellij.ide.consent2.ProxyClient} is made with. */
public interface AuthRequest {
}
