package com.velralio.nativeh5.imp;

/**
 * The class that carries out a native-to-native jump for URLNativeH5.gotoNativeBridge.
 */
public interface IBridge {
}
