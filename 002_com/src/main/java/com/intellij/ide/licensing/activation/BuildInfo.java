package com.intellij.ide.licensing.activation;

/**
 * A licence obtained by an activation.
 */
class BuildInfo {
}
