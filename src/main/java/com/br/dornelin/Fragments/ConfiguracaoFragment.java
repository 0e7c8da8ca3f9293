/*
 * Shows the configuration layout and nothing more. Every AsyncTaskListener callback and the menu
 * hook are empty, and onCreate only calls super, so no state is kept.
 */
package com.br.dornelin.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.br.dornelin.Entities.AsyncTaskListener;
import com.br.dornelin.R;

public class ConfiguracaoFragment extends Fragment implements AsyncTaskListener {


    /**
     * The framework needs a public no-argument constructor to recreate the fragment, for example
     * after rotation.
     */
    public ConfiguracaoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_configuracao, container, false);
    }

    /**
     * Empty, and setHasOptionsMenu is never called here, so this fragment adds nothing to the
     * menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public <T> void onPreExecute() {

    }

    @Override
    public <T> void onPostExecute(T data) {

    }

    @Override
    public <T> void onProgressUpdate(T data) {

    }

    /**
     * Empty, so any task reporting to this fragment has no visible effect.
     */
    @Override
    public <T> void onTaskComplete(T data) {

    }

    @Override
    public <T> void onEventCallback(int eventId, T data) {

    }
}
