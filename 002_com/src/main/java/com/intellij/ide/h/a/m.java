package com.intellij.ide.h.a;

import com.intellij.ide.reflect.L;
import java.util.function.Consumer;

// A browser request: its text, key and the callback that takes the reply.
public class m {
  private final String text;
  private final long key;
  private final Consumer<L> callback;

  public m(String text, long key, Consumer<L> callback) {
    this.text = text;
    this.key = key;
    this.callback = callback;
  }
}
