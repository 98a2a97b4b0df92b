package com.intellij.ide.licensing.activation;

/**
 * An activation refused because the evaluation period is over.
 */
class EvaluationException extends Exception implements ActivationRequest {
}
