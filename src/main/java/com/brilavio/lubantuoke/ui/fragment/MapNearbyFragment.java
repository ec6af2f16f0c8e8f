/*
 * Shows a map and a result list of places found by city and keyword, and turns the places the user
 * ticks into export, contact-import, dialing, dial-back or WeChat-add jobs saved through
 * LocalDataManager. Clicks on the location picker set province, city, county and searchType, and
 * search() reads those fields with the keyword to send a paged city search whose results go to
 * MapInfoPageCallback. The adapter's dataList and each item's isSelect flag are the state that the
 * menu actions, the select-all label and the export read. A city must be picked and a keyword
 * typed before a search sends any request, and addMarkers can redraw the map pins from a list of
 * results.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.GaodeDO;
import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.ui.MapSearchDetailActivity;
import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;

import app.data.LocalDataManager;
import app.company.dialog.DistanceSelectDialog;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.fragment.listener.AiStepTaskCallback2;
import app.fragment.listener.ContactTaskCallback;
import app.fragment.listener.DialTaskCallback2;
import app.fragment.listener.ExportRunnable;
import app.fragment.listener.FinishClickListener;
import app.fragment.listener.MapInfoPageCallback;
import app.fragment.listener.MapLocationSourceStub;
import app.fragment.listener.MapNearbyRefreshListener;
import app.fragment.listener.MapToggleClickListener;
import app.fragment.listener.SelectAllCheckListener;
import app.fragment.listener.WechatTaskCallback;
import app.helper.UserUtils;
import app.util.AppUtils;
import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.util.ThreadUtil2;
import app.ui.dialog.TextLoadingDialog;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the location label, distance label, load-more label, menu icon
 * and search button, and onClick tells them apart by view id.
 */
public class MapNearbyFragment extends Fragment implements View.OnClickListener {

	public AMap aMap;
	public MapView mapView;// 地图

	/**
	 * Starts at 3 and is replaced by whatever the distance dialog reports; the value is also shown
	 * in distanceText.
	 */
	public int distanceKm = 3;// 默认3公里
	/**
	 * search() branches on this value, and only the city case (2) sends a request; the city picker
	 * sets it to 2 once both a province and a city are chosen.
	 */
	public int searchType = 0;// 0是默认，1是附近搜索，2是按城市搜索
	/**
	 * The search button resets this to 0 before a new search, and search() passes it unchanged as
	 * the page argument of the city search.
	 */
	public int pageIndex = 0;// 请求页面的索引

	/**
	 * The picker callback sets province, city and county together; county may be null, and when
	 * present its adcode replaces the city's code in search().
	 */
	public ProvinceGaodeDO province;
	public ProvinceGaodeDO.City city;
	public ProvinceGaodeDO.County county;

	public TextView locationText;
	public TextView distanceText;

	public EditText keywordEdit;
	public CheckBox selectAllCheckBox;

	public Button searchButton;

	public RefreshNewRecyclerView recyclerView;
	public ListAdapter adapter;
	public ImageView menuIcon;
	public View toggleView;
	public TextView totalSizeText;// 总共有多少个
	public TextView loadMoreText;// 加载更多地点

	/**
	 * Shown before the export and before each save, and both of those run asynchronously with the
	 * runnable or callback they are given.
	 */
	public TextLoadingDialog loadingDialog;

	public static final int defaultSearchIndex = 0;

