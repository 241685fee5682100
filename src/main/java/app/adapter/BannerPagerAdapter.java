/*
 * Shows a swipeable strip of banner images. Each page is inflated from the banner layout and its
 * image is loaded with Glide from the model's image field. A tap opens the model's URL through an
 * ACTION_VIEW intent. The page count follows the list size, and the pager keeps no saved state.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.model.RBBS_BannerModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;

    ArrayList<RBBS_BannerModel> banners;
    Context context;

    public BannerPagerAdapter(Context context, ArrayList<RBBS_BannerModel> banners) {
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private void openBanner(int position, View v) {
        // The URL string goes to Uri.parse as it is, and the system picks the app that handles the
        // view intent; the activity is started from the stored context, not the tapped view's.
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(banners.get(position).bannerUrl));
        context.startActivity(in);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners != null ? banners.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.inflater.inflate(R.layout.item_banner_slider, container, false);

        ImageView imageView = view.findViewById(R.id.bannerImage);

        Glide.with(context).load(banners.get(position).bannerImage).into(imageView);

        // Index 0 places the new page first among the container's children. The returned view is
        // itself the key object that destroyItem removes and isViewFromObject matches.
        container.addView(view, 0);
        view.setOnClickListener(v -> openBanner(position, v));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
