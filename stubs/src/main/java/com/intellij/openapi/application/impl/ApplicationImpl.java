// Stand-in for the IDE host: the running application's implementation class.
package com.intellij.openapi.application.impl;

public class ApplicationImpl extends com.intellij.openapi.application.Application {
}
