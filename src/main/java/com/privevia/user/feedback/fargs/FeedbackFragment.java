/*
 * Hosts the feedback entry form. It inflates the layout, keeps the text box and submit button in
 * public fields, and hands submission to a FeedbackSubmitListener that is built with this
 * fragment.
 */
package com.privevia.user.feedback.fargs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brilavio.lubantuoke.R;

import app.feedback.ui.FeedbackSubmitListener;

public class FeedbackFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    public EditText contentEdit;
    public Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        contentEdit = view.findViewById(R.id.et_feedback);
        submitButton = view.findViewById(R.id.btn_feedback);

        // The listener gets the fragment itself so it can read contentEdit on click. contentEdit
        // is assigned above, before any click can arrive.
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));

        return view;
    }
}
