/*
 * Screen for entering a VIP activation code. It has an input field plus paste, activate and
 * contact-service buttons. Each button's listener receives this fragment, which exposes codeInput,
 * pasteButton and activateButton as public fields.
 */
package com.privevia.user.vipcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilavio.lubantuoke.R;

import app.vipcode.ContactServiceListener;
import app.vipcode.FetchVipCodeListener;
import app.vipcode.PasteVipCodeListener;

public class UseVipCodeFragment extends Fragment {
    public View rootView;
    public EditText codeInput;
    public View pasteButton;
    public View activateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is cached, views are looked up and listeners are attached only on the
        // first call, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_use_vip_code, container, false);
            codeInput = (EditText) rootView.findViewById(R.id.et_vip_code);

            pasteButton = rootView.findViewById(R.id.btn_paste);
            pasteButton.setOnClickListener(new PasteVipCodeListener(this));

            activateButton = rootView.findViewById(R.id.btn_jihuo);
            // The activate button is bound to FetchVipCodeListener, which receives this fragment,
            // including its codeInput field.
            activateButton.setOnClickListener(new FetchVipCodeListener(this));

            View contactService = rootView.findViewById(R.id.tv_kefu);
            contactService.setOnClickListener(new ContactServiceListener(this));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static final int DEFAULT_TAB = 0;

}
