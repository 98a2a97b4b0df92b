package com.intellij.ide.h.H;

// Joins the nodes that tm hands out into chains. Loading it installs tm's shift table, which the
// nodes made afterwards take over.
final class tv
{
  private static boolean forward;
  private static final tv chain = new tv();
  private boolean ready;

  static {
    tm.b(chain);
  }

  // Sets the order of the next join: forward puts the first node at the head.
  static void a(boolean first) {
    forward = first;
  }

  static tn a(tn first, tn second) {
    if (!chain.ready) {
      throw new IllegalStateException();
    }
    tn head = forward ? first : second;
    head.a(forward ? second : first);
    return head;
  }

  // The shift table is in place: fix the count of preset nodes.
  void c() {
    tm.a(this);
  }

  // The count is fixed: joins may start.
  void d() {
    ready = true;
  }
}
