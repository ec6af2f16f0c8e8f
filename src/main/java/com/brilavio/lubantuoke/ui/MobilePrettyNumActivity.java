/*
 * Screen for choosing a city, a carrier and a list of wanted number fragments, which are then sent
 * to MobileSearchResultActivity. The selected fragments come from the typed input field and the
 * tappable preset chips. onCreate binds the views and the two grid adapters, then starts the
 * city/parameter request with a CityLoadCallback that receives this activity. The click handler
 * and updateOperatorTabs write operatorCode, provinceCode, cityName and cityCode; the start button
 * reads them. The start button needs provinceCode and cityName to be non-empty before it opens the
 * result screen.
 */
package com.brilavio.lubantuoke.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CityAndMobileDO;
import com.brilavio.lubantuoke.api.MobileSearchParamDO;
import com.brilavio.lubantuoke.api.ProvinceBean;

import app.ui.callback.CityLoadCallback;
import app.ui.callback.MobilePrettyNumCloseListener;
import app.ui.callback.PrettyNumAddClickListener;
import app.ui.callback.PrettyNumTextWatcher;
import app.ui.callback.RemoveItemClickListener;
import app.helper.UserUtils;
import app.util.AppUtils;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import lib.picker.view.CityPicker;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The public fields are the state shared with the callback and listener objects, which are all
 * constructed with this activity or one of its adapters.
 */
