// Stand-in for the IDE host: the licensing facade that a product entry hands to its listeners.
package com.intellij.ui;

public class LicensingFacade {
}
