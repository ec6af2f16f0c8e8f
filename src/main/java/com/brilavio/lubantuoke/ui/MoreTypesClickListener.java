/*
 * Opens the tag picker screen after setting its static tagListSource to a TagSelectCallback. A tag
 * picked there then switches DataPackageActivity to that tag's tab, when such a tab exists.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 更多分类 点击
 */
class MoreTypesClickListener implements View.OnClickListener {

    final DataPackageActivity activity;

    public MoreTypesClickListener(DataPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.self;
        // Set before startActivity; each click replaces the callback stored by an earlier click.
        DataPackageTagsActivity.tagListSource = new TagSelectCallback(this);
        Intent intent = new Intent(context,DataPackageTagsActivity.class);
        context.startActivity(intent);
    }
}
