/*
 * A fragment that only inflates the static fragment_empty_img layout and has no state or logic.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melbelia.playtogether.R;

public class EmptyImgFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_empty_img, container, false);
    }
}
