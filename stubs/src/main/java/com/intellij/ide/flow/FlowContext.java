// Stand-in for the IDE host: the control-flow contexts that flag checks read (set, as CertChainValidator sets its own).
package com.intellij.ide.flow;

public class FlowContext {
  private static FlowContext[] contexts = new FlowContext[1];

  public static FlowContext[] getContexts() {
    return contexts;
  }

  public static void setContexts(FlowContext[] value) {
    contexts = value;
  }
}
