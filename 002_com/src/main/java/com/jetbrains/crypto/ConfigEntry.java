package com.jetbrains.crypto;

/** One enabled entry of a {@link ServerConfig}: its key, two attributes and the extra value. */
public final class ConfigEntry {
  private final String key;
  private final String first;
  private final String second;
  private final String extra;

  public ConfigEntry(String key, String first, String second, String extra) {
    this.key = key;
    this.first = first;
    this.second = second;
    this.extra = extra;
  }

  public String getKey() { return key; }
  public String getFirst() { return first; }
  public String getSecond() { return second; }
  public String getExtra() { return extra; }

  /** Read as a sign-in group: its id is the key, its name the first attribute, its icon links the second and the extra value. */
  public String groupId(long key, byte keyByte) { return this.key; }
  public String groupName(long key, byte keyByte) { return first; }
  public String compactIconLink(long key) { return second; }
  public String compactDarkIconLink(long key) { return extra; }
}
