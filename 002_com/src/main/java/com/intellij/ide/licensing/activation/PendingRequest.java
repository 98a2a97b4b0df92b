package com.intellij.ide.licensing.activation;

class PendingRequest implements ActivationRequest {
}
