package com.intellij.ide.reflect;

/** What applying a licence holder to an entry node came to. */
public interface ApplyResult {
}
