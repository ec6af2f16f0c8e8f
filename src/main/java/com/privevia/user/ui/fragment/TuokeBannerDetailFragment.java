/*
 * One page of the banner detail pager, showing a single banner's detail image.
 */
package com.privevia.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.TuokeBannerDO;
import com.brilavio.lubantuoke.R;

/**
 * 功能描述:图＋文的tab上的详情页
 */
public class TuokeBannerDetailFragment extends Fragment {
    public View rootView;
    public TuokeBannerDO banner;
    public ImageView bannerImage;

    /**
     * The no-argument constructor leaves banner null, so onCreateView then inflates the layout but
     * loads no image.
     */
    public TuokeBannerDetailFragment() {
    }

    public TuokeBannerDetailFragment(TuokeBannerDO banner) {
        this.banner = banner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so later calls return the same view and the
        // image is requested only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tuoke_banner_detail, container, false);
            bannerImage = (ImageView) rootView.findViewById(R.id.iv_banner_detail);
            // The banner is set by the constructor, and its detail image is read here when it is
            // present.
            if (banner != null) {
                ImageUtil.getInstance().loadImage(getContext(), banner.getImg_detail(), bannerImage);
            }
        }
        return rootView;
    }
}
