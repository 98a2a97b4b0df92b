// Stand-in for the IDE host: a pane of the project view (its tree, selection, expanded paths and data).
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;
  private final List<TreePath> expandedPaths = new ArrayList<>();

  protected AbstractProjectViewPane(Project project) { myProject = project; }

  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }

  public abstract String getId();
  public abstract int getWeight();
  public abstract String getTitle();
  public abstract Icon getIcon();
  public abstract JComponent createComponent();
  public abstract Object createSelectInTarget();
  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);
  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public boolean supportsManualOrder() { return true; }
  public boolean supportsAbbreviatePackageNames() { return true; }
  public boolean supportsCompactDirectories() { return true; }
  public boolean supportsFlattenModules() { return true; }
  public boolean supportsHideEmptyMiddlePackages() { return true; }
  public boolean supportsShowExcludedFiles() { return true; }
  public boolean supportsShowLibraryContents() { return true; }
  public boolean supportsShowModules() { return true; }
  public boolean supportsFoldersAlwaysOnTop() { return true; }
  public boolean supportsSortByType() { return true; }
  public boolean supportsSortByTime() { return true; }

  /**
   * Empty in this stub, so no drag-and-drop is set up on the tree; the platform pane installs a
   * drag source and drop target here.
   */
  protected void enableDnD() {}

  public JTree getTree() { return myTree; }

  @Override
  public void dispose() { myTree = null; }

  /**
   * Only the tree is given, as the context component; the platform pane also supplies data drawn
   * from the selection.
   */
  public void uiDataSnapshot(DataSink sink) { sink.set(PlatformCoreDataKeys.CONTEXT_COMPONENT, myTree); }

  /** The last components of the selected paths. */
  public Object[] getSelectedUserObjects() {
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return new Object[0];
    Object[] objects = new Object[paths.length];
    for (int i = 0; i < paths.length; i++) objects[i] = paths[i].getLastPathComponent();
    return objects;
  }

  public <T> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> nodes = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) if (nodeClass.isInstance(object)) nodes.add(nodeClass.cast(object));
    return nodes;
  }

  protected void saveExpandedPaths() {
    expandedPaths.clear();
    Object root = myTree == null ? null : myTree.getModel().getRoot();
    java.util.Enumeration<TreePath> expanded = root == null ? null : myTree.getExpandedDescendants(new TreePath(root));
    if (expanded != null) expandedPaths.addAll(Collections.list(expanded));
  }

  protected void restoreExpandedPaths() {
    if (myTree != null) for (TreePath path : expandedPaths) myTree.expandPath(path);
  }
}
