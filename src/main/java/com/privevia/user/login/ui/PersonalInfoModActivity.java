/*
 * One editing screen for three profile fields, chosen by the "field_name" extra that start puts
 * in. onCreate reads the login user and then takes one of two paths. For sex it shows the radio
 * group preset from user.sex, with GenderCheckListener tracking the choice in gender. Otherwise it
 * hides the group and shows the text input prefilled with the birthday or nickname. Saving is left
 * to PersonalInfoSaveClickListener, which receives this activity and so can read fieldName,
 * inputView and gender.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.user.profile.GenderCheckListener;
import app.user.profile.PersonalInfoModBackListener;
import app.user.profile.PersonalInfoSaveClickListener;
import app.util.AppUtils;

/**
 * 修改一项个人信息：fieldName 为 "nickname"、"sex" 或 "birthday"（extra "field_name"），
 * 性别用单选（gender：1 男，2 女），其余用输入框
 */
public class PersonalInfoModActivity extends AppCompatActivity {

    public String fieldName;
    public EditText inputView;
    public int gender;

    public static void start(Context context, String fieldName) {
        Intent intent = new Intent(context, PersonalInfoModActivity.class);
        intent.putExtra("field_name", fieldName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_mod);
        StatusBarHelper.setup(this);

        fieldName = getIntent().getStringExtra("field_name");
        UserDO user = AppUtils.getLoginUser();
        // Without a login user there is nothing to prefill, so the screen closes before any view
        // is touched.
        if (user == null) {
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(new PersonalInfoModBackListener(this));
        TextView titleText = findViewById(R.id.tv_title);
        inputView = findViewById(R.id.et_input);
        RadioGroup sexGroup = findViewById(R.id.radiogroup_sex);
        if ("sex".equals(fieldName)) {
            titleText.setText("修改性别");
            inputView.setVisibility(View.GONE);
            // gender starts as the stored sex; with 0, neither button is checked and gender stays
            // 0 until the user picks one.
            gender = user.sex;
            if (gender == 1) {
                sexGroup.check(R.id.radiobutton_nan);
            } else if (gender == 2) {
                sexGroup.check(R.id.radiobutton_nv);
            }
            sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        } else {
            sexGroup.setVisibility(View.GONE);
            if ("birthday".equals(fieldName)) {
                titleText.setText("修改生日");
                inputView.setHint("生日，如19900101");
                inputView.setText(user.birthday);
            } else {
                titleText.setText("修改昵称");
                inputView.setText(user.nickname);
            }
        }
        findViewById(R.id.btn_confirm).setOnClickListener(new PersonalInfoSaveClickListener(this));
    }
}
