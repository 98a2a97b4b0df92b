/*
 * Tests routing helpers: port capabilities read from a context map, a selection timer that waits
 * before handing on, cross marker bounds, and drag-end handling.
 */
package app.routing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class RoutingJobsTest {

    @Test
    void portCapabilitiesFollowTheContextMap() {
        Map ctx = new HashMap();
        // The context maps a type to a lambda returning x < y; contains reaches it, so (1, 2) is
        // inside and (2, 1) is not.
        ctx.put(H.a.qi.class, (H.a.qi) (node, x, y) -> x < y);
        PortStyleAdapter adapter = new PortStyleAdapter(ctx);
        GraphItem item = new GraphItem(null, new Rectangle2D.Double(0, 0, 1, 1));
        // The contains test comes from the context through the config applied to the model.
        assertTrue(adapter.contains(item, 1, 2));
        assertFalse(adapter.contains(item, 2, 1));
        // Making the adapter also puts a DefaultPortConfig into the same map.
        assertInstanceOf(DefaultPortConfig.class, ctx.get(H.a.hw.class));
        assertThrows(IllegalStateException.class, () -> adapter.intersects(item, 0, 0, 1, 1, null));
    }

    @Test
    void selectionTimerHandsOnOnlyTheLastMatchingSelection() throws Exception {
        List handled = new ArrayList();
        CountDownLatch tick = new CountDownLatch(1);
        // The host asks for a delay of 50 ms and selection type 7; each settled event is recorded
        // and releases the latch.
        SelectionTimer timer = new SelectionTimer(new SelectionHost() {
            public int getDelay() { return 50; }
            public int getSelectionType() { return 7; }
            public int getMode() { return 1; }
            public void selectionSettled(SelectionEvent evt) { handled.add(evt); tick.countDown(); }
        });
        app.reflect.Graph g = new app.reflect.Graph();
        app.reflect.Node a = g.createNode();
        SelectionEvent first = new SelectionEvent(7, a);
        SelectionEvent last = new SelectionEvent(7, a);
        timer.onGraph2DSelectionEvent(first);
        timer.onGraph2DSelectionEvent(last);
        // This event has type 7 but is on an edge, and the next one has type 8; neither ends up
        // handled, and of the two node events only the last is handed on.
        timer.onGraph2DSelectionEvent(new SelectionEvent(7, g.createEdge(a, a)));
        timer.onGraph2DSelectionEvent(new SelectionEvent(8, a));
        assertTrue(tick.await(5, TimeUnit.SECONDS));
        // Waits past the delay again, so a second, later hand-on would show up in handled.
        Thread.sleep(200);
        assertEquals(List.of(last), handled);
    }

    @Test
    void crossMarkerBoundsCoverFractionalCenter() {
        // The box spans x 7 to 14 and y 1 to 7: 3.5 on each side of 10.5 across, and 3 above and
        // below 4.
        assertEquals(new Rectangle(7, 1, 7, 6), new CrossMarker(10.5, 4).getBounds());
    }

    @Test
    void dragEndClearsOnlyItsOwnDrag() {
        DragController c = new DragController();
        DragData older = new DragData();
        DragData current = new DragData();
        DragController.setCurrent(c, current);
        // The end of the older drag leaves the current one in place; only the end of the current
        // drag clears it.
        new DragEndHandler(c, older).dragDropEnd(null);
        assertSame(current, DragController.getCurrent(c));
        new DragEndHandler(c, current).dragDropEnd(null);
        assertNull(DragController.getCurrent(c));
    }
}
