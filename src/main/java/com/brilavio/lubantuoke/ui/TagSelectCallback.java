package com.brilavio.lubantuoke.ui;

/**
 * 标签页回调
 */
class TagSelectCallback implements DataPackageTagsActivity.TagListSource {

    /**
     * Installed by MoreTypesClickListener as the static DataPackageTagsActivity.tagListSource.
     */
    private final MoreTypesClickListener clickListener;

    public TagSelectCallback(MoreTypesClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Switches the data package screen to the tab of the picked tag; a tag without a tab leaves
     * the current tab.
     */
    @Override
    public void onTagSelected(String tag) {
        DataPackageActivity activity = clickListener.activity;
        if (activity.tagNames == null) {
            return;
        }
        int index = activity.tagNames.indexOf(tag);
        if (index >= 0) {
            activity.tabHelper.selectTab(index, false);
        }
    }

}
