package com.intellij.ide.h.X;

// The failure when the component that a licence call needs is missing.
class H_ extends IllegalStateException {
}
