package com.brilavio.lubantuoke.ui.company_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.api.StringHelper;
import app.ui.dialog.TextLoadingDialog;
import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;

public class ProductCopyrightDetailActivity extends AppCompatActivity {
	

	public PageCompanyChildDetailDO.ProductCopyright copyright;
	public static final int START_PAGE = 0;
	public TextLoadingDialog loadingDialog;
	/**
	 * Set only on the fetch path, from "extra_reg_no"; it is null if that extra is missing.
	 */
	public String regNo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_copyright_detail);
		StatusBarHelper.setup(this);
		copyright = (PageCompanyChildDetailDO.ProductCopyright) getIntent().getSerializableExtra("extra_product_copyright");
		// When the object comes in the intent, no dialog is created and no request is made.
		if(copyright!=null){
			fillViews();
		}else {
			// The dialog exists only on this path, because only this path waits on the network.
			loadingDialog = new TextLoadingDialog(this);
			regNo = getIntent().getStringExtra("extra_reg_no");
			StringHelper.showDialogAndCreateApi(loadingDialog).searchProductDetail(regNo, new Api.Callback() {
				@Override
				public void onSuccess(Object data) {
					copyright = (PageCompanyChildDetailDO.ProductCopyright) data;
					loadingDialog.dismiss();
					fillViews();
				}
				@Override
				public void onFial(int code, String msg) {
					loadingDialog.dismiss();
					ToastUtil.showToast(msg);
					finish();
				}
			});
		}
	}
	
	public final void fillViews() {
		// Wiring back inside fillViews ties the handler to a filled screen; while the request is
		// pending, the back arrow does nothing.
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_work_name = (TextView) findViewById(R.id.tv_work_name);
		tv_work_name.setText(copyright.work_name);
		TextView tv_work_type = (TextView) findViewById(R.id.tv_work_type);
		tv_work_type.setText(copyright.work_type);
		TextView tv_reg_no = (TextView) findViewById(R.id.tv_reg_no);
		tv_reg_no.setText(copyright.reg_no);
		TextView tv_finsh_date = (TextView) findViewById(R.id.tv_finsh_date);
		tv_finsh_date.setText(copyright.finsh_date);
		TextView tv_first_date = (TextView) findViewById(R.id.tv_first_date);
		tv_first_date.setText(copyright.first_date);
		TextView tv_reg_date = (TextView) findViewById(R.id.tv_reg_date);
		tv_reg_date.setText(copyright.reg_date);
	}
}
