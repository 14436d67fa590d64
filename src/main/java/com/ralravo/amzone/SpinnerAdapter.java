package com.ralravo.amzone;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows one category name a row, in the given row layout, both in the spinner and in its drop-down.
 * Positions follow the list, so they match the index into the parallel id list.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int resource, ArrayList<String> names) {
        super(context, resource, names);
    }
}
