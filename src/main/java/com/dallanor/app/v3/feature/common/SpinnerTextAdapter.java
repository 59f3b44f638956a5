package com.dallanor.app.v3.feature.common;

import android.content.Context;

import androidx.annotation.NonNull;

import android.widget.ArrayAdapter;

import com.dallanor.app.R;

import java.util.List;

/**
 * A spinner of plain texts: each choice in the given text row, the open list in the dropdown row.
 */
public class SpinnerTextAdapter extends ArrayAdapter<String> {

    public SpinnerTextAdapter(@NonNull Context context, int layoutRes, @NonNull List<String> texts) {
        super(context, layoutRes, texts);
        setDropDownViewResource(R.layout.spinner_text_layout_dropdown);
    }
}
