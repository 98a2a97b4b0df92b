package com.intellij.ide.consent;

import com.intellij.ide.consent.model.CandidateImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

public class PluginListCellRendererTest {
  /** A consent model over one product: every entry has [state]; the entries asked for are added to [asked]. */
  public static ConsentController controller(SessionInfo product, List<SessionInfo> asked, Config state) {
    return new ConsentController() {
      @Override
      public Config getInfoState(long key, SessionInfo item, byte keyByte) {
        asked.add(item);
        return state;
      }

      @Override
      public SessionInfo getCurrentItem(long key) { return product; }

      @Override
      public String getPluginDescription(SessionInfo item) { return item.productCode; }
    };
  }

  @Test
  void rendererReadsTheEntrysLicenceAndStopsAtItsHiddenLayoutPlace() {
    SessionInfo product = new SessionInfo("RD");
    SessionInfo plugin = new SessionInfo("PCWM");
    List<SessionInfo> asked = new ArrayList<>();
    Config expired = new Config();
    expired.setCandidate(new CandidateImpl(new Date(0)));
    ConsentController controller = controller(product, asked, expired);
    JList<SessionInfo> list = new JList<>(new SessionInfo[]{product, plugin});
    PluginListCellRenderer renderer = new PluginListCellRenderer(controller, 0L);
    // the entry's icon and status are read; the place of its icon in the row is a hidden string (empty here)
    assertThrows(IllegalArgumentException.class, () -> renderer.getListCellRendererComponent(list, plugin, 1, true, false));
    assertEquals(List.of(plugin), asked);
    assertEquals(true, expired.getOsInfo(0L, (byte)0).isInvalid(0L));
  }
}
