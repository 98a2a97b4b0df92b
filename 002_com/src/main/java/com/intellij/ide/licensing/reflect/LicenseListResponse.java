package com.intellij.ide.licensing.reflect;

/**
 * The account service's answer to a request for the user's licences.
 */
public class LicenseListResponse {
}
