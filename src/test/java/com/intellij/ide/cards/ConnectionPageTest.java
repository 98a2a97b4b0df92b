/*
 * Drives a ConnectionPage with a JoinSession proxy and checks the Swing tree it builds. When the
 * page registers its application-state and shared-projects listeners, the proxy feeds them the
 * host name and two project entries right away; every other call returns null. The test collects
 * every nested component, checks for the host label and the buttons, then clicks one project
 * button and records which entry's connect() runs.
 */
package com.intellij.ide.cards;

import com.intellij.ide.remote.proxy.JoinSession;
import com.intellij.ide.remote.proxy.ProjectEntry;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConnectionPageTest {
  @Test
  void thePageShowsTheHostAndJoinsTheProjectThatIsChosen() {
    List<String> joined = new ArrayList<>();
    ProjectEntry first = project("/home/host/alpha", joined);
    ProjectEntry second = project("/home/host/beta", joined);
    JoinSession session = (JoinSession)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[]{JoinSession.class}, (proxy, method, args) -> {
        // args[1] is the listener, and it is called during registration, so the data is already in
        // place when createContentPanel returns.
        if (method.getName().equals("addApplicationStateListener")) ((Consumer<String>)args[1]).accept("Host IDE");
        if (method.getName().equals("addSharedProjectsListener")) ((Consumer<List<ProjectEntry>>)args[1]).accept(List.of(first, second));
        return null;
      });

    Container page = new ConnectionPage(session).createContentPanel();

    List<Component> all = new ArrayList<>();
    collect(page, all);
    // The application state passed to the listener is expected to appear as the exact text of some
    // label.
    assertTrue(all.stream().anyMatch(c -> c instanceof JLabel && "Host IDE".equals(((JLabel)c).getText())));
    List<AbstractButton> buttons = all.stream().filter(c -> c instanceof AbstractButton).map(c -> (AbstractButton)c).toList();
    assertEquals(3, buttons.size()); // the two projects and the button that leaves the page
    // Buttons are in depth-first order, so index 1 is expected to be the second shared project,
    // beta.
    assertTrue(buttons.get(1).getText().contains("/home/host/beta"));
    buttons.get(1).doClick();
    assertEquals(List.of("/home/host/beta"), joined);
  }

  private static ProjectEntry project(String path, List<String> joined) {
    // Each stub adds its own path to the shared list when connect() is called and returns an
    // already completed future, so the click has no pending work.
    return new ProjectEntry() {
      @Override public String getCanonicalPath() { return path; }
      @Override public String getDescription() { return "shared"; }
      @Override public CompletionStage<Void> connect() { joined.add(path); return CompletableFuture.completedFuture(null); }
    };
  }

  /**
   * The walk is depth-first pre-order: each child is added before its descendants, which fixes the
   * button order used above.
   */
  private static void collect(Container container, List<Component> into) {
    for (Component child : container.getComponents()) {
      into.add(child);
      if (child instanceof Container) collect((Container)child, into);
    }
  }
}
