package com.jetbrains.codeWithMe.model;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MemberResolverTest {
  // The class loads with its encoded table removed; a member lookup then stops at the hidden descriptor.
  @Test
  void lookupsStopAtTheHiddenDescriptor() {
    assertThrows(RuntimeException.class, () -> MemberResolver.resolveMethod(6271649771942559857L, 28523018213110L));
    assertThrows(RuntimeException.class, () -> MemberResolver.resolveField(0L, 0L));
  }
}
