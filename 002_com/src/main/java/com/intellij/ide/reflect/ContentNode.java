package com.intellij.ide.reflect;

import com.intellij.state.model.EntryStatus;

/** An entry status that carries licensed content. */
public interface ContentNode extends EntryStatus {
}
