/*
 * Shows a full-screen popup of navigation settings: route-preference tabs, broadcast mode,
 * day/night style, map direction, auto scale, call and music options, and a road-condition switch.
 * The constructor inflates the layout, finds each view, and attaches a listener object to each
 * group. It then calls restoreSettings to load the saved values into the views. The static methods
 * selectExclusiveTab and toggleTab change the four tab flags, pass each flag to
 * PayResultActivity.b_2.y0 under its key, and mark the tab layouts. processNightMode applies night
 * styling to the whole view tree, but only in driver mode with the default theme.
 */
package app.navi.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayResultActivity;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.R;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.view.nightmode.NightMode;
import com.amap.api.navi.view.nightmode.NightModeCheckBox;
import com.amap.api.navi.view.nightmode.NightModeImageView;
import com.amap.api.navi.view.nightmode.NightModeLinearLayout;
import com.amap.api.navi.view.nightmode.NightModeRadioButton;
import com.amap.api.navi.view.nightmode.NightModeRadioImageView;
import com.amap.api.navi.view.nightmode.NightModeTextView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;


public final class RouteStrategyPopup extends PopupWindow implements NightMode {
    /**
     * Static, so every popup shares it. It is set back to 10 on each touch the popup intercepts
     * and on each call to applyBroadcastMode.
     */
    public static int touchTime = 10;
    public Context context;
    /**
     * Controls whether the broadcast, mode, day-night and road-condition sections are shown, and
     * whether processNightMode has any effect.
     */
    public boolean isDriverMode;

    public NightModeLinearLayout rootLayout;
    public NightModeLinearLayout strategyLayout;
    public NightModeLinearLayout broadcastLayout;
    public RadioGroup broadcastGroup;
    public NightModeRadioButton broadcastLeftButton;
    public NightModeRadioButton broadcastCenterButton;
    public NightModeRadioButton broadcastRightButton;

    public NightModeLinearLayout tab1Layout, tab2Layout;
    public NightModeLinearLayout tab3Layout;
    public NightModeLinearLayout tab4Layout;
    public NightModeTextView tab1Text, tab2Text;
    public NightModeTextView tab3Text;
    public NightModeTextView tab4Text;
    public NightModeImageView tab1Image, tab2Image;
    public NightModeImageView tab3Image;
    public NightModeImageView tab4Image;
    /**
     * Each flag mirrors the selected state of its tab layout. Every place that changes a flag also
     * calls setSelected on the matching layout, so the flags and the views stay in step.
     */
    public boolean tab1Selected, tab2Selected;
    public boolean tab3Selected;
    public boolean tab4Selected;

    /**
     * Only null-checked in applyBroadcastMode: a non-null value is what lets the broadcast
     * callbacks fire.
     */
    public StrategyListener modeListener;
    public Resources resources;
    public NightModeLinearLayout modeLayout;
    public NightModeTextView autoModeButton;
    public NightModeTextView dayModeButton;
    public NightModeTextView nightModeButton;
    public NightModeRadioButton upDirectionButton;
    public NightModeRadioButton northDirectionButton;
    public NightModeCheckBox scaleAutoCheckBox;

    public NightModeCheckBox callChangeCheckBox;
    public NightModeRadioButton music2Button;
    public NightModeRadioButton music1Button;
    public NightModeRadioImageView tmcButton;
    public NightModeRadioImageView eagleButton;
    public ViewGroup roadConditionLayout;
    public NightModeLinearLayout dayNightLayout;

    /**
     * Used for tab 1's image when the navigation type is motorcycle; which one is shown depends on
     * tab1Selected.
     */
    public Drawable motorSelectedDrawable;
    public Drawable motorDayDrawable;

