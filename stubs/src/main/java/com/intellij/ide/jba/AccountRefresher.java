// Stand-in for the IDE host: the account service's session refresher.
package com.intellij.ide.jba;

public interface AccountRefresher {
}
