// Stand-in for the IDE host: the control-flow contexts that flag checks read (none are set).
package com.intellij.ide.flow;

public class FlowContext {
  private static FlowContext[] contexts;

  public static FlowContext[] getContexts() {
    return contexts;
  }

  public static void setContexts(FlowContext[] value) {
    contexts = value;
  }
}
