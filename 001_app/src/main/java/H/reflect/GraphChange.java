package H.reflect;

/**
 * One change of a graph: its type, the graph it happened in and the changed item.
 */
public class GraphChange {

    private final app.reflect.Graph graph;
    private final int type;
    private final Object data;

    public GraphChange(app.reflect.Graph graph, int type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public app.reflect.Graph getGraph() {
        return graph;
    }

    public Object getData() {
        return data;
    }
}
