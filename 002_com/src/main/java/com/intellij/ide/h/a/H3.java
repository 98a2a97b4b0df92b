package com.intellij.ide.h.a;

import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

// A product entry for a product that a remote host reports: the checks of a local entry (H2), with the host's build
// and plug-ins beside it.
public class H3 extends H2 {
  private final int hostBuild;
  private final List<?> hostPlugins;

  public H3(com.intellij.ide.h.Y host,
            int buildStatus,
            int hostBuild,
            String sessionName,
            List<?> hostPlugins,
            Collection items,
            String token,
            long key,
            Future projectFuture,
            BiConsumer<? super Project, Boolean> onProjectReady,
            BiConsumer<? super Project, ? super LicensingFacade> onLicenseChecked,
            File sourceFile) {
    super(host, buildStatus, sessionName, items, key >>> 8, token, (byte) key, projectFuture, onProjectReady, onLicenseChecked, sourceFile);
    this.hostBuild = hostBuild;
    this.hostPlugins = hostPlugins;
  }
}
