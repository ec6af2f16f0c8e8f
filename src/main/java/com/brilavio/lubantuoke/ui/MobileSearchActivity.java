/*
 * Number search screen: the user picks a city, a carrier, a leading segment, a middle segment,
 * typed ending digits and a result count, then opens MobileSearchResultActivity with those values.
 * City data is requested in onCreate. The leading and middle segment choices come from two more
 * requests, each gated on the earlier choices: the middle segment needs a city and a leading
 * segment. The callbacks and the picker listener receive this activity, and the public string
 * fields are the state they share with onClick. The pretty-number link opens
 * MobilePrettyNumActivity, which runs the same login check before it opens.
 */
package com.brilavio.lubantuoke.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CityAndMobileDO;
import com.brilavio.lubantuoke.api.MobileSearchParamDO;
import com.brilavio.lubantuoke.api.ProvinceBean;

import app.ui.callback.MobilePrefixCallback;
import app.ui.callback.MobileSearchCallback;
import app.ui.callback.MobileSearchCityCallback;
import app.ui.callback.MobileSearchCloseListener;
import app.ui.callback.OptionPickerListener;
import lib.kit.user.track.event.AppLogger;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import lib.picker.config.PickerOptions;
import lib.picker.view.CityPicker;
import app.api.StringHelper;

import java.util.ArrayList;

