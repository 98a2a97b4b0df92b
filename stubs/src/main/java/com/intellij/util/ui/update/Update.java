// Stand-in for the IDE host: a queued update; a later update that can eat an earlier one replaces it.
package com.intellij.util.ui.update;

public abstract class Update implements Runnable {
  private final Object identity;

  public Update(Object identity) { this.identity = identity; }

  public Object getIdentity() { return identity; }

  public boolean canEat(Update update) { return false; }
}
