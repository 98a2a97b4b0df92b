package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ComponentContext;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A remote proxy's values by key: set and read a value, listen to one or two keys, and forward values mapped from
 * one or two keys to another. The long and byte arguments are the obfuscated call keys.
 */
public interface LicenseGroup {
  ComponentContext getStatus(long key);

  void setProperty(Key2 key, long id, Object value);

  Object getProperty(long id, Key2 key);

  Subscription subscribeConsumer(long id, Key2 key, Consumer consumer, byte nesting);

  Subscription subscribeWithConsumer(Key2 first, Key2 second, long id, Consumer consumer);

  Subscription bindFunction(Key2 target, Key2 source, Function function, long id);

  Subscription bindBiFunction(Key2 target, Key2 left, long id, Key2 right, BiFunction function);
}
