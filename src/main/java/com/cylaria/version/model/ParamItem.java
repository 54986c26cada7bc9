/*
 * Holds one key and value pair that SoftwareInfo collects in its params list.
 */
package com.cylaria.version.model;

public final class ParamItem {

	private String key = null;
	private String value = null;
	
	public final void setKey(String key) {
		this.key = key;
	}
	
	public final void setValue(String value) {
		this.value = value;
	}
}
