package com.jetbrains.crypto;

/** Named character entities: a name to its code point and back. */
interface EscapeRules {
  void put(String name, int codePoint);

  String name(int codePoint);

  int codePoint(String name);
}