public class MobilePrettyNumActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    /**
     * Province, city and number-group lists that the activity starts empty, available to the city
     * callback.
     */
    public ArrayList<ProvinceBean> provinces;
    public ArrayList<ArrayList<CityAndMobileDO.ListCityDTO>> cities;
    public ArrayList<ArrayList<String>> mobileGroups;
    /**
     * Stays null until something outside this class assigns it, so the city row click checks for
     * null before showing it.
     */
    public CityPicker cityPicker;
    public TextLoadingDialog loadingDialog;

    /**
     * Carrier code sent as the "crop" search parameter; it stays "" until a carrier tab is tapped,
     * so a search without a tap sends an empty carrier.
     */
    public String operatorCode;
    public String provinceCode;
    public String cityName;
    public String cityCode;

    public TextView cityText;
    public RelativeLayout cityLayout;
    public LinearLayout mobileLayout;
    public LinearLayout telecomLayout;
    public LinearLayout unicomLayout;
    public ImageView mobileIcon;
    public ImageView telecomIcon;
    public ImageView unicomIcon;
    public TextView mobileLabel;
    public TextView telecomLabel;
    public TextView unicomLabel;
    public RecyclerView remarkList;
    public RecyclerView selectList;
    public TextView inputButton;
    public EditText numberInput;
    public Button startButton;
    public TextView hintText;
    public SelectNumberAdapter selectAdapter;

    /**
     * Every code starts as "" rather than null, so the TextUtils.isEmpty checks in onClick treat
     * an untouched screen as "no city chosen".
     */
    public MobilePrettyNumActivity() {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        mobileGroups = new ArrayList<>();
        operatorCode = "";
        provinceCode = "";
        cityName = "";
        cityCode = "";
    }

    /**
     * Resets all three carrier tabs to the grey unselected look, then highlights one and sets
     * operatorCode: 0 selects the unicom tab ("2"), 1 the telecom tab ("3"), 2 the mobile tab
     * ("1"). Any other value leaves all three tabs unselected and keeps the previous operatorCode.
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

        // The nested checks handle 2, then 1, then fall through to 0, with each branch returning
        // after it sets its own code.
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

    /**
     * Entry point that opens the login flow instead of this screen when AppUtils reports no
     * logged-in user.
     */
    public static void start(Context context) {
        if (!AppUtils.isLogin()) {
            UserUtils.startLogin(context, null);
            return;
        }
        StringHelper.startActivityOf(context, MobilePrettyNumActivity.class);
    }

    @Override
    public void onClick(View view) {
        String number;
        switch (view.getId()) {
            case R.id.btn_start:
                // Only provinceCode and cityName are checked; an empty cityCode still passes and
                // is sent as "".
                if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityName)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择城市");
                    return;
                }

                MobileSearchParamDO mobileSearchParamDO = new MobileSearchParamDO();
                mobileSearchParamDO.city_code = cityCode;
                mobileSearchParamDO.city = cityName;
                mobileSearchParamDO.crop = operatorCode;
                mobileSearchParamDO.province_code = provinceCode;
                // Reads the adapter's live list directly, so the search uses whatever chips are on
                // screen when the button is tapped.
                List<String> selectNumberList = selectAdapter.selectedNumbers;
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the fragments with ";" and adds no separator after the last one, so
                // ["8888", "6666"] gives "8888;6666", one item gives just that item, and an empty
                // list gives "".
                for (int i = 0; i < selectNumberList.size(); i++) {
                    if (i == selectNumberList.size() - 1) {
                        stringBuilder.append(selectNumberList.get(i));
                    } else {
                        stringBuilder.append(selectNumberList.get(i));
                        stringBuilder.append(";");
                    }
                }
                mobileSearchParamDO.mobileContains = stringBuilder.toString();

                MobileSearchResultActivity.start(activity, mobileSearchParamDO);

                break;
            // Each carrier layout maps to the index updateOperatorTabs expects: telecom is 1,
            // unicom is 0 and mobile is 2.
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
                if (cityPicker != null)
                    cityPicker.show();
                return;
            case R.id.rtv_input: {
                // Hides the hint once at least one fragment is being added; nothing in this class
                // shows it again.
                hintText.setVisibility(View.GONE);
                // 将numberInput的内容添加一行到selectList
                number = numberInput.getText().toString();
                // The typed text is appended as-is, without trimming or a duplicate check, so the
                // same fragment can appear more than once.
                selectAdapter.selectedNumbers.add(number);
                // A full refresh rebinds every row, which also gives each row's delete listener
                // its current position.
                selectAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pretty_num);
        StatusBarHelper.setup(this);
        // Must be set before the adapters are created, because both adapters inflate their rows
        // with this field as the context.
        activity=this;
        findViewById(R.id.iv_back).setOnClickListener(new MobilePrettyNumCloseListener(this));
        loadingDialog = new TextLoadingDialog(this);
        cityText = (TextView) findViewById(R.id.tv_city);
        cityLayout = (RelativeLayout) findViewById(R.id.rl_city);
        mobileLayout = (LinearLayout) findViewById(R.id.ll_zgyd);
        telecomLayout = (LinearLayout) findViewById(R.id.ll_zgdx);
        unicomLayout = (LinearLayout) findViewById(R.id.ll_zglt);
        mobileIcon = (ImageView) findViewById(R.id.iv_zgyd);
        telecomIcon = (ImageView) findViewById(R.id.iv_zgdx);
        unicomIcon = (ImageView) findViewById(R.id.iv_zglt);
        mobileLabel = (TextView) findViewById(R.id.tv_zgyd);
        telecomLabel = (TextView) findViewById(R.id.tv_zgdx);
        unicomLabel = (TextView) findViewById(R.id.tv_zglt);
        remarkList = (RecyclerView) findViewById(R.id.rv_remark);
        selectList = (RecyclerView) findViewById(R.id.rv_select);
        inputButton = findViewById(R.id.rtv_input);
        hintText = findViewById(R.id.tv_hint);
        inputButton.setOnClickListener(this);
        numberInput = findViewById(R.id.et_input);
        startButton = findViewById(R.id.btn_start);
        // Preset chips are laid out five per row and selected fragments three per row.
        remarkList.setLayoutManager(new GridLayoutManager(this, 5));
        selectList.setLayoutManager(new GridLayoutManager(this, 3));

        selectAdapter = new SelectNumberAdapter();
        selectList.setAdapter(selectAdapter);

        cityLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        telecomLayout.setOnClickListener(this);
        unicomLayout.setOnClickListener(this);

        startButton.setOnClickListener(this);

        // The add button starts disabled, so tapping it does nothing until its enabled state is
        // changed elsewhere; the text watcher added next is given this activity.
        inputButton.setEnabled(false);
        numberInput.addTextChangedListener(new PrettyNumTextWatcher(this));

        // The dialog is passed to the helper together with the city/parameter request, whose
        // result goes to CityLoadCallback.
        StringHelper.showDialogAndCreateApi(this.loadingDialog).fetchCitysAndMobileParams(new CityLoadCallback(this));

        // 预设的常用靓号
        List<String> remarkNumbers = new ArrayList<>();
        remarkNumbers.add("8888");
        remarkNumbers.add("6666");
        remarkNumbers.add("0000");
        remarkNumbers.add("12345");
        remarkNumbers.add("6868");
        remarkNumbers.add("0000");
        // 设置数据适配器
        RemarkNumberAdapter remarkAdapter = new RemarkNumberAdapter(remarkNumbers);
        remarkList.setAdapter(remarkAdapter);


    }

    /**
     * Grid of preset number fragments; each bound chip gets a PrettyNumAddClickListener holding
     * this adapter and the chip's text.
     */
    public class RemarkNumberAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the enclosing activity for code that only has this adapter.
         */
        public final MobilePrettyNumActivity activity = MobilePrettyNumActivity.this;
        public List<String> remarkNumbers;

        public RemarkNumberAdapter(List<String> remarkNumbers) {
            this.remarkNumbers = remarkNumbers;
        }


        public class RemarkNumberViewHolder extends RecyclerView.ViewHolder {
            public TextView itemNumTv;

            public RemarkNumberViewHolder(@NonNull View itemView) {
                super(itemView);
                itemNumTv = itemView.findViewById(R.id.item_num_tv);
            }
        }

        @Override
        public int getItemCount() {
            return remarkNumbers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RemarkNumberViewHolder remarkNumberViewHolder = (RemarkNumberViewHolder) holder;
            String number = remarkNumbers.get(position);
            remarkNumberViewHolder.itemNumTv.setText(number);
            // A new listener is attached on every bind, so a recycled view always carries the
            // number of the row it now shows.
            remarkNumberViewHolder.itemNumTv.setOnClickListener(new PrettyNumAddClickListener(this, number));


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View remarkNumberView = LayoutInflater.from(MobilePrettyNumActivity.this.activity).inflate(R.layout.item_pretty_num_remark, parent, false);
            return new RemarkNumberViewHolder(remarkNumberView);
        }


    }

    /**
     * Owns selectedNumbers, the list that the add button appends to and that the start button
     * joins into the search parameter.
     */
    public class SelectNumberAdapter extends RecyclerView.Adapter {
        public final MobilePrettyNumActivity outerActivity = MobilePrettyNumActivity.this;
        public List<String> selectedNumbers = new ArrayList<>();

        public class SelectNumberViewHolder extends RecyclerView.ViewHolder {
            public TextView numberTextView;
            public ImageView deleteImageView;

            public SelectNumberViewHolder(@NonNull View itemView) {
                super(itemView);
                numberTextView = itemView.findViewById(R.id.item_num_tv);
                deleteImageView = itemView.findViewById(R.id.item_delete_iv);
            }
        }

        @Override
        public int getItemCount() {
            return selectedNumbers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only SelectNumberViewHolder is ever created by this adapter, so the cast always
            // matches.
            SelectNumberViewHolder selectNumberViewHolder = (SelectNumberViewHolder) holder;
            String number = selectedNumbers.get(position);
            // Long fragments are shortened for display only, keeping 8 characters plus an
            // ellipsis, so "1234567890" shows as "12345678..." while the full text stays in the
            // list.
            if (number.length() > 8) {
                number = number.substring(0, 8) + "...";
            }
            selectNumberViewHolder.numberTextView.setText(number);
            // The position is captured when the row is bound; it stays correct only as long as the
            // list is refreshed after each change, as the add path does.
            selectNumberViewHolder.deleteImageView.setOnClickListener(new RemoveItemClickListener(this, position));


        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MobilePrettyNumActivity.this.activity).inflate(R.layout.item_pretty_num_select, parent, false);
            return new SelectNumberViewHolder(view);
        }
    }
}
