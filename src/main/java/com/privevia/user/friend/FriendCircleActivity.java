/*
 * Shows FriendCircleFragment in the window's content area with its back control turned on. Before
 * adding the fragment, it sets the static title that the post screen also reads.
 */
package com.privevia.user.friend;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.privevia.user.friend.fragment.FriendCircleFragment;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;

public class FriendCircleActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_circle);

        //状态栏着色
        StatusBarHelper.setup(this);

        FragmentManager fm = getSupportFragmentManager();
        FriendCircleFragment friend = new FriendCircleFragment();
        friend.showBack = true;
        // FriendCicleAddActivity also reads this static field for its toolbar, so changing it here
        // changes that screen's heading too.
        FriendSettingActivity.title = "行业交流";
        ToastUtil.addFragment(fm, friend,
                "FriendCircleFragment", android.R.id.content);
    }
}
