package com.intellij.ide.reflect;

/** A {@link JsonHandler} that keeps the string value of one property, starting from a default. */
final class StringHolder implements JsonHandler {
  private final Session session;
  String value;

  StringHolder(long key, String value, Session session) {
    this.value = value;
    this.session = session;
  }

  @Override
  public boolean callMethod(String name, long id, String value) {
    if (session.matches(name)) this.value = value;
    return true;
  }

  @Override
  public boolean incrementCount(long id, String method) {
    return true;
  }

  @Override
  public boolean decrementCount(String method, long id) {
    return true;
  }

  @Override
  public boolean isNotBusy(long id, String method) {
    return true;
  }

  @Override
  public boolean reset(long id, String method) {
    return true;
  }
}
