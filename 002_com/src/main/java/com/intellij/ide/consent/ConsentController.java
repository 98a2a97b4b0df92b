package com.intellij.ide.consent;

/** Drives a consent or licence screen: the model its checks and renderers read. */
public interface ConsentController {
  /** The licensing state of an entry, or null while it has none. */
  Config getInfoState(long key, SessionInfo item, byte keyByte);

  /** The entry that the screen is for (the product itself); the others are its plug-ins. */
  SessionInfo getCurrentItem(long key);

  String getPluginDescription(SessionInfo item);

  /** An entry without a product code needs no licence, so the screen does not check it. */
  static boolean isExcluded(long key, SessionInfo item) {
    return item.productCode == null;
  }
}
