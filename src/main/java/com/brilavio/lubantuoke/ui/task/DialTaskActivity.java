/*
 * Shows one dial task of the logged-in user as two tabbed pages, records still to dial and records
 * already dialed, each loaded by its own fragment and counted in the tab titles. start() requires
 * a login and passes the task id; onCreate looks the task up by that id and the user's id,
 * finishes when none matches, and builds the views, fragments and pager adapter before
 * reloadFragments uses them. The start button dials from the first pending record, the menu offers
 * actions for the current tab, and onRestart reopens an auto-dial dialog for a run still in
 * progress.
 */
package com.brilavio.lubantuoke.ui.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;
import com.brilavio.lubantuoke.greendao.TaskEntity;
import com.brilavio.lubantuoke.greendao.TaskEntityDao;
import com.privevia.user.adapter.MyFragmentPagerAdapter;
import com.brilavio.lubantuoke.ui.task.fragment.DialedFragment;
import com.brilavio.lubantuoke.ui.task.fragment.DialingFragment;
import com.google.android.material.tabs.TabLayout;

import app.data.LocalDataManager;
import app.task.listener.DialMenuItemListener;
import app.task.listener.DialTabSelectedListener;
import app.contact.ui.dialog.AutoDialDialog;
import app.task.dial.DialedFragmentCallback;
import app.task.dial.DialedRecordTask;
import app.task.dial.DialingCallback;
import app.task.dial.DialingRecordTask;
import app.helper.AppConfigUtils;
import app.helper.UserUtils;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import app.util.AppUtils;
import lib.kit.user.track.event.AppLogger;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DialTaskActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Without a login the user is sent to the login screen and nothing is launched; otherwise the
     * id goes into the intent under "extra_task_id", the key onCreate reads back.
     */
    public static void start(Context context, Long taskId) {
        if (!AppUtils.isLogin()) {
            UserUtils.startLogin(context, null);
            return;
        }

        Intent intent = new Intent(context, DialTaskActivity.class);
        intent.putExtra("extra_task_id", taskId);
        context.startActivity(intent);
    }

    /**
     * Set to this activity in onCreate and null before that.
     */
    public DialTaskActivity instance;

    /**
     * The task found in onCreate; reloadFragments and updateTabTitles read its id, so neither may
     * run before onCreate has set it.
     */
    public TaskEntity task;
    public TextView titleView;
    public View startButton;
    public View menuButton;
    public View bottomMenu;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;

    public DialingFragment dialingFragment;
    public DialedFragment dialedFragment;
    /**
     * Picks which popup menu the menu button inflates: 0 for the pending page, 1 for the dialed
     * page. It starts at 0 as the field default, and this class only reads it.
     */
    public int currentTab;
    public TextLoadingDialog progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_task);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StatusBarHelper.setup(this);
        instance = this;


        // A missing extra yields -1. If no task of this user has the id, unique() returns null and
        // the activity finishes below; greenDAO's unique() throws instead if more than one row
        // matches.
        Long taskId = getIntent().getLongExtra("extra_task_id", -1L);

        LocalDataManager dataManager = LocalDataManager.getInstance();
        TaskEntity task = null;
        // Without a login no query runs and task stays null, so the activity also finishes.
        if (AppUtils.isLogin()) {
            // Unique lookup of the current user's task with this id
            TaskEntityDao taskDao = dataManager.daoSession.taskEntityDao;
            QueryBuilder builder = taskDao.queryBuilder();
            builder.where(TaskEntityDao.Properties.User_id.eq(AppUtils.getLoginUser().id));
            builder.where(TaskEntityDao.Properties.Id.eq(taskId));
            task = (TaskEntity) builder.build().unique();
        }
        this.task = task;
        if (task == null) {
            finish();
            return;
        }

        // Only tasks of type auto_dial change the shared call limit, setting it to 1800; other
        // task types leave it as it was.
        if ("auto_dial".equals(task.getTask_type())) {
            AppConfigUtils.setCallAiLimitSeconds(1800);
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        menuButton = findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(this);
        bottomMenu = findViewById(R.id.ll_bottom_menu);

        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);
        titleView.setText(task.getTask_name());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // The fragment order fixes the tab positions: index 0 is the pending page and index 1 the
        // dialed page, matching the titles list and the two indexes that updateTabTitles
        // overwrites.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        dialingFragment = new DialingFragment();
        fragments.add(dialingFragment);
        dialedFragment = new DialedFragment();
        fragments.add(dialedFragment);

        tabLayout.addOnTabSelectedListener(new DialTabSelectedListener(this));

        ArrayList<String> titles = new ArrayList<>();
        titles.add("待拨电话");
        titles.add("已拨电话");

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager so that the tab labels come from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        progressHelper = new TextLoadingDialog(this);

        // Runs last because it needs both fragments and pagerAdapter, which exist only after the
        // lines above.
        reloadFragments();
    }

    /**
     * Both fragments load by the same task id. The title counts then come from separate database
     * queries, not from the fragments' lists.
     */
    public void reloadFragments() {
        dialingFragment.loadRecords(task.getId());
        dialedFragment.loadRecords(task.getId());
        updateTabTitles();
    }

    /**
     * Counts this task's records with and without a datetime and writes both counts into the
     * titles. For example, 3 records without and 5 with give the pending title ending in (3) and
     * the dialed title ending in (5). Without a login both counts stay 0.
     */
    public void updateTabTitles() {
        LocalDataManager dataManager = LocalDataManager.getInstance();
        Long taskId = task.getId();
        // Records without a call time are still waiting to be dialed
        long notDialedCount = 0L;
        if (AppUtils.isLogin()) {
            DialRecordEntityDao recordDao = dataManager.daoSession.dialRecordEntityDao;
            QueryBuilder builder = recordDao.queryBuilder();
            builder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            builder.where(DialRecordEntityDao.Properties.Datetime.isNull());
            builder.orderDesc(DialRecordEntityDao.Properties.Create_time);
            notDialedCount = builder.count();
        }
        long dialedCount = 0L;
        if (AppUtils.isLogin()) {
            DialRecordEntityDao recordDao = dataManager.daoSession.dialRecordEntityDao;
            QueryBuilder builder = recordDao.queryBuilder();
            builder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            builder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            builder.orderDesc(DialRecordEntityDao.Properties.Create_time);
            dialedCount = builder.count();
        }
        String notDialedTitle = String.format("待拨电话(%d)", notDialedCount);
        // The size checks keep set() from throwing when the adapter holds fewer titles. The
        // adapter is notified after each change so the tabs can pick up the new text.
        if (pagerAdapter.titles.size() > 0) {
            pagerAdapter.titles.set(0, notDialedTitle);
            pagerAdapter.notifyDataSetChanged();
        }
        String dialedTitle = String.format("已拨电话(%d)", dialedCount);
        if (1 < pagerAdapter.titles.size()) {
            pagerAdapter.titles.set(1, dialedTitle);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialingFragment dialing = dialingFragment;
                // A dialing fragment gets a new dialog only when it has none or its dialog is no
                // longer showing; a dialog still on screen is left as it is.
                if (dialing.dialing) {
                    Dialog dialog = dialing.dialHelper;
                    if (dialog == null || !dialog.isShowing()) {
                        try {
                            // Re-reads the record at currentIndex. If the index is out of range,
                            // the exception is caught and currentRecord keeps its earlier value.
                            dialing.currentRecord = dialing.adapter.dataList.get(dialing.currentIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (dialing.currentRecord != null) {
                            AutoDialDialog autoDialDialog = new AutoDialDialog(dialing.getContext());
                            dialing.dialHelper = autoDialDialog;
                            autoDialDialog.listener = new DialingCallback(dialing);
                            autoDialDialog.show();
                            // The fragment's record task runs 1.5 s later, with the new dialog
                            // already on screen.
                            ThreadUtil2.postDelayed(new DialingRecordTask(dialing), 1500L);
                        }
                    }
                }

                DialedFragment dialed = dialedFragment;
                // The dialed page reopens its dialog whenever it is loading with a selected
                // record. Any dialog still showing is dismissed and replaced rather than kept.
                if (dialed.loading && dialed.selectedRecord != null) {
                    Dialog dialog = dialed.dialHelper;
                    if (dialog != null && dialog.isShowing()) {
                        dialed.dialHelper.dismiss();
                    }
                    AutoDialDialog autoDialDialog = new AutoDialDialog(dialed.getContext());
                    dialed.dialHelper = autoDialDialog;
                    autoDialDialog.listener = new DialedFragmentCallback(dialed);
                    autoDialDialog.show();
                    ThreadUtil2.postDelayed(new DialedRecordTask(dialed), 1500L);
                }
            }
        }, 100L);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_menu) {
            PopupMenu popup = new PopupMenu(this, menuButton);
            // Force the popup to show menu icons
            try {
                // PopupMenu hides item icons by default. Its private mPopup helper is read by
                // reflection to turn them on. If the field is missing or has another type, the
                // exception is caught and the menu shows without icons.
                Field mFieldPopup = popup.getClass().getDeclaredField("mPopup");
                mFieldPopup.setAccessible(true);
                MenuPopupHelper mPopup = (MenuPopupHelper) mFieldPopup.get(popup);
                mPopup.setForceShowIcon(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A currentTab other than 0 or 1 inflates nothing, so the popup has no items.
            if (currentTab == 0) {
                popup.inflate(R.menu.menu_dialing);
            } else if (currentTab == 1) {
                popup.inflate(R.menu.menu_dialed);
            }
            popup.setOnMenuItemClickListener(new DialMenuItemListener(this));
            popup.show();
        } else if (v.getId() == R.id.btn_start) {
            // Dialing always restarts at index 0, the first pending record, cast to
            // RecordEntityWrapper. An empty list only shows a toast, and any exception from the
            // cast or the dial is caught.
            if (dialingFragment == null) return;
            AppLogger.log("点击了 开始拨打 按钮");
            DialingFragment dialing = dialingFragment;
            try {
                if (dialing.adapter.dataList.size() > 0) {
                    dialing.currentIndex = 0;
                    dialing.dialRecord((RecordEntityWrapper) dialing.adapter.dataList.get(0));
                } else {
                    ToastUtil.showToast("请先导入手机号");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tags a record list by how long ago the datetime of its first record was: under 1, 3, 7 or 30
     * days. For a call 2 days ago, millis is 172,800,000, which is not under 86,400,000 but is
     * under 259,200,000, so the tag is called_in_3_days. A null or empty list, or an age of 30
     * days or more, leaves tag null; a future datetime gives a negative age and the 1-day tag.
     */
    public static class RecentCallInfo {
        public String tag;
        public List<DialRecordEntity> records;

        public RecentCallInfo(List<DialRecordEntity> records) {
            this.records = records;
            if (records != null && records.size() > 0) {
                DialRecordEntity last = records.get(0);
                long callTime = AppUtils.parseTimeMillis(last.getDatetime());
                long millis = System.currentTimeMillis() - callTime;
                if (millis < 24 * 3600 * 1000L) {
                    tag = "called_in_1_days";
                } else if (millis < 3 * 24 * 3600 * 1000L) {
                    tag = "called_in_3_days";
                } else if (millis < 7 * 24 * 3600 * 1000L) {
                    tag = "called_in_7_days";
                } else if (millis < 30 * 24 * 3600 * 1000L) {
                    tag = "called_in_30_days";
                }
            }
        }
    }

    /**
     * A dial record carrying its recent-call info and recording file. The constructor copies eight
     * fields from the given record, and getRecordEntity copies the same eight into a plain
     * DialRecordEntity, leaving out both extra fields.
     */
    public static class RecordEntityWrapper extends DialRecordEntity {

        public RecentCallInfo recentCallInfo;
        public File recordFile;

        public RecordEntityWrapper(DialRecordEntity e) {
            setId(e.getId());
            setTask_id(e.getTask_id());
            setName(e.getName());
            setPhone(e.getPhone());
            setDuration(e.getDuration());
            setDatetime(e.getDatetime());
            setType(e.getType());
            setCreate_time(e.getCreate_time());
        }

        public RecentCallInfo getRecentCallDO() {
            return recentCallInfo;
        }

        public void setRecentCallDO(RecentCallInfo recentCallDO) {
            this.recentCallInfo = recentCallDO;
        }

        public DialRecordEntity getRecordEntity() {
            DialRecordEntity entity = new DialRecordEntity();
            entity.setId(getId());
            entity.setCreate_time(getCreate_time());
            entity.setDatetime(getDatetime());
            entity.setDuration(getDuration());
            entity.setName(getName());
            entity.setPhone(getPhone());
            entity.setTask_id(getTask_id());
            entity.setType(getType());
            return entity;
        }

        public File getRecordFile() {
            return recordFile;
        }

        public void setRecordFile(File recordFile) {
            this.recordFile = recordFile;
        }
    }
}
