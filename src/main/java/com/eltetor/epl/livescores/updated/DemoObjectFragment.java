/*
 * Builds a page fragment that carries an integer index in its arguments and inflates the
 * demo_fragment layout; newInstance must be used so that onCreateView finds that argument.
 */
package com.eltetor.epl.livescores.updated;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.epl.R;

public class DemoObjectFragment extends Fragment {

/**
 * Stores the index under the "index" key, which onCreateView reads back.
 */
public static DemoObjectFragment newInstance(int index)
{
	DemoObjectFragment f = new DemoObjectFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    f.setArguments(args);
    return f;
}

    private int[] colors = {Color.RED, Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA};

    @Override
    public void onCreate(Bundle aBundle) {
        super.onCreate(aBundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        Bundle args = getArguments();
        // Reads the index back through its string form; getArguments() is null unless newInstance
        // created the fragment, so any other way of creating it would throw here.
        int idx = Integer.parseInt(args.get("index").toString());
        View rootView = inflater.inflate(R.layout.demo_fragment, container, false);

        return rootView;
    }
}
