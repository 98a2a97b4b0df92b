// Stand-in for the IDE host: the modality that UI tasks run in.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState("ANY");
  private static final ModalityState NON_MODAL = new ModalityState("NON_MODAL");
  private final String name;

  private ModalityState(String name) { this.name = name; }

  public static ModalityState any() { return ANY; }

  public static ModalityState current() { return NON_MODAL; }

  public static ModalityState nonModal() { return NON_MODAL; }

  public static ModalityState defaultModalityState() { return NON_MODAL; }

  /** Whether a task of the given modality may run now: the non-modal state accepts itself and "any". */
  public boolean accepts(ModalityState state) { return state == ANY || state == this; }

  @Override
  public String toString() { return name; }
}
