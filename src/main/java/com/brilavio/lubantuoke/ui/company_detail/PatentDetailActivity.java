/*
 * Shows every field of one patent. If the launching intent carries a serialized Patent under
 * "extra_patent", the activity logs it and fills the views at once. Otherwise it requests the
 * patent by apply number and patent number, then fills the views on success or shows the message
 * and closes on failure. fillViews reads the patent field, so it runs only after one of these
 * paths has set it.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.api.StringHelper;
import app.ui.dialog.TextLoadingDialog;
import app.common.ToastUtil;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;

public class PatentDetailActivity extends AppCompatActivity {
	
	/**
	 * Set either from the intent or from the request result; fillViews and the image click handler
	 * both read it.
	 */
	public PageCompanyChildDetailDO.Patent patent;
	public PatentDetailActivity activity;
	public static final int START_PAGE = 0;
	public TextLoadingDialog loadingDialog;
	public String applyNo="";
	public String patentNo="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patent_detail);
		StatusBarHelper.setup(this);
		activity = this;
		patent = (PageCompanyChildDetailDO.Patent) getIntent().getSerializableExtra("extra_patent");
		// PatentListActivity passes the full row object here, so opening from that list needs no
		// network request.
		if(patent!=null){
			Logger.log(StringHelper.newBuilder("mPatent:").append(patent.toString()).toString());
			fillViews();
		}else {
			// The dialog is created only on the fetch path, so loadingDialog stays null when the
			// patent came in the intent.
			loadingDialog = new TextLoadingDialog(this);
			// Either lookup key is null when its extra is missing; it is passed to
			// searchPatentDetail unchanged.
			applyNo = getIntent().getStringExtra("extra_apply_no");
			patentNo = getIntent().getStringExtra("extra_patent_no");
			StringHelper.showDialogAndCreateApi(loadingDialog).searchPatentDetail(applyNo, patentNo, new Api.Callback() {
				@Override
				public void onSuccess(Object data) {
					patent = (PageCompanyChildDetailDO.Patent) data;
					loadingDialog.dismiss();
					fillViews();
				}
				@Override
				public void onFial(int code, String msg) {
					ToastUtil.showToast(msg);
					loadingDialog.dismiss();
					// Closing on failure keeps the screen from staying open with empty views,
					// because fillViews never runs on this path.
					finish();
				}
			});
		}
	}
	
	public final void fillViews() {
		TextView tv_patent_name = (TextView) findViewById(R.id.tv_patent_name);
		tv_patent_name.setText(patent.patent_name);
		TextView tv_patent_no = (TextView) findViewById(R.id.tv_patent_no);
		tv_patent_no.setText(patent.patent_no);
		TextView tv_patent_type = (TextView) findViewById(R.id.tv_patent_type);
		tv_patent_type.setText(patent.patent_type);
		TextView tv_public_date = (TextView) findViewById(R.id.tv_public_date);
		tv_public_date.setText(patent.public_date);
		TextView tv_apply_no = (TextView) findViewById(R.id.tv_apply_no);
		tv_apply_no.setText(patent.apply_no);
		TextView tv_apply_date = (TextView) findViewById(R.id.tv_apply_date);
		tv_apply_date.setText(patent.apply_date);
		TextView tv_creater = (TextView) findViewById(R.id.tv_creater);
		tv_creater.setText(patent.creater);
		TextView tv_apply_person = (TextView) findViewById(R.id.tv_apply_person);
		tv_apply_person.setText(patent.apply_person);
		TextView tv_proxy_person = (TextView) findViewById(R.id.tv_proxy_person);
		tv_proxy_person.setText(patent.proxy_person);
		TextView tv_proxy_reg = (TextView) findViewById(R.id.tv_proxy_reg);
		tv_proxy_reg.setText(patent.proxy_reg);
		TextView tv_main_no = (TextView) findViewById(R.id.tv_main_no);
		tv_main_no.setText(patent.main_no);
		TextView tv_law_status = (TextView) findViewById(R.id.tv_law_status);
		tv_law_status.setText(patent.law_status);
		TextView tv_summary = (TextView) findViewById(R.id.tv_summary);
		tv_summary.setText(patent.summary);
		ImageView iv_summary_imge = (ImageView) findViewById(R.id.iv_summary_imge);
		// The same summary_imge value is used for the thumbnail here and for the full-size viewer
		// opened on tap.
		ImageUtil.getInstance().loadImage(this,patent.summary_imge,iv_summary_imge);
		iv_summary_imge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity field supplies the context because, inside the anonymous listener,
				// this refers to the listener.
				PhotoBigShowActivity.start(activity,patent.summary_imge);
			}
		});
	}
}
