/*
 * Tests the hierarchy layer over a ViewGraph. The layer covers group nodes with inner graphs, the
 * state a ViewStateManager installs and puts back, the bridge from graph changes to tree model
 * events, and sorting by name. Each test gets a fresh root graph and HierarchyManager, because
 * JUnit makes a new instance per test method. record turns tree model events into strings such as
 * "inserted1[0]", so the expected events and their order can be compared as one list.
 */
package app.hierarchy;

import static org.junit.jupiter.api.Assertions.*;

import app.data.keys.ProviderKeys;
import app.reflect.DataProvider;
import app.reflect.Node;
import app.reflect.NodeList;
import app.routing.ViewGraph;
import app.util.Maps;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import org.junit.jupiter.api.Test;

class HierarchyJobsTest {

    private final ViewGraph root = new ViewGraph();
    private final HierarchyManager h = new HierarchyManager(root);

    private List children(Node group) {
        // Wraps the manager's children of a group in a NodeList so they compare equal to a List;
        // the second test passes null to read the top level.
        return new NodeList(h.getChildren(group));
    }

    @Test
    void viewStateIsInstalledAndRestored() {
        // Sets up the cases: full has one inner node, empty has none and plain is no group. The
        // old NODE_KEY provider and plain's highlight are what restoreAll must bring back.
        Node full = h.createGroupNode(root);
        Node empty = h.createGroupNode(root);
        Node plain = root.createNode();
        h.getInnerGraph(full).createNode();
        DataProvider old = Maps.createNodeMap();
        root.addDataProvider(ProviderKeys.NODE_KEY, old);
        root.getRealizer(plain).setHighlighted(true);
        ViewStateManager v = new ViewStateManager(root);
        // With children required, a group counts only if its inner graph has nodes, so full reads
        // true and empty reads false.
        v.setChildrenRequired(true);

        // refreshAll replaces the NODE_KEY provider and clears plain's highlight.
        v.refreshAll();
        DataProvider groups = root.getDataProvider(ProviderKeys.NODE_KEY);
        assertTrue(groups.getBool(full));
        assertFalse(groups.getBool(empty));
        assertFalse(groups.getBool(plain));
        assertFalse(root.getRealizer(plain).isHighlighted());

        // restoreAll puts back the very same provider object and leaves POSITION_KEY unset. It
        // highlights plain again, because plain was highlighted before, but not full.
        v.restoreAll();
        assertSame(old, root.getDataProvider(ProviderKeys.NODE_KEY));
        assertNull(root.getDataProvider(ProviderKeys.POSITION_KEY));
        assertTrue(root.getRealizer(plain).isHighlighted());
        assertFalse(root.getRealizer(full).isHighlighted());
    }

    @Test
    void graphChangesReachTheTreeAndRemovedGroupsLetChildrenUp() {
        Node group = h.createGroupNode(root);
        Node child = h.getInnerGraph(group).createNode();
        assertEquals(List.of(child), children(group));
        assertSame(group, h.getPositionMap().get(child));
        HierarchyTreeModel m = new HierarchyTreeModel(h);
        List<String> seen = record(m);
        JTree tree = new JTree(m);
        tree.expandRow(1); // the group is open
        // Removing the group moves its child up into the root graph instead of deleting it.
        root.removeNode(group);
        assertSame(root, child.getGraph());
        assertEquals(List.of(child), children(null));
        // the child leaves the open group (its path, length 2), then the group goes
        assertEquals(List.of("removed2[0]", "inserted1[1]", "removed1[0]"), seen);
        // The root row is visible by default in JTree, so the two rows are the root and the child.
        assertEquals(2, tree.getRowCount());
    }

    /** Records each tree model event as kind, path length and child indices. */
    private static List<String> record(HierarchyTreeModel m) {
        List<String> seen = new ArrayList<>();
        m.addTreeModelListener(new TreeModelListener() {
            void add(String kind, TreeModelEvent e) {
                // An insert under the root at index 0 gives "inserted1[0]"; a structure change
                // with empty indices gives "structure1[]".
                seen.add(kind + e.getPath().length + Arrays.toString(e.getChildIndices()));
            }
            public void treeNodesChanged(TreeModelEvent e) { add("changed", e); }
            public void treeNodesInserted(TreeModelEvent e) { add("inserted", e); }
            public void treeNodesRemoved(TreeModelEvent e) { add("removed", e); }
            public void treeStructureChanged(TreeModelEvent e) { add("structure", e); }
        });
        return seen;
    }

    @Test
    void treeEventBridgeFiresInsertAndRemove() {
        HierarchyTreeModel m = new HierarchyTreeModel(h);
        List<String> seen = record(m);
        root.createNode();
        Node b = root.createNode();
        root.removeNode(b);
        // Each new root child is reported at its index under the root, path length 1, and removing
        // b reports its old index 1.
        assertEquals(List.of("inserted1[0]", "inserted1[1]", "removed1[1]"), seen);
    }

    @Test
    void batchReportsOnlyAtOutermostEndAndCoalesces() {
        HierarchyTreeModel m = new HierarchyTreeModel(h);
        List<String> seen = record(m);
        // Two events of type 10 are followed by two of type 11. Nothing is reported after the
        // first 11, and the insert appears only after the second, the outermost end.
        h.fire(new HierarchyEvent(h, (byte) 10, null, null));
        h.fire(new HierarchyEvent(h, (byte) 10, null, null));
        root.createNode();
        h.fire(new HierarchyEvent(h, (byte) 11, null, null));
        assertEquals(List.of(), seen);
        h.fire(new HierarchyEvent(h, (byte) 11, null, null));
        assertEquals(List.of("inserted1[0]"), seen);

        seen.clear();
        // Inside one such batch, the new group and its inner node come out as a single structure
        // change at the root, not as separate inserts.
        h.fire(new HierarchyEvent(h, (byte) 10, null, null));
        Node group = h.createGroupNode(root);
        h.getInnerGraph(group).createNode();
        h.fire(new HierarchyEvent(h, (byte) 11, null, null));
        assertEquals(List.of("structure1[]"), seen);
    }

    @Test
    void nameOrderPutsGroupsLastThenSortsByLabel() {
        Node group = h.createGroupNode(root);
        Node b = root.createNode();
        Node c = root.createNode();
        root.setLabelText(group, "a");
        root.setLabelText(b, "b");
        root.setLabelText(c, "c");
        List<Node> nodes = new ArrayList<>(List.of(group, c, b));
        // The group is labelled "a" and still sorts after b and c: groups go last and the others
        // go by label.
        nodes.sort(new NodeNameComparator(h));
        assertEquals(List.of(b, c, group), nodes);
    }
}
