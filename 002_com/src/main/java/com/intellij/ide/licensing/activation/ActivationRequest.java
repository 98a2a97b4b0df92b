package com.intellij.ide.licensing.activation;

/**
 * The state of a licence activation request.
 */
interface ActivationRequest {
}
