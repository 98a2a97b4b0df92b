package com.intellij.ide.agreement;

import com.jetbrains.crypto.CharFlags;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;

/**
 * The licence server's agreement request. The licence server is not served here: this stand-in always refuses.
 */
final class GetLicensedAssetReceive {
  static ObtainAgreementResponse getAssetObject(String productCode, String agreementId, String version, String documentPath,
                                                String hash, String machineId, long buildDate, boolean eap)
    throws IOException, CharFlags {
    return new ObtainAgreementResponse(ResponseCode.ERROR, "licence server refused the request", null);
  }
}