	/**
	 * Kept across view recreation so the layout, and the MapView inside it, are inflated only once
	 * per fragment instance.
	 */
	public View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only on the first call; later calls return the same tree, so onViewCreated
		// looks up and wires the same widgets again.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_map_nearby, container, false);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwards the fragment lifecycle to the MapView, which the AMap SDK needs in order to
		// start and stop map rendering; mapView is assigned in onViewCreated, which runs before
		// onResume.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving state can happen when no view has been created yet, so the map's state is saved
		// only when mapView exists.
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy() {
		// The root view is reused across view recreation, so the map view is released only when
		// the fragment itself goes away.
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView.findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
		loadingDialog = new TextLoadingDialog(getContext());
		locationText = rootView.findViewById(R.id.tv_select_location);
		locationText.setOnClickListener(this);

		distanceText = rootView.findViewById(R.id.tv_select_distance);//搜索的距离范围
		distanceText.setOnClickListener(this);
		// With the default distance this reads "附近：3公里".
		distanceText.setText(StringHelper.newBuilder("附近：").append(distanceKm).append("公里").toString());

		keywordEdit = rootView.findViewById(R.id.et_keyword);

		selectAllCheckBox = rootView.findViewById(R.id.checkbox_select_all);//全选
		selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));

		totalSizeText = rootView.findViewById(R.id.tv_total_size);
		loadMoreText = rootView.findViewById(R.id.tv_load_more);
		loadMoreText.setOnClickListener(this);

		searchButton = rootView.findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);

		menuIcon = rootView.findViewById(R.id.iv_menu);
		menuIcon.setOnClickListener(this);

		mapView = rootView.findViewById(R.id.mapView);
		aMap = mapView.getMap();

		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// A location update interval of 2000 ms.
		myLocationStyle.interval(2000L);
		myLocationStyle.myLocationType(1);// 定位一次
		aMap.setMyLocationStyle(myLocationStyle);

		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
		aMap.getUiSettings().setZoomControlsEnabled(true);
		aMap.setMyLocationEnabled(true);
		// Location requests from the map go to a stub that holds this fragment, so results can
		// reach the fragment's fields.
		aMap.setLocationSource(new MapLocationSourceStub(this));// 设置定位监听

		recyclerView = rootView.findViewById(R.id.refreshRecyclerview);
		adapter = new ListAdapter(getContext());
		recyclerView.bindAdapter(adapter, new LinearLayoutManager(getContext()));
		// Pull-to-refresh and load-more on the list are handled by a listener that holds this
		// fragment; the load-more label below calls recyclerView.loadMore().
		recyclerView.setOnRefreshListener(new MapNearbyRefreshListener(this));

		toggleView = rootView.findViewById(R.id.iv_toggle);
		toggleView.setOnClickListener(new MapToggleClickListener(this));

		// Passes the bundle that onSaveInstanceState filled through mapView back to the MapView so
		// it can restore the map.
		mapView.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_select_location) {
			SelectGaodeCityActivity.SelectCallback callback =
					new SelectGaodeCityActivity.SelectCallback() {
						@Override
						public void onCitySelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city, ProvinceGaodeDO.County county) {
							MapNearbyFragment.this.province = province;
							MapNearbyFragment.this.city = city;
							MapNearbyFragment.this.county = county;

							// The label joins the picked names with " > ", for example province P,
							// city C and no county gives "P > C".
							StringBuilder builder = new StringBuilder();
							if (province != null)
								builder.append(province.name);
							if (city != null)
								builder.append(" > ").append(city.name);

							if (county != null)
								builder.append(" > ").append(county.name);

							// Only a complete province and city pick updates the label, switches
							// to city search and shows the list in place of the map.
							if (MapNearbyFragment.this.province != null && MapNearbyFragment.this.city != null) {
								locationText.setText(builder);
								//确定搜索的是城市
								searchType = 2;
								recyclerView.setVisibility(View.VISIBLE);
								mapView.setVisibility(View.INVISIBLE);
							}
						}
					};
			// The picker reports back through its static listener field, which is assigned right
			// after the launch request; startActivity returns before the new activity runs.
			StringHelper.startActivityOf(getContext(), SelectGaodeCityActivity.class);
			SelectGaodeCityActivity.listener = callback;

		} else if (v.getId() == R.id.tv_select_distance) {
			DistanceSelectDialog dialog = new DistanceSelectDialog(getContext());
			// The chosen distance updates both the field and the label.
			dialog.listener = new MapNearbyFragmentDistanceListener() {
				public void onDistanceSelected(int distance) {
					distanceKm = distance;
					distanceText.setText("附近：" + distance + "公里");
				}
			};
			dialog.show();
		} else if (v.getId() == R.id.tv_load_more) { //加载更多 获取地点
			if (recyclerView != null) {
				recyclerView.loadMore();
			}
		} else if (v.getId() == R.id.iv_menu) { //打开菜单

			MenuDialog menuDialog = new MenuDialog(getContext());
			menuDialog.listener = new MenuDialog.MenuListener() {
				@Override
				public void onExportExcel() {
					//导出数据
					if (!AppUtils.isLogin()) {
						UserUtils.startLogin(getContext(), null);
					} else if (!AppUtils.isVip()) {
						new VipDialog(getContext()).show();
					} else {
						List<MapInfoPageDO.MapInfoDO> records = adapter.dataList;
						if (records.size() == 0) {
							ToastUtil.showToast("暂无数据需要导出");
							return;
						}
						loadingDialog.show();
						// The export runs on ThreadUtil2's executor, off the UI thread.
						ExportRunnable exportRunnable = new ExportRunnable(MapNearbyFragment.this, records); //导出数据
						ThreadUtil2.executor.execute(exportRunnable);
					}
				}

				@Override
				public void onImportToContacts() {
					//批量添加通讯录
					if (!AppUtils.isLogin()) {
						UserUtils.startLogin(getContext(), null);
					} else {
						// Only rows whose isSelect flag is set go into the contact task.
						List<MapInfoPageDO.MapInfoDO> records = adapter.getSelectedItems();
						if (records.size() == 0) {
							ToastUtil.showToast("请选择数据");
						} else {
							// 保存一个联系人录制任务
							String zdName = keywordEdit.getText().toString();
							StringBuilder title = new StringBuilder();
							if (!TextUtils.isEmpty(zdName)) {
								title.append(zdName);
							}
							// The returned task id ties every entity built below to this task and
							// is handed to the save callback.
							long task_id = LocalDataManager.getInstance().addDialTask(title.toString(), "add_contact");

							ArrayList<ContactEntity> contactEntities = new ArrayList<>(); //联系人

							for (MapInfoPageDO.MapInfoDO pageDO : records) {//遍历选择的数据
								String name = pageDO.name;
								// The tel field may hold several numbers separated by ";".
								String phones_str = pageDO.tel;//注意都录制到一个用户号码里面
								ArrayList<String> phones = new ArrayList<>();
								if (!TextUtils.isEmpty(phones_str)) {
									// Splits the numbers and joins them again, each followed by
									// ";", so "a;b" becomes "a;b;" and all numbers go into one
									// contact.
									String[] phones_temp = phones_str.split(";");
									for (String one : phones_temp) {
										phones.add(one);
									}
								}
								if (phones.size() > 0) {
									StringBuilder sb = new StringBuilder();
									for (String one : phones) {
										sb.append(one).append(";");
									}
									ContactEntity c = StringHelper.newContactEntity(name);
									StringHelper.fillContactEntity(sb, c, false, task_id, contactEntities, c);
								}
							}

							//添加联系人数据
							loadingDialog.show();
							// The save runs with a callback that receives this fragment and the
							// task id.
							LocalDataManager.getInstance().saveContacts(contactEntities, new ContactTaskCallback(MapNearbyFragment.this, task_id));
						}
					}
				}

				@Override
				public void onAutoDial() {
					if (!AppUtils.isLogin()) {
						UserUtils.startLogin(getContext(), null);
					} else {
						List<MapInfoPageDO.MapInfoDO> records = adapter.getSelectedItems();
						if (records.size() == 0) {
							ToastUtil.showToast("请选择数据");
						} else {
							String zdName = keywordEdit.getText().toString();

							StringBuilder title = new StringBuilder();
							if (!TextUtils.isEmpty(zdName)) {
								title.append(zdName);
							}
							// Builds dial records the same way as dial-back below but under the
							// "auto_dial" task type and with DialTaskCallback2.
							long task_id = LocalDataManager.getInstance().addDialTask(title.toString(), "auto_dial");

							ArrayList<DialRecordEntity> dialRecordEntities = new ArrayList<>(); //批量拨打电话对象
							for (MapInfoPageDO.MapInfoDO pageDO : records) {
								String name = pageDO.name; //提取名字
								String phones_str = pageDO.tel;

								if (TextUtils.isEmpty(phones_str)) {
									continue;
								}

								String temp[] = phones_str.split(";");

								// 填充记录后返回下一个号码的索引
								for (int i = 0; i < temp.length; ) {
									DialRecordEntity dialRecord = new DialRecordEntity();
									i = StringHelper.fillDialRecord(task_id, dialRecord, temp[i], name, dialRecordEntities, dialRecord, i, 1);
								}
							}

							//添加手机号拨打数据
							loadingDialog.show();
							LocalDataManager.getInstance().saveDialRecords(dialRecordEntities, new DialTaskCallback2(MapNearbyFragment.this, task_id));
						}
					}
				}

				@Override
				public void onAddWechat() {
					if (!AppUtils.isLogin()) {
						UserUtils.startLogin(getContext(), null);
					} else {
						List<MapInfoPageDO.MapInfoDO> records = adapter.getSelectedItems();

						if (records.size() == 0) {
							ToastUtil.showToast("请选择数据");
						} else {
							String zdName = keywordEdit.getText().toString();

							StringBuilder title = new StringBuilder();
							if (!TextUtils.isEmpty(zdName)) {
								title.append(zdName);
							}
							// Each number that does not start with "0" becomes one WechatAddEntity
							// with status 0; for a tel of "0x;1y" only "1y" is kept.
							long task_id = LocalDataManager.getInstance().addDialTask(title.toString(), "add_wechat");

							ArrayList<WechatAddEntity> wechatAddEntities = new ArrayList<>(); //微信对象
							for (MapInfoPageDO.MapInfoDO pageDO : records) {
								String name = pageDO.name; //提取名字
								String phones_str = pageDO.tel;

								if (TextUtils.isEmpty(phones_str)) {
									continue;
								}

								String temp[] = phones_str.split(";");

								for (String one : temp) {
									if (one.startsWith("0")) {
										continue;
									}
									WechatAddEntity dialRecord = new WechatAddEntity();
									dialRecord.setTask_id(task_id);
									dialRecord.setPhone(one);
									dialRecord.setName(name);
									dialRecord.setStatus(0);
									wechatAddEntities.add(dialRecord);
								}
							}

							//添加到微信添加表格
							loadingDialog.show();
							LocalDataManager.getInstance().saveWechatAdds(wechatAddEntities, new WechatTaskCallback(MapNearbyFragment.this, task_id));
						}
					}
				}

				@Override
				public void onDialBack() {
					if (!AppUtils.isLogin()) {
						UserUtils.startLogin(getContext(), null);
					} else {
						List<MapInfoPageDO.MapInfoDO> records = adapter.getSelectedItems();

						if (records.size() == 0) {
							ToastUtil.showToast("请选择数据");
						} else {
							String zdName = keywordEdit.getText().toString();

							StringBuilder title = new StringBuilder();
							if (!TextUtils.isEmpty(zdName)) {
								title.append(zdName);
							}
							// Same record building as auto dial, but saved under the "dial_back"
							// task type and finished by AiStepTaskCallback2.
							long task_id = LocalDataManager.getInstance().addDialTask(title.toString(), "dial_back");

							ArrayList<DialRecordEntity> dialRecordEntities = new ArrayList<>(); //批量拨打电话对象
							for (MapInfoPageDO.MapInfoDO pageDO : records) {
								String name = pageDO.name; //提取名字
								String phones_str = pageDO.tel;

								if (TextUtils.isEmpty(phones_str)) {
									continue;
								}

								String temp[] = phones_str.split(";");

								// 填充记录后返回下一个号码的索引
								for (int i = 0; i < temp.length; ) {
									DialRecordEntity dialRecord = new DialRecordEntity();
									i = StringHelper.fillDialRecord(task_id, dialRecord, temp[i], name, dialRecordEntities, dialRecord, i, 1);
								}
							}

							//回拨
							loadingDialog.show();
							LocalDataManager.getInstance().saveDialRecords(dialRecordEntities, new AiStepTaskCallback2(MapNearbyFragment.this, task_id));
						}
					}
				}
			};
			menuDialog.show();
		} else if (v.getId() == R.id.btn_search) {//选择搜索 获取联系人
			// A button search always begins at the first page and is not a load-more.
			pageIndex = 0;
			search(false);
		}
	}

	/**
	 * Only the city branch reaches the network, after checking that a province, a city and a
	 * keyword are all present; the other values of searchType only show a toast.
	 */
	public final void search(boolean loadMore) {
		if (searchType == 1) {//如果是附近搜索
			TextLoadingDialog dialog = new TextLoadingDialog(getContext());
			ToastUtil.showToast("请选择位置");
		} else if (searchType == 2) {//如果是城市搜索
			TextLoadingDialog dialog = new TextLoadingDialog(getContext());
			if (province == null || city == null) {
				ToastUtil.showToast("请选择城市");
				return;
			}

			String keyword = keywordEdit.getText().toString();
			if (TextUtils.isEmpty(keyword)) {
				ToastUtil.showToast("请输入关键词");
				return;
			}

			String cityCode = city.cityCode;

			// A chosen county narrows the search, so its adcode replaces the city code.
			if (county != null) {
				cityCode = county.adcode;
			}

			// The dialog is shown and the API created by the helper, and loadMore is passed
			// through to the result callback together with that dialog.
			StringHelper.showDialogAndCreateApi(dialog).seachMapOfCity(keyword, "",
					cityCode, pageIndex,
					new MapInfoPageCallback(MapNearbyFragment.this, dialog, loadMore));
		} else {//默认搜索
			ToastUtil.showToast("请选择地点");
		}
	}

	/**
	 * Binds one row per result and keeps the selection state in each item's isSelect flag, so the
	 * state survives row recycling.
	 */
	public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<MapInfoPageDO.MapInfoDO> {
		public ListAdapter(Context context) {
			super(context);
		}

		@Override
		public int getLayoutId() {
			return R.layout.cell_tuo_poi_item;
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, int position) {
			View mLl = holder.getView(R.id.ll_item_click_detail);
			CheckBox mCheckbox = (CheckBox) holder.getView(R.id.im_checkbox);
			TextView mName = (TextView) holder.getView(R.id.tv_name);
			TextView mPhone = (TextView) holder.getView(R.id.tv_phone);
			TextView textDistrct = (TextView) holder.getView(R.id.tv_address);
			TextView mAddress = (TextView) holder.getView(R.id.tv_wechat);

			MapInfoPageDO.MapInfoDO item = dataList.get(position);

			//TODO 获取和目标地点的距离
			if (searchType == 1) {
				try {
					LatLng center = null;
					LatLng target = null;

					float dist = AMapUtils.calculateLineDistance(
							new LatLng(center.latitude, center.longitude),
							new LatLng(target.latitude, target.longitude));
				} catch (Exception e) {
					e.printStackTrace();
					textDistrct.setText(item.address);
				}
			} else {
				// For city search the row shows the item's address.
				textDistrct.setText(item.address);
			}

			mCheckbox.setOnCheckedChangeListener(null);//先置空，防止 切换后，触发该事件
			mCheckbox.setChecked(item.isSelect);

			// Every tick change stores the flag on the item, rebinds all rows and refreshes the
			// count in the select-all label.
			mCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
				item.isSelect = isChecked;
				notifyDataSetChanged();
				updateSelectedCount();
			});
			mName.setText(item.name);

			//跳转详情
			mLl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opening the detail screen needs VIP status; the item's fields are copied
					// into a GaodeDO for MapSearchDetailActivity.
					if (!UserUtils.isVip()) {
						new VipDialog(MapNearbyFragment.this.getContext()).show();
					} else {
						//地点详情
						GaodeDO gaodeBean = new GaodeDO();
						gaodeBean.name = item.name;
						gaodeBean.type = item.type;
						gaodeBean.address = item.address;
						gaodeBean.location = item.location;
						gaodeBean.tel = item.tel;
						gaodeBean.adname = item.adname;
						gaodeBean.cityname = item.cityname;
						gaodeBean.pname = item.pname;
						gaodeBean.urls = item.urls;

						MapSearchDetailActivity.start2(MapNearbyFragment.this.getContext(), gaodeBean);
					}
				}
			});
			///判断是否是VIP 是VIP显示真号码，否则前50条显示真号码，其它显示隐藏号码
			if (UserUtils.isVip()) {
				mPhone.setText(item.getTel());
			} else {
				// Non-VIP users see real numbers only in rows 0 to 49, so row 49 shows getTel()
				// and row 50 shows getTelHide().
				if (position < 50) {
					mPhone.setText(item.getTel());
				} else {
					mPhone.setText(item.getTelHide());
				}
			}
			///如果有微信号可以显示微信号，并添加直接添加微信按钮
			String wechatPhone = null;
			try {
				String phones_str = item.tel;

				if (!TextUtils.isEmpty(phones_str)) {

					String temp[] = phones_str.split(";");

					// The last number starting with "1" wins, so a tel of "1a;2b;1c" gives "1c";
					// if none matches, the WeChat view is hidden.
					for (String one : temp) {
						if (one.startsWith("1")) {
							wechatPhone = one;
						}
					}
				}
				if (!TextUtils.isEmpty(wechatPhone)) {
					mAddress.setVisibility(View.VISIBLE);
				} else {
					mAddress.setVisibility(View.GONE);
				}

				// A final copy is needed because the anonymous listener can capture only
				// effectively final locals.
				final String wechatNumber = wechatPhone;
				mAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!AppUtils.isVip()) {
							new VipDialog(MapNearbyFragment.this.getContext()).show();
						} else {
							// For VIP users the number is copied to the clipboard before WeChat is
							// opened, so it can be pasted there.
							ToastUtil.copyToClipboard(AppConstants.appContext, wechatNumber);
							ToastUtil.showToast("微信号已经复制");

							ToastUtil.openWechat(MapNearbyFragment.this.getContext());
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns a new list of the ticked items, in dataList order; it is empty when nothing is
		 * ticked.
		 */
		public List<MapInfoPageDO.MapInfoDO> getSelectedItems() {
			ArrayList<MapInfoPageDO.MapInfoDO> items = new ArrayList<>();
			for (MapInfoPageDO.MapInfoDO item : dataList) {
				if (item.isSelect) {
					items.add(item);
				}
			}
			return items;
		}

		/**
		 * 更新选择数目
		 */
		public void updateSelectedCount() {
			// Counts the ticked items, so three ticked rows give the label "全选(3)" and none gives
			// plain "全选".
			int selectCount = 0;
			for (MapInfoPageDO.MapInfoDO item : dataList) {
				if (item.isSelect) {
					selectCount++;
				}
			}

			if (selectCount > 0) {//设置全选
				selectAllCheckBox.setText("全选(" + selectCount + ")");
			} else {
				selectAllCheckBox.setText("全选");
			}
		}
	}

	/**
	 * Clears every marker on the map first, then adds one pin per item whose location string is
	 * filled in, and attaches the item to its marker with setObject.
	 */
	public static void addMarkers(MapNearbyFragment target, List<MapInfoPageDO.MapInfoDO> mapInfoDOS) {
		target.aMap.clear();
		for (MapInfoPageDO.MapInfoDO mapInfoDO : mapInfoDOS) {
				// A marker view is inflated for each item because BitmapDescriptorFactory.fromView
				// renders that view into the pin's icon.
				View markerViewXml = View.inflate(target.getActivity(), R.layout.view_map_marker, null);
				TextView locationNameView = markerViewXml.findViewById(R.id.tv_name);
				locationNameView.setText(mapInfoDO.name);
				if (!TextUtils.isEmpty(mapInfoDO.location)){
					// The location is read as "longitude,latitude", so "116.4,39.9" gives latitude
					// 39.9 and longitude 116.4.
					String str_location[] = mapInfoDO.location.split(",");
					double latitude = Double.valueOf(str_location[1]);
					double longitude = Double.valueOf(str_location[0]);
					LatLng latLng = new LatLng(latitude, longitude, true);
					MarkerOptions markerOptions = new MarkerOptions()
							.position(latLng)
							.draggable(false)
							.icon(BitmapDescriptorFactory.fromView(markerViewXml)) ;
					// The anchor puts the pin's horizontal centre, 83% of the way down the icon,
					// on the coordinate.
					markerOptions.anchor(0.5f,0.83f);
					markerOptions.alpha(0.8f);
					target.aMap.addMarker(markerOptions).setObject(mapInfoDO);
				}
		}
	}
}
