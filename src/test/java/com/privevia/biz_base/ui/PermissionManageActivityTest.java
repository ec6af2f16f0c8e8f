/*
 * Opens the permission management screen with one runtime permission granted and an external
 * storage directory added. It then checks the number of permission rows and the status text shown
 * for a granted and a not granted permission. The status helper finds a row by its title and reads
 * that row's status text.
 */
package com.privevia.biz_base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.brilavio.lubantuoke.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import testutil.AppTestBase;

public class PermissionManageActivityTest extends AppTestBase {

    /**
     * row() finds the list row whose name view shows this title. The helper then returns that
     * row's status text.
     */
    private static String status(PermissionManageActivity activity, String title) {
        View row = row(activity.recyclerView, R.id.tv_permission_name, title);
        return ((TextView) row.findViewById(R.id.tv_permission_status)).getText().toString();
    }

    @Test
    public void listsThePermissionsWithTheirState() {
        // A device has shared storage, which Environment.isExternalStorageManager() looks at;
        // Robolectric has none unless added.
        ShadowEnvironment.addExternalDir("external");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        PermissionManageActivity activity = Robolectric.buildActivity(PermissionManageActivity.class).setup().get();

        // The screen lists 15 permissions in total.
        assertEquals(15, activity.permissionAdapter.getItemCount());
        // Location was granted, so its row reads "已赋权". Camera was not granted, so its row offers
        // "申请权限".
        assertEquals("已赋权", status(activity, "位置权限"));
        assertEquals("申请权限", status(activity, "拍照权限"));
    }
}
