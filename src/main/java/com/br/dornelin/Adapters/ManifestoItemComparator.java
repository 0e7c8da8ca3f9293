/*
 * Orders ManifestoItem objects ascending by getDistancia when built with useGPS true, otherwise by
 * getNr_Ordem; the mode is fixed per instance.
 */
package com.br.dornelin.Adapters;

import com.br.dornelin.Entities.ManifestoItem;

import java.util.Comparator;

public class ManifestoItemComparator implements Comparator<ManifestoItem> {
	private boolean _useGPS;

	public ManifestoItemComparator(boolean useGPS) {
		this._useGPS = useGPS;
	}

	@Override
	public int compare(ManifestoItem arg0, ManifestoItem arg1) {
		if (this._useGPS) {
			return arg0.getDistancia().compareTo(arg1.getDistancia());
		} else {
			return arg0.getNr_Ordem().compareTo(arg1.getNr_Ordem());
		}
	}

}
