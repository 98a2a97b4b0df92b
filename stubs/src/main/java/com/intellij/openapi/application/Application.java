// Stand-in for the IDE host: the running application (user data only).
package com.intellij.openapi.application;

import com.intellij.openapi.util.UserDataHolderBase;

public class Application extends UserDataHolderBase {
}
