package com.network;

/**
 * Stand-in for the SDK's Wi-Fi helper: HomeActivity only declares a field of this type.
 */
public class WifiAdmin {
}
