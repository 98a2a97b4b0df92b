package com.intellij.ide.h;

import java.util.List;

// The licence messages and checks for a descriptor (a.hX forwards them, X.r gives them).
public interface s {
  r H(Y sessionInfo, long key, boolean flag, boolean secondFlag);

  boolean H(Y sessionInfo, boolean flag, long key, boolean secondFlag);

  void H(Y sessionInfo, long key, byte keyByte, boolean flag, boolean secondFlag);

  void H(long key, byte keyByte, Y sessionInfo);

  void H(Y sessionInfo, com.intellij.ide.h.a.u value, long key);

  List H(Y sessionInfo, long key, com.intellij.H.h.X argument, byte keyByte);

  String h(Y sessionInfo, long key, byte keyByte, boolean flag);

  String H(Y sessionInfo, long key, boolean flag);

  String a(Y sessionInfo, long key, boolean flag);

  String X(long key, Y sessionInfo, byte keyByte, boolean flag);

  com.intellij.ide.h.X.Hr H(long key);

  String H(Y sessionInfo, long key);

  String h(Y sessionInfo, long key);

  String a(long key, Y sessionInfo);

  String H(long key, Y sessionInfo, byte keyByte, String value);

  String H(long key, String value);
}
