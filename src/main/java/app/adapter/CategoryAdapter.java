/*
 * Binds skin rows into a RecyclerView grid. Each row gets a Glide thumbnail, the name, like and
 * view counts, a heart chosen by whether the skin id is in the saved-id list from the database,
 * and a lock badge decided by shared prefs flags plus the unlocked-id list. setSkins swaps the row
 * data, and setUnlockedIds refreshes both unlocked and saved ids before a full redraw. Taps reach
 * the listener as a plain adapter position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.activity.RBBS_PrivacyActivity;
import com.apps.roblox.boysskins.database.RBBS_DataBase;
import com.apps.roblox.boysskins.model.RBBS_SkinModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import databinding.ItemSkinBinding;

/**
 * Skin grid. Each row shows a saved heart from savedSkinIds and a lock badge that depends on prefs
 * and unlockedIds.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * The listener gets only the adapter position, not the skin model.
     */
    private final CategoryClickListener listener;
    private final Context context;
    private ArrayList<RBBS_SkinModel> skins;
    private ArrayList<Integer> savedSkinIds;

    /**
     * Held by reference, so later changes to the passed list show up at the next bind.
     */
    private ArrayList<Integer> unlockedIds;

    public CategoryAdapter(Context context, CategoryClickListener listener) {
        this.context = context;
        this.skins = new ArrayList<>();
        this.listener = listener;
        // Saved ids are read here and again on each setUnlockedIds.
        this.savedSkinIds = new RBBS_DataBase(context).getSavedSkinIds();
    }

    private void onItemClick(int position, View v) {
        this.listener.onItemClick(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSkins(ArrayList<RBBS_SkinModel> skins) {
        // The list is kept by reference, not copied, and notifyDataSetChanged redraws every row
        // because no per-item difference is computed.
        this.skins = skins;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.skins != null ? this.skins.size() : 0;
    }

    /**
     * A skin is unlocked when all skins are unlocked or its id is in unlockedIds. setUnlockedIds
     * must run before any bind that reaches this while not everything is unlocked.
     */
    private boolean isUnlocked(int position) {
        if (!RBBS_PrivacyActivity.prefs.isAllUnlocked()) {
            return unlockedIds.contains(skins.get(position).getSkinId());
        }
        return true;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Hearts follow savedSkinIds as last loaded, so a save made on another screen shows only
        // after the next setUnlockedIds.
        if (savedSkinIds.contains(this.skins.get(position).getSkinId())) {
            holder.binding.imgLike.setImageResource(R.drawable.like);
        } else {
            holder.binding.imgLike.setImageResource(R.drawable.dislike);
        }

        try {
            // Hide the lock badge for free or unlocked skins
            if (RBBS_PrivacyActivity.prefs.isLockAlwaysShown()) {
                // The type check trims and ignores case, so " free " counts as free.
                // Short-circuiting means free skins never reach isUnlocked or unlockedIds.
                if (skins.get(position).getSkinType().trim().equalsIgnoreCase("Free") ||
                    isUnlocked(position) ||
                    RBBS_PrivacyActivity.prefs.isAllUnlocked()
                ) {
                    holder.binding.imgLock.setVisibility(View.GONE);
                } else {
                    holder.binding.imgLock.setVisibility(View.VISIBLE);
                }
            } else {
                // With the always-shown flag off, the badge can appear only when both the enabled
                // and active flags are true; every other combination hides it on every row.
                if (RBBS_PrivacyActivity.prefs.isLockEnabled() && RBBS_PrivacyActivity.prefs.isLockActive()) {
                    if (skins.get(position).getSkinType().trim().equalsIgnoreCase("Free") ||
                        isUnlocked(position) ||
                        RBBS_PrivacyActivity.prefs.isAllUnlocked()
                    ) {
                        holder.binding.imgLock.setVisibility(View.GONE);
                    } else {
                        holder.binding.imgLock.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.binding.imgLock.setVisibility(View.GONE);
                }
            }

            Glide.with(this.context).load(this.skins.get(position).getSkinThumbnail()).into(holder.binding.imgThumbnail);
            holder.binding.txtName.setText(this.skins.get(position).getSkinName());
            holder.binding.txtLikes.setText(this.skins.get(position).getSkinLikes());
            holder.binding.txtViews.setText(this.skins.get(position).getSkinViews());
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        } catch (Exception ex) {
            Log.e("CategoryAdapter", "onBindViewHolder: " + ex.getMessage());
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ItemSkinBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setUnlockedIds(ArrayList<Integer> unlockedIds) {
        this.unlockedIds = unlockedIds;
        // Reloading here lets a heart change made elsewhere appear when the caller next refreshes
        // the unlocked ids.
        this.savedSkinIds = new RBBS_DataBase(context).getSavedSkinIds();
        notifyDataSetChanged();
    }

    public interface CategoryClickListener {
        void onItemClick(int position);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ItemSkinBinding binding;

        public CategoryViewHolder(ItemSkinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
