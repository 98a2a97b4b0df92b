// Stand-in for the IDE host: a lazily filtered iterable.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class JBIterable<E> implements Iterable<E> {
  private final Iterable<E> source;

  protected JBIterable(Iterable<E> source) { this.source = source; }

  public static <E> JBIterable<E> from(Iterable<E> source) { return new JBIterable<>(source); }

  @Override
  public Iterator<E> iterator() { return source.iterator(); }

  private List<E> toList() {
    List<E> list = new ArrayList<>();
    for (E e : source) list.add(e);
    return list;
  }

  /**
   * skip and filter copy the source when called, so later changes to the source are not seen,
   * unlike the lazy platform JBIterable.
   */
  public JBIterable<E> skip(int count) {
    List<E> list = toList();
    return from(list.subList(Math.min(count, list.size()), list.size()));
  }

  public JBIterable<E> filter(Predicate<? super E> condition) {
    List<E> list = new ArrayList<>();
    for (E e : source) if (condition.test(e)) list.add(e);
    return from(list);
  }

  public E find(Predicate<? super E> condition) {
    for (E e : source) if (condition.test(e)) return e;
    return null;
  }

  public E first() {
    Iterator<E> it = iterator();
    return it.hasNext() ? it.next() : null;
  }
}
