/*
 * Declares a callback that receives one GraphEdge per visit call.
 */
package app.routing;

public interface EdgeVisitor {

    void visit(GraphEdge edge);
}
