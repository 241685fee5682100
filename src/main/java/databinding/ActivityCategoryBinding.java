/*
 * Inflates the category layout once and keeps each of its views in a final field, so callers reach
 * them without repeated findViewById calls. The private constructor is reached only through
 * inflate. inflate casts the root to LinearLayout, so the layout's top element must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.roblox.boysskins.R;

/**
 * View binding for res/layout/activity_category.xml, written in the form that the view binding
 * generator gives.
 */
public final class ActivityCategoryBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivPremium;
    public final ImageView ivInfo;
    public final ImageView ivSkinThumbnail;
    public final TextView tvSkinName;
    public final TextView tvSkinViews;
    public final ImageView ivLike;
    public final TextView tvSkinLikes;
    public final Button btnDownload;
    public final FrameLayout nativeAdContainer;
    public final RecyclerView rvSkins;

    private ActivityCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is not in the layout, so a field is left null
        // rather than failing here.
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.ivPremium = rootView.findViewById(R.id.ivPremium);
        this.ivInfo = rootView.findViewById(R.id.ivInfo);
        this.ivSkinThumbnail = rootView.findViewById(R.id.ivSkinThumbnail);
        this.tvSkinName = rootView.findViewById(R.id.tvSkinName);
        this.tvSkinViews = rootView.findViewById(R.id.tvSkinViews);
        this.ivLike = rootView.findViewById(R.id.ivLike);
        this.tvSkinLikes = rootView.findViewById(R.id.tvSkinLikes);
        this.btnDownload = rootView.findViewById(R.id.btnDownload);
        this.nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
        this.rvSkins = rootView.findViewById(R.id.rvSkins);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must attach getRoot() itself,
        // for example by passing it to setContentView.
        return new ActivityCategoryBinding((LinearLayout) inflater.inflate(R.layout.activity_category, null, false));
    }
}