public class MobileSearchActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE;

    public ArrayList<ProvinceBean> provinces;
    public ArrayList<ArrayList<CityAndMobileDO.ListCityDTO>> cities;
    public ArrayList<ArrayList<String>> mobileGroups;
    public CityPicker cityPicker;
    public TextLoadingDialog loadingDialog;

    /**
     * operatorCode is "" until a carrier tab is tapped and is sent as-is in every request and
     * search parameter.
     */
    public String operatorCode;
    public String provinceCode;
    public String cityName;
    public String cityCode;
    /**
     * startCode, midCode and numberCount start as ""; startCode must be non-empty before the
     * middle-segment request is made.
     */
    public String startCode;
    public String midCode;
    public String numberCount;

    public TextView cityText;  // 城市
    public ImageView mobileIcon;  // 移动图标
    public ImageView telecomIcon;  // 电信图标
    public ImageView unicomIcon;  // 联通图标
    public LinearLayout mobileLayout;  // 移动布局
    public LinearLayout telecomLayout;  // 电信布局
    public LinearLayout unicomLayout;  // 联通布局
    public TextView mobileLabel;  // 移动标签
    public TextView telecomLabel;  // 电信标签
    public TextView unicomLabel;  // 联通标签
    public TextView startCodeText;  // 开头
    public RelativeLayout startCodeLayout;  // 开头布局
    public TextView midCodeText;
    public RelativeLayout midCodeLayout;
    public TextView numsText;
    public Button startButton;
    public EditText endCodeInput;
    public TextView prettyText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Every code starts as "" so the isEmpty checks see an untouched screen as unselected.
     */
    public MobileSearchActivity() {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        mobileGroups = new ArrayList<>();
        operatorCode = "";
        provinceCode = "";
        cityName = "";
        cityCode = "";
        startCode = "";
        midCode = "";
        numberCount = "";
    }

    /**
     * Same tab logic as the pretty-number screen: 0 selects unicom with code "2", 1 selects
     * telecom with "3", 2 selects mobile with "1", and any other value only clears the highlight.
     */
    public final void updateOperatorTabs(int i) {
        mobileIcon.setImageResource(R.drawable.operator_icon_zgyd);
        telecomIcon.setImageResource(R.drawable.operator_icon_zgdx);
        unicomIcon.setImageResource(R.drawable.operator_icon_zglt);

        mobileLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        telecomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        unicomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        mobileLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        telecomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        unicomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));

        if (i != 0) {
            if (i != 1) {
                if (i != 2) return;
                mobileIcon.setImageResource(R.drawable.operator_icon_zgyd_press);
                mobileLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
                mobileLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
                operatorCode = "1";
                return;
            }
            telecomIcon.setImageResource(R.drawable.operator_icon_zgdx_press);
            telecomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
            telecomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
            operatorCode = "3";
            return;
        }
        unicomIcon.setImageResource(R.drawable.operator_icon_zglt_press);
        unicomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
        unicomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
        operatorCode = "2";
    }

    @Override
    public void onClick(View view) {
        String trim;
        switch (view.getId()) {
            case R.id.btn_start:
                // Only provinceCode and cityName are required here; the leading segment, middle
                // segment, typed ending and count may all be empty.
                if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityName)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                // Surrounding spaces are trimmed from the typed ending before it is logged and
                // sent as endCode.
                trim = endCodeInput.getText().toString().trim();
                // The log line starts with the fixed label, then cityName, operatorCode and
                // startCode, each followed by "|", then the middle segment, the ending and the
                // count.
                StringBuilder sb = StringHelper.newBuilder("搜索运营商数据：");
                sb.append(cityName);
                sb.append("|");
                sb.append(operatorCode);
                sb.append("|");
                sb.append(startCode);
                sb.append("|");
                StringHelper.appendFourStrings(sb, midCode, "|", trim, "|");
                sb.append(numberCount);
                AppLogger.log(sb.toString());
                MobileSearchParamDO mobileSearchParamDO = new MobileSearchParamDO();
                mobileSearchParamDO.startCode = startCode;
                mobileSearchParamDO.midCode = midCode;
                mobileSearchParamDO.endCode = trim;
                mobileSearchParamDO.city_code = cityCode;
                mobileSearchParamDO.city = cityName;
                mobileSearchParamDO.crop = operatorCode;
                mobileSearchParamDO.province_code = provinceCode;
                mobileSearchParamDO.num = numberCount;
                // The count picked from the number picker is sent as num; with no pick it is "".
                MobileSearchResultActivity.start(this, mobileSearchParamDO);

                return;
            case R.id.ll_zgdx:
                updateOperatorTabs(1);
                return;
            case R.id.ll_zglt:
                updateOperatorTabs(0);
                return;
            case R.id.ll_zgyd:
                updateOperatorTabs(2);
                return;
            case R.id.rl_city:
                if (cityPicker != null) {
                    cityPicker.show();
                }
                return;
            // The middle-segment text and its surrounding row share one handler.
            case R.id.tv_mid_code:
            case R.id.rl_mid_code:
                // The dialog is shown before validation, so each failing branch has to dismiss it
                // itself; the request branch does not dismiss it here.
                loadingDialog.show();
                // This check uses cityName, while the leading-segment branch checks cityCode, so
                // the two rows can disagree about whether a city is chosen.
                if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityName)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择城市");
                    return;
                } else if (TextUtils.isEmpty(startCode)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择开始号码段");
                    return;
                } else {
                    // The middle-segment request is keyed by the chosen leading segment plus city,
                    // carrier and province, and its result goes to MobileSearchCallback.
                    new Api().fetchMobilePhoneEndNumberParams(startCode, cityCode, operatorCode, provinceCode, new MobileSearchCallback(this));
                    return;
                }
            case R.id.rl_start_code:
                loadingDialog.show();
                // A missing provinceCode or cityCode stops the request; operatorCode may still be
                // "".
                if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择城市");
                    return;
                } else {
                    // The result of the leading-segment request goes to MobilePrefixCallback with
                    // this activity.
                    new Api().fetchMobilePhoneBeginNumberParams(cityCode, operatorCode, provinceCode, new MobilePrefixCallback(this));
                    return;
                }
            case R.id.tv_nums:
                // The fixed count choices, which are handed to the listener so it receives the
                // same list the picker shows.
                ArrayList listOfFive = StringHelper.listOfFive("20", "50", "100", "200", "500");
                final OptionPickerListener optionPickerListener = new OptionPickerListener(this, listOfFive);
                // A single-column picker that starts on the first entry ("20") and wraps around
                // when scrolled past either end.
                PickerOptions options = new PickerOptions(1);
                options.context = this;
                options.pickListener = optionPickerListener;
                options.firstIndex = 0;
                options.cyclic = true;
                // A new picker is built on every tap, so no picker state carries over between
                // taps.
                CityPicker picker = new CityPicker<>(options);
                picker.setPicker(listOfFive, null, null);
                picker.show();
                return;
            case R.id.tv_pretty:
                MobilePrettyNumActivity.start(this);
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_search);
        StatusBarHelper.setup(this);

        // Created before the first request because that request is given this dialog.
        loadingDialog = new TextLoadingDialog(this);

        // 初始化选择城市
        cityText = (TextView) findViewById(R.id.tv_city);
        // The city row is kept only as a local variable; the picker it opens is reached through
        // the cityPicker field, which stays null until it is assigned outside this class.
        RelativeLayout selectCityLayout = (RelativeLayout) findViewById(R.id.rl_city);
        selectCityLayout.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(new MobileSearchCloseListener(this));

        mobileLayout = (LinearLayout) findViewById(R.id.ll_zgyd);
        telecomLayout = (LinearLayout) findViewById(R.id.ll_zgdx);
        unicomLayout = (LinearLayout) findViewById(R.id.ll_zglt);
        mobileIcon = (ImageView) findViewById(R.id.iv_zgyd);
        telecomIcon = (ImageView) findViewById(R.id.iv_zgdx);
        unicomIcon = (ImageView) findViewById(R.id.iv_zglt);
        mobileLabel = (TextView) findViewById(R.id.tv_zgyd);
        telecomLabel = (TextView) findViewById(R.id.tv_zgdx);
        unicomLabel = (TextView) findViewById(R.id.tv_zglt);

        mobileLayout.setOnClickListener(this);
        telecomLayout.setOnClickListener(this);
        unicomLayout.setOnClickListener(this);

        startCodeText = (TextView) findViewById(R.id.tv_start_code);

        startCodeLayout = (RelativeLayout) findViewById(R.id.rl_start_code);

        midCodeText = (TextView) findViewById(R.id.tv_mid_code);
        midCodeLayout = (RelativeLayout) findViewById(R.id.rl_mid_code);

        numsText = (TextView) findViewById(R.id.tv_nums);

        // Both the middle-segment row and its text view are registered; the leading-segment row is
        // registered, but its text view is not.
        startCodeLayout.setOnClickListener(this);
        midCodeLayout.setOnClickListener(this);

        midCodeText.setOnClickListener(this);
        numsText.setOnClickListener(this);

        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);

        endCodeInput = (EditText) findViewById(R.id.et_end_code);

        prettyText = findViewById(R.id.tv_pretty);
        prettyText.setOnClickListener(this);

        TextView numCountText = findViewById(R.id.tv_count);

        // The helper is given the loading dialog together with the city/parameter request, whose
        // result goes to MobileSearchCityCallback.
        StringHelper.showDialogAndCreateApi(loadingDialog).fetchCitysAndMobileParams(new MobileSearchCityCallback(this));
    }

}
