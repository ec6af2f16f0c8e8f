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

}
