/*
 * Inflates fragment_mapa_manifesto_item without attaching it, so the fragment manager adds it to
 * the container; the fragment holds no state.
 */
package com.br.dornelin.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.br.dornelin.R;

public class MapaManifestoItemFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mapa_manifesto_item, container, false);
    }
}
