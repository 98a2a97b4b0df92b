package com.intellij.ide.reflect;

/** A registration with the licensing service that can be waited on for its result. */
public interface Registration {
}
