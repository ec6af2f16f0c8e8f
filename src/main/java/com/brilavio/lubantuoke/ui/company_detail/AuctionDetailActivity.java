/*
 * Shows one auction record passed in the intent under "extra_auction", the key that
 * AuctionListActivity writes. onCreate does all the work, with no network call: with no record it
 * finishes at once; otherwise it logs the record and copies each field into its matching text
 * view.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class AuctionDetailActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent extra; it is non-null from the guard onward.
     */
    public PageCompanyChildDetailDO.Auction auction;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        StatusBarHelper.setup(this);
        auction = (PageCompanyChildDetailDO.Auction) getIntent().getSerializableExtra("extra_auction");
        // With no extra the activity finishes, and the return skips binding, which would otherwise
        // dereference null.
        if (auction == null) {
            finish();
            return;
        }else{
            // Logs the record's toString under a fixed prefix before binding.
            Logger.log(StringHelper.newBuilder("mPatent:").append(auction.toString()).toString());
        }
        TextView tv_auction_date=findViewById(R.id.tv_auction_date);
        // Each field is passed to setText unchanged; a null field leaves the TextView empty.
        tv_auction_date.setText(auction.auction_date);

        TextView tv_title=findViewById(R.id.tv_title);
        tv_title.setText(auction.title);

        TextView tv_is_owner=findViewById(R.id.tv_is_owner);
        tv_is_owner.setText(auction.is_owner);

        TextView tv_remark=findViewById(R.id.tv_remark);
        tv_remark.setText(auction.remark);


        TextView tv_startprice=findViewById(R.id.tv_startprice);
        tv_startprice.setText(auction.startprice);

        TextView tv_estprice=findViewById(R.id.tv_estprice);
        tv_estprice.setText(auction.estprice);

        TextView tv_result=findViewById(R.id.tv_result);
        tv_result.setText(auction.result);

        TextView tv_certificate=findViewById(R.id.tv_certificate);
        tv_certificate.setText(auction.certificate);

        TextView tv_document=findViewById(R.id.tv_document);
        tv_document.setText(auction.document);


        TextView tv_basis=findViewById(R.id.tv_basis);
        tv_basis.setText(auction.basis);

        TextView tv_right_limit=findViewById(R.id.tv_right_limit);
        tv_right_limit.setText(auction.right_limit);

        TextView tv_court=findViewById(R.id.tv_court);
        // The court is the last field bound; there are no click handlers on this screen.
        tv_court.setText(auction.court);
    }
}
