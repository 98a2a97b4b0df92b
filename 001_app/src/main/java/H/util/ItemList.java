package H.util;

import java.util.ArrayList;

/**
 * A list of items, in the order they were added.
 */
public class ItemList extends ArrayList {
}
