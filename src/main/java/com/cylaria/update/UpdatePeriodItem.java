/*
 * Holds a displayed label paired with the period number that is stored when the item is chosen.
 * The fields start as 0 and null.
 */
package com.cylaria.update;

public final class UpdatePeriodItem {
	private int period = 0;
	private String label = null;

	// @accessor

	public final int getPeriod() {
		return period;
	}

	public final void setPeriod(int period) {
		this.period = period;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}
}
