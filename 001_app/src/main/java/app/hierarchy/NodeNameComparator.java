/*
 * Orders nodes so that non-group nodes come before group nodes, and orders nodes of the same kind
 * by their label text using String.compareTo.
 */
package app.hierarchy;

import app.routing.ViewGraph;

import java.util.Comparator;

class NodeNameComparator implements Comparator 
{
  HierarchyManager hierarchy;
  NodeNameComparator(HierarchyManager h)
  {
    hierarchy = h;
  }

  public int compare(Object o1, Object o2)
  {
    app.reflect.Node node1 = (app.reflect.Node) o1;
    app.reflect.Node node2 = (app.reflect.Node) o2;
    boolean b1 = hierarchy.isGroup(node1);
    boolean b2 = hierarchy.isGroup(node2);
    // For example, a group compared with a plain node returns 1, so the group sorts after it.
    if (b1 && !b2) 
        return 1;
    if (!b1 && b2)
        return -1;
    String s1 = ((ViewGraph)node1.getGraph()).getLabelText(node1);
    String s2 = ((ViewGraph)node1.getGraph()).getLabelText(node2);
    if (b1 != b2)
        return 0;
    return s1.compareTo(s2);
  } 
}
