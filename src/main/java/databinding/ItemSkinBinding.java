/*
 * Inflates one skin grid cell and keeps its thumbnail, lock, like and text views in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.roblox.boysskins.R;

/**
 * View binding for res/layout/item_skin.xml, written in the form that the view binding generator
 * gives.
 */
public final class ItemSkinBinding {
    private final LinearLayout rootView;
    public final ImageView imgThumbnail;
    public final ImageView imgLock;
    public final ImageView imgLike;
    public final TextView txtName;
    public final TextView txtViews;
    public final TextView txtLikes;

    private ItemSkinBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.imgThumbnail = rootView.findViewById(R.id.imgThumbnail);
        this.imgLock = rootView.findViewById(R.id.imgLock);
        this.imgLike = rootView.findViewById(R.id.imgLike);
        this.txtName = rootView.findViewById(R.id.txtName);
        this.txtViews = rootView.findViewById(R.id.txtViews);
        this.txtLikes = rootView.findViewById(R.id.txtLikes);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSkinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false applies the parent's LayoutParams to the
        // root without adding it. The returned root is then the LinearLayout being cast.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_skin, parent, false);
        // Only when asked is the root added here. A RecyclerView adapter passes false, because the
        // RecyclerView attaches item views itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSkinBinding(root);
    }
}
