package com.intellij.ide.reflect;

import static com.jetbrains.crypto.LicensingCoreJobsTest.stopsAtHiddenMember;
import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.core.JsonParseException;
import com.intellij.ide.consent.EntryListener;
import com.intellij.ide.consent.SessionInfo;
import com.intellij.ide.entries.EntryStore;
import com.intellij.ide.remote.ReportFailure;
import com.intellij.ide.session.BuildInfoProvider;
import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.ls.responses.TrialRejectedReason;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.junit.jupiter.api.Test;

/** The licensing jobs of this package run up to the hidden tables (README: "What stays limited"). */
class ReflectJobsTest {
  private static final byte[] REQUEST = "{\"productCode\":\"XY\",\"values\":[1,2]}".getBytes(StandardCharsets.UTF_8);

  @Test
  void jsonDispatchReadsItsDocumentUpToAHiddenMember() {
    StringHolder holder = new StringHolder(7L, "none", new Session("productCode"));
    assertThrows(JsonParseException.class,
        () -> JsonReflectionDispatcher.parseInto(7L, "nonsense".getBytes(StandardCharsets.UTF_8), holder));
    stopsAtHiddenMember(() -> JsonReflectionDispatcher.parseInto(7L, REQUEST, holder)); // its first token is read
    assertEquals("none", holder.value);
    stopsAtHiddenMember(() -> JsonReflectionDispatcher.readString(REQUEST, new Session("productCode"), 7L, "none", (byte) 1));
  }

  @Test
  void propertyStoreStopsAtHiddenMember() {
    stopsAtHiddenMember(() -> new PropertyStore(7L, new Session[] {new Session("values")}, new Session("productCode")));
  }

  @Test
  void machineIdRefusesAnEmptySaltAndHashesItsSalt() {
    assertThrows(IllegalArgumentException.class, () -> MachineIdProvider.getMachineIdentity("", 7L));
    // the hardware ids are read from hidden paths (empty here): none is found, so no virtual-machine prefix (hidden too)
    String hashed = MachineIdManager.INSTANCE.getAnonymizedMachineId("salt");
    assertEquals(hashed == null ? "" : UUID.nameUUIDFromBytes(hashed.getBytes(StandardCharsets.UTF_8)).toString(),
        MachineIdProvider.getMachineIdentity("salt", 7L));
  }

  @Test
  void pluginStateListenerStopsAtHiddenMember() {
    stopsAtHiddenMember(() -> new PluginStateListener(new AppEnvironment(), 1L, (byte) 1));
  }

  @Test
  void refusedLicenceBecomesAReportedFailure() {
    ReportFailure failure = LicenseFailure.createFromResponse("Licence refused",
        new ObtainLicenseResponse(ResponseCode.ERROR, "no licence for this machine"), 7L);
    assertEquals("Licence refused", failure.getMessage());
    assertInstanceOf(LicenseFailure.class, failure);
    stopsAtHiddenMember(() -> failure.describe(7L));
    stopsAtHiddenMember(() -> LicenseFailure.createFromResponse("Trial refused", // its reason is read
        new ObtainTrialResponse(ResponseCode.ERROR, "no trial", TrialRejectedReason.TRIAL_EXPIRED), 7L));
  }

  @Test
  void accountManagerStopsInItsConstructorAtHiddenMember() {
    stopsAtHiddenMember(() -> new JbaAccountManager(7L, new AccountConfig()));
  }

  @Test
  void remoteProxyStopsInItsConstructorAtHiddenMember() {
    // the proxy reads its owner's licence settings through a hidden member before it could send any call
    stopsAtHiddenMember(() -> new RemoteProxy(7L, null, new BuildInfoProvider() {}));
  }

  @Test
  void licenceTreeStopsInItsConstructorAtHiddenMember() {
    // the tree asks its host for the root entry through a hidden member before it holds any node
    stopsAtHiddenMember(() -> new RemoteNodeTree(7L, new ProjectHost() {}, "licences", new SessionInfo("XY"),
        new EntryListener() {}, new EntryStore() {}, (byte) 1, "tree"));
  }
}
