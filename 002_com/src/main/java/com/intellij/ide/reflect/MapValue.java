package com.intellij.ide.reflect;

/** Maps a value that a licence candidate holds. */
public class MapValue {
}
