// Stand-in for the IDE host: the account service's signed-in session.
package com.intellij.ide.jba.session;

public class Session {
}
