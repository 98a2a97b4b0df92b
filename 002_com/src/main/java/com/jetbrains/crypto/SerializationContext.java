package com.jetbrains.crypto;

import com.jetbrains.common.beans.PropertyInfo;

/** Decides which properties of an object {@link ResponseXmlMapper} writes. */
public interface SerializationContext {
  boolean accepts(PropertyInfo property);
}
