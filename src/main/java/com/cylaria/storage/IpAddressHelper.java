/*
 * Formats the Wi-Fi connection's IPv4 address as dotted text, or returns null when the address is
 * 0.
 */
package com.cylaria.storage;

import android.content.Context;
import android.net.wifi.WifiManager;

final public class IpAddressHelper {

	private WifiManager wifiManager = null;
	
	public IpAddressHelper(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}
	
	final public String getLocalIpAddress() {
		int mIpAddress = wifiManager.getConnectionInfo().getIpAddress();
		if (mIpAddress != 0) {
			return ((mIpAddress >> 0) & 0xFF) + "." + ((mIpAddress >> 8) & 0xFF) + "." + ((mIpAddress >> 16) & 0xFF) + "." + ((mIpAddress >> 24) & 0xFF);
		}
		else {
			return null;
		}
	}
}