    public RouteStrategyPopup(Context context, boolean isDriverMode) {
        this.context = context;
        resources = ThemeHelper.resolveResources(context);
        this.isDriverMode = isDriverMode;

        // Theme resources are loaded here, their results are not used.
        if (!isDriverMode) {
            int themeStyle = ThemeHelper.themeStyle;
            if (themeStyle == R.style.AMapNavTheme_Black) {
                resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg_black);
                resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed_black);
                Color.parseColor("#B4343437");
                Color.parseColor("#FF343437");

                resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_black);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press_black);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_black);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press_black);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_black);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press_black);
                resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_black);
                resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press_black);

            } else if (themeStyle == R.style.AMapNavTheme_White) {
                Color.parseColor("#7F202022");
                Color.parseColor("#CC202022");
                resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg_white);
                resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed_white);

                resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_white);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press_white);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_white);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press_white);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_white);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press_white);
                resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_white);
                resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press_white);
            } else {
                resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg);
                resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed);

                resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway);
                resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press);
                resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred);
                resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press);
            }
        }

        // Returning false lets each touch go on to normal dispatch; the interceptor only resets
        // touchTime.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchTime = 10;
                return false;
            }
        });

        // Inflated with no parent. Every view lookup below reads from this root, so it must come
        // first.
        rootLayout = (NightModeLinearLayout) ThemeHelper.inflateLayout(context, R.layout.amap_navi_lbs_route_foot_layout_strategy, null);
        strategyLayout = rootLayout.findViewById(R.id.navi_sdk_layout_strategy);
        broadcastLayout = rootLayout.findViewById(R.id.navi_sdk_rly_broadcast);
        modeLayout = rootLayout.findViewById(R.id.navigation_mode_view);
        dayNightLayout = rootLayout.findViewById(R.id.navigation_dayNight_mode);
        motorSelectedDrawable = resources.getDrawable(R.drawable.amap_default_navi_setting_motor_default_light_selected);
        motorDayDrawable = resources.getDrawable(R.drawable.amap_default_navi_setting_motor_default_light_day);
        // The music section is made visible only when voice assist is enabled and in driver mode;
        // otherwise it keeps its visibility from the layout.
        if(AmapNaviPage.getInstance().showVoiceAssistEnable() && isDriverMode){
            rootLayout.findViewById(R.id.navi_music_mode_view).setVisibility(View.VISIBLE);
        }
        broadcastLayout.setVisibility(isDriverMode ? View.VISIBLE : View.GONE);
        modeLayout.setVisibility(isDriverMode ? View.VISIBLE : View.GONE);
        dayNightLayout.setVisibility(isDriverMode ? View.VISIBLE : View.GONE);

        Button completeButton = rootLayout.findViewById(R.id.navi_sdk_strategy_select_complete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If dismissing throws, the error is printed and the popup stays open.
                    dismiss();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        broadcastGroup = rootLayout.findViewById(R.id.navi_sdk_rg_broadcast_model);
        broadcastLeftButton = rootLayout.findViewById(R.id.navi_sdk_rly_btn_left);
        broadcastCenterButton = rootLayout.findViewById(R.id.navi_sdk_rly_btn_center);
        broadcastRightButton = rootLayout.findViewById(R.id.navi_sdk_rly_btn_right);

        // One listener object serves all three broadcast buttons. The local listener variable is
        // then reused for each later button group.
        View.OnClickListener listener = new BroadcastClickListener(this);

        broadcastLeftButton.setOnClickListener(listener);
        broadcastCenterButton.setOnClickListener(listener);
        broadcastRightButton.setOnClickListener(listener);

        tab1Layout = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab1);
        tab2Layout = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab2);
        tab3Layout = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab3);
        tab4Layout = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab4);

        tab1Image = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab1_image);
        tab2Image = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab2_image);
        tab3Image = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab3_image);
        tab4Image = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab4_image);

        tab1Text = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab1_text);
        tab2Text = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab2_text);
        tab3Text = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab3_text);
        tab4Text = rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab4_text);

        listener = new TabClickListener(this);

        tab1Layout.setOnClickListener(listener);
        tab2Layout.setOnClickListener(listener);
        tab3Layout.setOnClickListener(listener);
        tab4Layout.setOnClickListener(listener);

        // With the preference view turned off, the strategy tabs are removed and the broadcast
        // section's top margin is set to 0, so it moves up into the freed space.
        if (!AmapNaviPage.getInstance().isShowRouteStrategyPreferenceView()) {
            strategyLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) broadcastLayout.getLayoutParams();
            par.topMargin = 0;
            broadcastLayout.setLayoutParams(par);
        }

        // Outside driver mode, the tabs are forced to their day look.
        if (!isDriverMode) {
            tab1Layout.processNightMode(false);
            tab1Image.processNightMode(false);
            tab1Text.processNightMode(false);

            tab2Layout.processNightMode(false);
            tab2Image.processNightMode(false);
            tab2Text.processNightMode(false);

            tab3Layout.processNightMode(false);
            tab3Image.processNightMode(false);
            tab3Text.processNightMode(false);

            tab4Layout.processNightMode(false);
            tab4Image.processNightMode(false);
            tab4Text.processNightMode(false);
        }

        listener = new NightModeClickListener(this);
        autoModeButton = rootLayout.findViewById(R.id.navi_sdk_nightmode_select_auto);
        autoModeButton.setOnClickListener(listener);
        dayModeButton = rootLayout.findViewById(R.id.navi_sdk_nightmode_select_day);
        dayModeButton.setOnClickListener(listener);
        nightModeButton = rootLayout.findViewById(R.id.navi_sdk_nightmode_select_night);
        nightModeButton.setOnClickListener(listener);

        upDirectionButton = rootLayout.findViewById(R.id.navigation_3d_up_radio_btn);
        northDirectionButton = rootLayout.findViewById(R.id.navigation_2d_north_radio_btn);

        listener = new DirectionClickListener(this);
        upDirectionButton.setOnClickListener(listener);
        northDirectionButton.setOnClickListener(listener);

        scaleAutoCheckBox = rootLayout.findViewById(R.id.chk_scale_auto_change);
        scaleAutoCheckBox.setOnClickListener(new ScaleAutoChangeListener(this));
        listener = new MusicModeClickListener(this);

        callChangeCheckBox = rootLayout.findViewById(R.id.call_change);
        music1Button = rootLayout.findViewById(R.id.navi_music_mode_1);
        music2Button = rootLayout.findViewById(R.id.navi_music_mode_2);

        callChangeCheckBox.setOnClickListener(listener);
        music2Button.setOnClickListener(listener);
        music1Button.setOnClickListener(listener);


        // Must run after the tab, broadcast, mode, direction, scale and music views are found,
        // because it calls setSelected or setChecked on each of them. It also calls
        // applyBroadcastMode, which applies the restored mode to AMapNavi.
        restoreSettings(context);
        setContentView(rootLayout);

        // Read once here and passed both to the road-condition listener and to the visibility
        // check below.
        boolean isSupport = FeatureFlags.eagleMapEnabled;

        View.OnClickListener roadConditionListener = new RoadConditionClickListener(this, isSupport);
        roadConditionLayout = rootLayout.findViewById(R.id.navi_whole_road_condition);
        tmcButton = rootLayout.findViewById(R.id.navi_whole_road_condition_tmc);
        tmcButton.setOnClickListener(roadConditionListener);
        eagleButton = rootLayout.findViewById(R.id.navi_whole_road_condition_eagle);
        eagleButton.setOnClickListener(roadConditionListener);

        // The road-condition buttons always start at their day scale.
        setRoadConditionScale(false);
        // The saved eagle-map choice decides which road-condition button starts selected.
        boolean curEagleMapMode = PayResultActivity.b_2.X(context, "MUSIC_SHOW_EAGLE_MAP_MODE",
                false);
        updateRoadConditionVisibility(curEagleMapMode, isSupport);

        // A match-parent size with a focusable, outside-touchable popup and a background drawable
        // means that a touch outside the content dismisses the popup.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);

        // Translucent black (alpha B0) dims whatever lies behind the settings.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        // In motorcycle mode, tab 1 gets its own day and night images and label. The drawable is
        // chosen from tab1Selected, which restoreSettings has already set.
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            tab1Image.setDayModeImage(ThemeHelper.resolveResources(context).getDrawable(R.drawable.ns_preference_default_moto_selector_day));
            tab1Image.setNightModeImage(ThemeHelper.resolveResources(context).getDrawable(R.drawable.ns_preference_default_moto_selector_night));
            tab1Image.setImageDrawable(tab1Selected ? motorSelectedDrawable : motorDayDrawable);
            tab1Image.processNightMode(false);
            tab1Text.setText("高德推荐");
        }
    }

    /**
     * Declares no methods; it serves only as the type of modeListener.
     */
    public interface StrategyListener {

    }

    // Motorcycle mode: tabs 2 to 4 exclude each other, tab 1 is selected when none of them is.
    public static boolean selectExclusiveTab(RouteStrategyPopup popup, int tabId) {
        // Selecting tab 1 while it is already selected returns at once, with nothing written.
        // Example: with tab 1 selected, a click on tab 3 sets tab3=true, tab1=false and clears
        // tabs 2 and 4; a second click on tab 3 gives tab3=false and tab1=true.
        if (tabId == R.id.navi_sdk_strategy_select_tab1) {
            if (popup.tab1Selected) {
                return true;
            }
            popup.tab1Selected = true;
            popup.tab2Selected = false;
            popup.tab3Selected = false;
            popup.tab4Selected = false;
        } else if (tabId == R.id.navi_sdk_strategy_select_tab2) {
            popup.tab2Selected = !popup.tab2Selected;
            if (!popup.tab2Selected) {
                popup.tab1Selected = true;
            } else {
                popup.tab1Selected = false;
            }

            popup.tab3Selected = false;
            popup.tab4Selected = false;
        } else if (tabId == R.id.navi_sdk_strategy_select_tab3) {
            popup.tab3Selected = !popup.tab3Selected;
            if (!popup.tab3Selected) {
                popup.tab1Selected = true;
            } else {
                popup.tab1Selected = false;
            }

            popup.tab2Selected = false;
            popup.tab4Selected = false;
        } else if (tabId == R.id.navi_sdk_strategy_select_tab4) {
            popup.tab4Selected = !popup.tab4Selected;
            if (!popup.tab4Selected) {
                popup.tab1Selected = true;
            } else {
                popup.tab1Selected = false;
            }

            popup.tab2Selected = false;
            popup.tab3Selected = false;
        }
        // Reached for every id except the early return, including an id matching no tab. In that
        // case the unchanged flags are still written and re-applied. The method always returns
        // true.
        PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB1_MOTO", popup.tab1Selected);
        PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB2_MOTO", popup.tab2Selected);
        PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB3_MOTO", popup.tab3Selected);
        PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB4_MOTO", popup.tab4Selected);
        popup.tab1Layout.setSelected(popup.tab1Selected);
        popup.tab2Layout.setSelected(popup.tab2Selected);

        popup.tab3Layout.setSelected(popup.tab3Selected);

        popup.tab4Layout.setSelected(popup.tab4Selected);
        return true;
    }

    /**
     * Tab 1 toggles on its own. Tabs 2 and 3 each exclude tab 4: turning either one on while tab 4
     * is on calls performClick on tab 4, so tab 4's own click handling runs rather than the flag
     * being cleared here. Example: tab 4 on, click tab 2 gives tab2=true, then tab 4 is clicked.
     * The method always returns false.
     */
    public static boolean toggleTab(RouteStrategyPopup popup, int tabId) {
        if (tabId == R.id.navi_sdk_strategy_select_tab1) {
            popup.tab1Selected = !popup.tab1Selected;
            PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB1", popup.tab1Selected);
            popup.tab1Layout.setSelected(popup.tab1Selected);
        } else if (tabId == R.id.navi_sdk_strategy_select_tab2) {
            popup.tab2Selected = !popup.tab2Selected;
            PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB2", popup.tab2Selected);
            if (popup.tab2Selected && popup.tab4Selected) {
                popup.tab4Layout.performClick();
            }
            popup.tab2Layout.setSelected(popup.tab2Selected);

        } else if (tabId == R.id.navi_sdk_strategy_select_tab3) {
            popup.tab3Selected = !popup.tab3Selected;
            PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB3", popup.tab3Selected);
            if (popup.tab3Selected && popup.tab4Selected) {
                popup.tab4Layout.performClick();
            }
            popup.tab3Layout.setSelected(popup.tab3Selected);

        } else if (tabId == R.id.navi_sdk_strategy_select_tab4) {
            popup.tab4Selected = !popup.tab4Selected;
            PayResultActivity.b_2.y0(popup.context, "NAVI_STRATEGY_TAB4", popup.tab4Selected);
            if (popup.tab4Selected && popup.tab3Selected) {
                popup.tab3Layout.performClick();
            }
            // Both checks can fire in one click if tabs 2 and 3 are both on when tab 4 is turned
            // on.
            if (popup.tab4Selected && popup.tab2Selected) {
                popup.tab2Layout.performClick();
            }
            popup.tab4Layout.setSelected(popup.tab4Selected);
        }
        return false;

    }

    // Mode 3 is mute; 2 is shown on the left button, any other mode on the center one.
    public final void applyBroadcastMode(int mode) {
        // Any throw in the body is printed and ignored, so a failed broadcast change leaves the
        // views partly updated.
        try {
            boolean wasMuted = mode == 3;
            AMapNavi navi = AMapNavi.getInstance(context);
            touchTime = 10;

            // Mute (3) does not store the mode under SCALE_BROADCAST_CHANGE and does not call
            // setBroadcastMode, so the last non-mute mode is kept. restoreSettings reads that
            // stored mode back once isMuteMode is false again.
            if (mode == 3) {
                broadcastGroup.check(R.id.navi_sdk_rly_btn_right);
            } else {
                int checkedId = R.id.navi_sdk_rly_btn_center;
                if (mode == 2) {
                    checkedId = R.id.navi_sdk_rly_btn_left;
                }
                broadcastGroup.check(checkedId);
                PayResultActivity.b_2.x0(context, "SCALE_BROADCAST_CHANGE", mode);
                navi.setBroadcastMode(mode);
            }

            // Static and shared; restoreSettings checks it before it reads the stored broadcast
            // mode.
            AmapRouteActivity.isMuteMode = wasMuted;

            PayResultActivity.b_2.y0(context, "SCALE_MUTA_CHANGE", wasMuted);

            // Speech is stopped or started only when AMapNavi uses its inner voice.
            if (navi.getIsUseInnerVoice()) {
                if (wasMuted) {
                    navi.stopSpeak();
                } else {
                    navi.startSpeak();
                }
            }
            // This has its own try block, so a failing callback still lets the log line below run.
            if (modeListener != null) {
                try {
                    INaviInfoCallback callback = AmapNaviPage.getInstance().getCallback();
                    if (callback != null) {
                        callback.onBroadcastModeChanged(mode);
                        if (3 == mode) {
                            callback.onStopSpeaking();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FullLinkLogger.log("composite", "broadcast:" + mode);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    public final void restoreSettings(Context context) {
        int defaultMode;
        // Mute takes priority. Otherwise the stored mode is read, with 2 passed as the fallback
        // argument, so that fallback shows on the left button.
        if (AmapRouteActivity.isMuteMode) {
            defaultMode = 3;
        } else {
            defaultMode = PayResultActivity.b_2.c(this.context, "SCALE_BROADCAST_CHANGE", 2);
        }
        applyBroadcastMode(defaultMode);
        // Motorcycle mode reads its own keys, with the _MOTO suffix, so car and motorcycle choices
        // are kept apart. Tab 1 is read with true as the fallback and the others with false.
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            tab1Selected = PayResultActivity.b_2.X(context, "NAVI_STRATEGY_TAB1_MOTO", true);
            tab1Layout.setSelected(tab1Selected);
            tab2Selected = PayResultActivity.b_2.X(context, "NAVI_STRATEGY_TAB2_MOTO", false);
            tab2Layout.setSelected(tab2Selected);
            tab3Selected = PayResultActivity.b_2.X(context, "NAVI_STRATEGY_TAB3_MOTO", false);
            tab3Layout.setSelected(tab3Selected);
            tab4Selected = PayResultActivity.b_2.X(context, "NAVI_STRATEGY_TAB4_MOTO", false);
            tab4Layout.setSelected(tab4Selected);
        } else {
            // W is called with no fallback argument, unlike X.
            tab1Selected = PayResultActivity.b_2.W(context, "NAVI_STRATEGY_TAB1");
            tab1Layout.setSelected(tab1Selected);
            tab2Selected = PayResultActivity.b_2.W(context, "NAVI_STRATEGY_TAB2");
            tab2Layout.setSelected(tab2Selected);
            tab3Selected = PayResultActivity.b_2.W(context, "NAVI_STRATEGY_TAB3");
            tab3Layout.setSelected(tab3Selected);
            tab4Selected = PayResultActivity.b_2.W(context, "NAVI_STRATEGY_TAB4");
            tab4Layout.setSelected(tab4Selected);
        }

        // A button is selected only if the stored value equals its MapStyle value; a stored value
        // matching none of the three leaves all of them unselected.
        MapStyle autoStyle = MapStyle.AUTO;
        int defNightMode = PayResultActivity.b_2.c(context, "DAY_NIGHT_MODE", autoStyle.getValue());
        autoModeButton.setSelected(defNightMode == autoStyle.getValue());
        dayModeButton.setSelected(defNightMode == MapStyle.DAY.getValue());
        nightModeButton.setSelected(defNightMode == MapStyle.NIGHT.getValue());

        // The value 2 selects the up button and 1 selects the north button. Any other value leaves
        // both buttons as they were.
        int defDirectionMode = PayResultActivity.b_2.c(context, "CAR_DIRECTION_MODE", 2);
        if (defDirectionMode == 2) {
            upDirectionButton.setSelected(true);
            northDirectionButton.setSelected(false);
        } else if (defDirectionMode == 1) {
            upDirectionButton.setSelected(false);
            northDirectionButton.setSelected(true);
        }

        boolean defScaleAutoChange = PayResultActivity.b_2.X(context, "SCALE_AUTO_CHANGE", true);
        scaleAutoCheckBox.setChecked(defScaleAutoChange);

        boolean defCallChange = PayResultActivity.b_2.X(context, "LISTEN_TO_VOICE_DURING_CALL", false);
        // Only mode 1 selects music2; any other value, including the fallback 0, selects music1.
        int defMusicChange = PayResultActivity.b_2.c(context, "MUSIC_VOLUME_MODE", 0);
        boolean isMonophonic = defMusicChange == 1;
        callChangeCheckBox.setChecked(defCallChange);
        music2Button.setSelected(isMonophonic);
        music1Button.setSelected(!isMonophonic);
    }

    /**
     * Walks the tree depth-first. A NightMode view group is added before its children are visited,
     * so both it and its descendants are included. The root passed in is not added; the caller
     * must add it.
     */
    public final void collectNightModeViews(List<NightMode> list, ViewGroup rootLayout) {
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View subView = rootLayout.getChildAt(i);
            if (subView instanceof NightMode) {
                list.add((NightMode) subView);
            }
            if (subView instanceof ViewGroup) {
                collectNightModeViews(list, (ViewGroup) subView);
            }
        }
    }

    /**
     * Does nothing if either button is still null. Night mode passes 7 as the second argument and
     * day mode passes 9.
     */
    public final void setRoadConditionScale(boolean isCurNightMode) {
        if (null != tmcButton && null != eagleButton) {
            if (isCurNightMode) {
                tmcButton.setScale(16, 7);
                eagleButton.setScale(16, 7);
            } else {
                tmcButton.setScale(16, 9);
                eagleButton.setScale(16, 9);
            }
        }
    }

    /**
     * The panel is shown only when the navigation type is DRIVER, the popup is in driver mode and
     * eagle maps are supported. When shown, exactly one of the two buttons is selected.
     */
    public final void updateRoadConditionVisibility(boolean curIsEagleMode, boolean isSupport) {
        AmapNaviPage naviPage = AmapNaviPage.getInstance();
        if (naviPage.getNaviType() == AmapNaviType.DRIVER && isDriverMode && isSupport) {
            roadConditionLayout.setVisibility(View.VISIBLE);
            if (curIsEagleMode) {
                eagleButton.setSelect(true);
                tmcButton.setSelect(false);
            } else {
                eagleButton.setSelect(false);
                tmcButton.setSelect(true);
            }
        } else {
            roadConditionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void processNightMode(boolean isNight) {
        // There is no effect outside driver mode, or when the Black or White theme is set.
        // Otherwise the root and every NightMode view under it are switched.
        if (isDriverMode) {
            if (ThemeHelper.themeStyle == R.style.AMapNavTheme_Black || ThemeHelper.themeStyle == R.style.AMapNavTheme_White) {

            } else {
                List<NightMode> modes = new LinkedList<NightMode>();
                // Added here because collectNightModeViews only visits children.
                modes.add(rootLayout);
                collectNightModeViews(modes, rootLayout);
                Iterator<NightMode> iterator = modes.iterator();
                while (iterator.hasNext()) {
                    NightMode nightMode = iterator.next();
                    if (nightMode != null) {
                        nightMode.processNightMode(isNight);
                    }

                }
            }
        }

    }

}
