/*
 * Shows the details of one MoveablePledge passed by the launching intent and closes at once if
 * none was passed. Plain fields go straight into TextViews. Three fields hold JSON text, which is
 * parsed with fastjson: mortgage_person as an array whose first object is used, and be_vouch_info
 * and thing_info as single objects. Each JSON block is parsed inside its own try, so a bad or
 * missing one leaves only its own views unfilled and the other sections still show.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.company.detail.listeners.MoveablePledgeDetailBackListener;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;

public class MoveablePledgeDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Read once from the intent in onCreate; this screen makes no network call.
     */
    public PageCompanyChildDetailDO.MoveablePledge pledge;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moveable_pledge_detail);
        StatusBarHelper.setup(this);

        pledge = (PageCompanyChildDetailDO.MoveablePledge) getIntent().getSerializableExtra("extra_moveablepledge");
        // Without a pledge there is nothing to show, so the else branch finishes the activity.
        if (pledge != null) {
            Logger.log("mPatent:" + pledge.toString());
            findViewById(R.id.iv_back).setOnClickListener(new MoveablePledgeDetailBackListener(this));

            ((TextView) findViewById(R.id.tv_login_date)).setText(pledge.login_date);
            ((TextView) findViewById(R.id.tv_amount)).setText(pledge.amount);
            ((TextView) findViewById(R.id.tv_login_org)).setText(pledge.login_org);
            ((TextView) findViewById(R.id.tv_status)).setText(pledge.status);
            ((TextView) findViewById(R.id.tv_license_no)).setText(pledge.license_no);

            // An empty array makes getJSONObject(0) throw, and null or malformed text also throws;
            // either way the catch leaves the mortgage views at their layout defaults.
            try {
                // Only the first mortgage person in the array is shown; any further entries are
                // ignored.
                JSONObject mortgage_person = JSON.parseArray(pledge.mortgage_person).getJSONObject(0);
                ((TextView) findViewById(R.id.tv_mortgage_name)).setText(mortgage_person.getString("name"));
                ((TextView) findViewById(R.id.tv_tv_mortgage_card)).setText(mortgage_person.getString("card"));
                ((TextView) findViewById(R.id.tv_mortgage_card_no)).setText(mortgage_person.getString("cardNo"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This block is kept separate from the mortgage block, so an error there does not stop
            // the vouch fields from filling.
            try {
                // be_vouch_info must be a JSON object. A key missing from it gives null from
                // getString, which shows as empty text.
                JSONObject be_vouch_info = JSON.parseObject(pledge.be_vouch_info);
                ((TextView) findViewById(R.id.tv_bevouch_type)).setText(be_vouch_info.getString("type"));
                ((TextView) findViewById(R.id.tv_bevouch_amount)).setText(be_vouch_info.getString("amount"));
                ((TextView) findViewById(R.id.tv_bevouch_date_limit)).setText(be_vouch_info.getString("date_limit"));
                ((TextView) findViewById(R.id.tv_bevouch_range)).setText(be_vouch_info.getString("range"));
                ((TextView) findViewById(R.id.tv_bevouch_remark)).setText(be_vouch_info.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // thing_info is parsed the same way as be_vouch_info, and its failure is also
            // contained in this block.
            try {
                JSONObject thing_info = JSON.parseObject(pledge.thing_info);
                ((TextView) findViewById(R.id.tv_thing_name)).setText(thing_info.getString("thing_name"));
                ((TextView) findViewById(R.id.tv_thing_owner)).setText(thing_info.getString("owner"));
                ((TextView) findViewById(R.id.tv_thing_amount)).setText(thing_info.getString("amount"));
                ((TextView) findViewById(R.id.tv_thing_remark)).setText(thing_info.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
            finish();
    }
}
