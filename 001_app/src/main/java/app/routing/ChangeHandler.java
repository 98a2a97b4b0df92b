/*
 * Callback contract that hands one GraphChange at a time to a handler.
 */
package app.routing;

import H.reflect.GraphChange;

interface ChangeHandler {
    void handleChange(GraphChange graphChange);
}
