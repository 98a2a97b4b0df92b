// Stand-in for the IDE host: this machine's id, anonymized with a salt.
package com.intellij.internal.statistic.eventLog.fus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {}

  /** The salted SHA-256 of this machine's id (from /etc/machine-id), or null where the machine has none. */
  public String getAnonymizedMachineId(String salt) {
    try {
      String machineId = Files.readString(Path.of("/etc/machine-id")).trim();
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(salt.getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(digest.digest(machineId.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      return null;
    }
  }
}
