package com.intellij.ide.licensing.activation;

class GrantedRequest implements ActivationRequest {
}
