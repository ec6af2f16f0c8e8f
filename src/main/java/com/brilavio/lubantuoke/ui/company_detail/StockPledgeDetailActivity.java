/*
 * Displays the fields of a single stock pledge as plain text in one layout and loads nothing from
 * the network. The back arrow is handled by StockPledgeDetailCloseListener, which is given this
 * activity.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.company.detail.listeners.StockPledgeDetailCloseListener;
import app.common.core.util.StatusBarHelper;

/**
 * Shows one stock pledge record passed in the intent under "EXTRA_STOCKPLEDGE". The screen closes
 * at once when the extra is missing.
 */
public class StockPledgeDetailActivity extends AppCompatActivity {

    public PageCompanyChildDetailDO.StockPledge stockPledge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_pledge_detail);
        StatusBarHelper.setup(this);

        // The cast requires the extra to be a PageCompanyChildDetailDO.StockPledge;
        // getSerializableExtra returns null when the key is absent.
        stockPledge = (PageCompanyChildDetailDO.StockPledge) getIntent().getSerializableExtra("EXTRA_STOCKPLEDGE");
        if (stockPledge == null) {
            finish();
            // Returning here leaves the views unset, because every line below reads stockPledge.
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(new StockPledgeDetailCloseListener(this));
        ((TextView) findViewById(R.id.tv_reg_no)).setText(stockPledge.reg_no);
        ((TextView) findViewById(R.id.tv_reg_date)).setText(stockPledge.reg_date);
        ((TextView) findViewById(R.id.tv_pledge_name)).setText(stockPledge.pledge_name);
        ((TextView) findViewById(R.id.tv_equality_pawnee)).setText(stockPledge.equality_pawnee);
        ((TextView) findViewById(R.id.tv_status)).setText(stockPledge.status);
    }
}
