package com.jetbrains.thinclient.options

/** Marks a settings page whose content the backend makes and the client only shows. */
interface RemoteConfigurableMarker
