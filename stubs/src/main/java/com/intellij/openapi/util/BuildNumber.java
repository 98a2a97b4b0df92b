// Stand-in for the IDE host: the running product's build number.
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String productCode;
  private final String number;

  public BuildNumber(String productCode, String number) {
    this.productCode = productCode;
    this.number = number;
  }

  public String getProductCode() { return productCode; }

  public String asStringWithoutProductCodeAndSnapshot() { return number; }
}
