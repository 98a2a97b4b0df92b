// Stand-in for the IDE host: a backend-described UI control (base of the protocol's control models).
package com.jetbrains.ide.model.uiautomation

open class BeControl
