/*
 * Supplies three fixed onboarding pages to a ViewPager. The constructor resolves three title
 * strings, three description strings and three drawable ids into parallel arrays. instantiateItem
 * fills each inflated page from the entries at the requested position. The page count is the
 * titles array length, so the other two arrays need the same length.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.apps.roblox.boysskins.R;
import com.google.android.material.imageview.ShapeableImageView;

public class IntroPagerAdapter extends PagerAdapter {

    String[] titles;
    String[] descriptions;
    int[] images;
    private final Context context;


    public IntroPagerAdapter(Context context) {
        this.context = context;
        this.titles = new String[]{context.getString(R.string.intro_title_first), context.getString(R.string.intro_title_second), context.getString(R.string.intro_title_third)};
        this.descriptions = new String[]{context.getString(R.string.into_description_first), context.getString(R.string.into_description_second), context.getString(R.string.into_description_third)};
        this.images = new int[]{R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater comes from the container's context rather than the stored one. attachToRoot
        // is false, so the page is added explicitly below and returned as the pager's key object.
        View page = ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_on_bording, container, false);
        ShapeableImageView imgIntro = page.findViewById(R.id.imgIntro);
        TextView txtTitle = page.findViewById(R.id.txtTitle);
        TextView txtDescription = page.findViewById(R.id.txtDescription);
        imgIntro.setImageResource(this.images[position]);
        txtTitle.setText(this.titles[position]);
        txtDescription.setText(this.descriptions[position]);
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == obj;
    }
}
