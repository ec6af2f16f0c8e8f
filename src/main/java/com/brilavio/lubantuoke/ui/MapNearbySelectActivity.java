/*
 * Lets the user pick a nearby place. After a location-permission prompt, it shows an AMap view
 * centred on a one-shot device fix, runs paged POI searches around currentPoint, and lists the
 * results with single selection. onCreate shows the PermissionDialog. Both of its outcomes call
 * initView, which wires the views, builds the map and then calls startLocation. The location
 * callback sets currentPoint, clicks the search button, moves the camera and forwards the fix to
 * the listener the map registered through activate. searchNearby reads the shared fields
 * searchKeyword, poiCategory, searchCity, pageNum and currentPoint, and delivers results
 * asynchronously to PoiSearchListener.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.assemble.common.dialog.PermissionDialog;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.ui.callback.FinishClickListener;
import app.ui.callback.MapCameraListener;
import app.ui.callback.MapNearbyClickListener;
import app.ui.callback.MapNearbyClickListener2;
import app.ui.callback.MapNearbySearchTextWatcher;
import app.ui.callback.MapRefreshListener;
import app.ui.callback.MapSearchClickListener;
import app.ui.callback.PoiSearchListener;


public class MapNearbySelectActivity extends AppCompatActivity implements
		LocationSource {

	public static final int DEFAULT_VALUE = 0;

	public View locateButton;
	public MapView mapView;
	public AMap aMap;
	public LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Holds the most recent result from the location client, whether or not it succeeded.
	 */
	public AMapLocation lastLocation;

	public MapNearbySelectActivity activityRef;

	public String searchKeyword;
	public String searchCity;
	public String poiCategory;

	public EditText keywordEdit;
	public TextLoadingDialog loadingDialog;
	public TextView searchButton;
	public ListAdapter listAdapter;
	public RefreshNewRecyclerView recyclerView;
	/**
	 * Centre of the POI search. It is set from each location fix, and searchNearby refuses to
	 * search while it is null or exactly (0,0).
	 */
	public LatLonPoint currentPoint;
	/**
	 * Passed unchanged to the query as the result page number, starting from 0.
	 */
	public int pageNum = 0;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_nearby_select);
		StatusBarHelper.setup(this);
		activityRef = this;
		// Both the granted and denied branches call initView, so the screen is still built without
		// permission; only the location fix is then expected to fail.
		final PermissionDialog dlg = new PermissionDialog(this);
		dlg.message = "此功能需要获取定位信息，用于定位当前位置，请赋权!";
		dlg.listener = new PermissionDialog.ContentChangeListener() {
			@Override
			public void onGranted() {
				initView(MapNearbySelectActivity.this, savedInstanceState);
			}

			@Override
			public void onDenied() {
				ToastUtil.showToast("请在设置中打开定位权限");
				initView(MapNearbySelectActivity.this, savedInstanceState);
			}
		};
		dlg.permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
		dlg.show();
	}

	/**
	 * Static and given the activity explicitly. It assigns every view field, so it must run before
	 * any listener, lifecycle forwarding or search touches them.
	 */
	public static void initView(MapNearbySelectActivity activity, Bundle savedInstanceState) {
		activity.findViewById(R.id.iv_close).setOnClickListener(new FinishClickListener(activity));
		activity.findViewById(R.id.btn_complete).setOnClickListener(new MapNearbyClickListener(activity));

		// 定位按钮点击事件
		activity.locateButton = activity.findViewById(R.id.iv_location);
		activity.locateButton.setOnClickListener(new MapNearbyClickListener2(activity));

		// 地址输入框初始化
		activity.keywordEdit = (EditText) activity.findViewById(R.id.et_keyword);
		activity.keywordEdit.addTextChangedListener(new MapNearbySearchTextWatcher(activity));
		activity.loadingDialog = new TextLoadingDialog(activity);

		activity.searchButton = (TextView) activity.findViewById(R.id.tv_search);
		activity.searchButton.setOnClickListener(new MapSearchClickListener(activity));

		// recyclerview初始化
		activity.recyclerView = (RefreshNewRecyclerView) activity.findViewById(R.id.refreshNewRecyclerView);
		activity.recyclerView.setOnRefreshListener(new MapRefreshListener(activity));
		// ListAdapter is an inner class, so it needs the activity.new form to bind to this
		// activity instance.
		activity.listAdapter = activity.new ListAdapter(activity.activityRef);
		activity.recyclerView.bindAdapter(activity.listAdapter, new LinearLayoutManager(activity.activityRef));

		activity.mapView = (MapView) activity.findViewById(R.id.mapView);
		// The MapView must receive onCreate with the saved state before getMap is called on it.
		activity.mapView.onCreate(savedInstanceState);
		activity.aMap = activity.mapView.getMap();
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(1);
		activity.aMap.setMyLocationStyle(myLocationStyle);
		UiSettings settings = activity.aMap.getUiSettings();
		settings.setMyLocationButtonEnabled(false);
		settings.setZoomControlsEnabled(false);
		activity.aMap.setMyLocationEnabled(true);
		// Registering the activity as LocationSource makes the map call activate, which supplies
		// locationListener for the fix callback.
		activity.aMap.setLocationSource(activity);

		// 地图更改监听
		activity.aMap.setOnCameraChangeListener(new MapCameraListener(activity));
		// Called last because the location callback uses searchButton and aMap, which are assigned
		// above.
		activity.startLocation();

	}

	/** 执行搜索 */
	public static void searchNearby(MapNearbySelectActivity activity) {
		try {
			// A missing point or one still at (0,0) means no position yet. The loading dialog is
			// dismissed here, since no search result will arrive to close it.
			if (activity.currentPoint == null
					|| (activity.currentPoint.getLatitude() == 0 && activity.currentPoint.getLongitude() == 0)) {
				ToastUtil.showToast("请滑动地图，选择位置");
				activity.loadingDialog.dismiss();
				return;
			}
			PoiSearchV2.Query query = new PoiSearchV2.Query(activity.searchKeyword, activity.poiCategory, activity.searchCity);
			// Twenty results per page. pageNum selects which page of the same query is returned.
			query.setPageSize(20);
			query.setPageNum(activity.pageNum);
			PoiSearchV2 poiSearch = new PoiSearchV2(activity, query);
			PoiSearchListener searchListener = new PoiSearchListener(activity);
			PoiSearchV2 searchImpl = poiSearch;
			if (searchImpl != null) {
				searchImpl.setOnPoiSearchListener(searchListener);
			}
			if (activity.currentPoint != null) {
				// Limits the search to a circle of radius 500000 metres (500 km) around
				// currentPoint.
				PoiSearchV2.SearchBound bound = new PoiSearchV2.SearchBound(
						activity.currentPoint, 500000, true);
				if (searchImpl != null) {
					searchImpl.setBound(bound);
				}
			}
			// Returns immediately; results arrive later through PoiSearchListener.
			poiSearch.searchPOIAsyn();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Kept so each successful fix can be forwarded to the map's blue-dot layer. deactivate
		// clears it.
		locationListener = listener;
	}

	@Override
	public void deactivate() {
		locationListener = null;
	}

	/** 启动高德定位 */
	public final void startLocation() {
		try {
			AMapLocationClient locationClient = new AMapLocationClient(
					getApplicationContext());
			AMapLocationClientOption option = new AMapLocationClientOption();
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			option.setNeedAddress(true);
			// With setOnceLocation(true) the client delivers a single fix per startLocation call.
			option.setOnceLocation(true);
			option.setInterval(2000);
			locationClient.setLocationOption(option);
			locationClient.setLocationListener(new AMapLocationListener() {
				@Override
				public void onLocationChanged(AMapLocation location) {
					lastLocation = location;
					// currentPoint is replaced even on a failed fix, before the error code is
					// checked.
					currentPoint=new LatLonPoint(location.getLatitude(), location.getLongitude());
					if (lastLocation != null && lastLocation.getErrorCode() == 0) {
						// Clicking the search button, rather than calling searchNearby directly,
						// reuses whatever the button's listener does to start a search.
						searchButton.performClick();
						// Zoom is set first, then the camera is moved to the fix. For example, a
						// fix at (31.2, 121.4) leaves the map at zoom 16 centred there.
						aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
						aMap.moveCamera(CameraUpdateFactory.changeLatLng(
								new LatLng(location.getLatitude(), location
										.getLongitude())));
						locationListener.onLocationChanged(location);
					} else {
						ToastUtil.showToast("定位失败，请打开定位开关");
					}
				}
			});
			locationClient.startLocation();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mapView stays null until initView runs, which waits for the permission dialog, so each
		// lifecycle forward is guarded.
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<PoiItemInfo> {

		public ListAdapter(Context ctx) {
			super(ctx);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_map_nearby_select;
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, final int position) {
			// dataList comes from the RefreshListAdapter superclass and holds the PoiItemInfo
			// rows.
			final PoiItemInfo item = dataList.get(position);
			((TextView) holder.getView(R.id.tv_name)).setText(item.title);
			((TextView) holder.getView(R.id.tv_address))
					.setText(item.provinceName + item.cityName + item.adName
							+ " " + item.snippet);
			((ImageView) holder.getView(R.id.iv_select))
					.setVisibility(item.selected ? View.VISIBLE : View.GONE);
			// The address line joins province, city and district with no separator, then a space
			// and the snippet. For example, "A", "B", "C" and "D" give "ABC D".
			holder.getView(R.id.ll_itemview).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clears every row's flag before marking the tapped one, so at most
							// one row is selected. notifyDataSetChanged then redraws all the
							// checkmarks.
							for (PoiItemInfo tempItem:dataList){
								tempItem.selected = false;
							}
							item.selected = true;
							notifyDataSetChanged();
						}
					});
		}

	}

	public static class PoiItemInfo{
		public String title;
		public String snippet;

		public LatLonPoint latLonPoint;

		public String adCode;

		public String cityName;
		public String adName;

		public String provinceName;
		public boolean selected;

		/**
		 * Copies the display and location fields out of an AMap result. selected starts false, so
		 * new rows appear unselected.
		 */
		public PoiItemInfo(PoiItemV2 poiItem) {
			title = poiItem.getTitle();
			snippet = poiItem.getSnippet();
			latLonPoint = poiItem.getLatLonPoint();
			poiItem.getCityCode();
			adCode= poiItem.getAdCode();

			cityName = poiItem.getCityName();
			adName= poiItem.getAdName();

			provinceName= poiItem.getProvinceName();
		}
	}

}
