package com.jetbrains.codeWithMe.certificates;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** The certificate store of one path validation, over the provider's implementation. */
class CertStoreProvider extends CertStore {
  CertStoreProvider(CertificatePathValidator owner, CertStoreSpi spi, Provider provider, String type, CertStoreParameters parameters) {
    super(spi, provider, type, parameters);
  }
}

/** The path builder of one path validation, over the provider's implementation. */
class PathBuilderProvider extends CertPathBuilder {
  PathBuilderProvider(CertificatePathValidator owner, CertPathBuilderSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}

/** The path validator of one path validation, over the provider's implementation. */
class PathValidatorProvider extends CertPathValidator {
  PathValidatorProvider(CertificatePathValidator owner, CertPathValidatorSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
