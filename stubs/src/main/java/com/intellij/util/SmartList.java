// Stand-in for the IDE host: a list that the platform keeps small.
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
