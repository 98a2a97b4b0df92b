// Stand-in for the IDE host: a map from a key to a collection of values.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {
  private final Map<K, Collection<V>> map = new LinkedHashMap<>();

  public void putValue(K key, V value) { map.computeIfAbsent(key, k -> new ArrayList<>()).add(value); }

  public Collection<V> get(K key) {
    Collection<V> values = map.get(key);
    return values == null ? Collections.emptyList() : values;
  }

  public boolean remove(K key, V value) {
    Collection<V> values = map.get(key);
    if (values == null || !values.remove(value)) return false;
    if (values.isEmpty()) map.remove(key);
    return true;
  }

  public Set<Map.Entry<K, Collection<V>>> entrySet() { return map.entrySet(); }

  public boolean isEmpty() { return map.isEmpty(); }
}
