/*
 * Binds the full skin list into a RecyclerView with no row cap. Each row shows a Glide thumbnail,
 * the name, like and view counts, a heart set from saved ids read from the database, and a lock
 * badge decided by prefs flags and unlockedIds. The constructor loads saved ids once. updateData
 * replaces the skins and unlocked ids, reloads saved ids and redraws every row, and clicks reach
 * the listener as adapter positions.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.util.List;

import databinding.ItemSkinBinding;

/**
 * Full skin list. The heart shows saved state, and the lock badge follows prefs and unlockedIds.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinViewHolder> {
    private final Context context;
    private final SkinAdapter.SkinClickListener listener;
    /**
     * Typed as List but filled only from ArrayList arguments; stored by reference, not copied.
     */
    private List<RBBS_SkinModel> skins;
    private ArrayList<Integer> savedSkinIds;

    private ArrayList<Integer> unlockedIds;

    public SkinAdapter(Context context, ArrayList<RBBS_SkinModel> skins, SkinAdapter.SkinClickListener listener) {
        this.context = context;
        this.skins = skins;
        this.listener = listener;
        this.savedSkinIds = new RBBS_DataBase(context).getSavedSkinIds();
    }

    private void onItemClick(int position, View v) {
        this.listener.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind runs until a list is supplied.
        return this.skins != null ? this.skins.size() : 0;
    }

    /**
     * unlockedIds stays null until updateData. A bind that reaches this while not everything is
     * unlocked needs it set first.
     */
    private boolean isUnlocked(int position) {
        if (!RBBS_PrivacyActivity.prefs.isAllUnlocked()) {
            return unlockedIds.contains(skins.get(position).getSkinId());
        }
        return true;
    }

    @Override
    public void onBindViewHolder(SkinAdapter.SkinViewHolder holder, final int position) {
        // Hearts reflect saved ids as of the constructor or the last updateData, not the live
        // database.
        if (savedSkinIds.contains(this.skins.get(position).getSkinId())) {
            holder.binding.imgLike.setImageResource(R.drawable.like);
        } else {
            holder.binding.imgLike.setImageResource(R.drawable.dislike);
        }
        if (RBBS_PrivacyActivity.prefs.isLockAlwaysShown()) {
            // Free skins, matched after trimming and ignoring case, branch away here, so only paid
            // skins ever reach isUnlocked.
            if (!skins.get(position).getSkinType().trim().equalsIgnoreCase("Free")) {
                if (isUnlocked(position) || RBBS_PrivacyActivity.prefs.isAllUnlocked()) {
                    holder.binding.imgLock.setVisibility(View.GONE);
                } else {
                    holder.binding.imgLock.setVisibility(View.VISIBLE);
                }
            } else {
                holder.binding.imgLock.setVisibility(View.GONE);
            }
        } else {
            // With the always-shown flag off, the badge is visible only if enabled and active are
            // both true and the skin is paid and not unlocked. For example, enabled true with
            // active false hides it.
            if (RBBS_PrivacyActivity.prefs.isLockEnabled() && RBBS_PrivacyActivity.prefs.isLockActive()) {
                if (!skins.get(position).getSkinType().trim().equalsIgnoreCase("Free")) {
                    if (isUnlocked(position) || RBBS_PrivacyActivity.prefs.isAllUnlocked()) {
                        holder.binding.imgLock.setVisibility(View.GONE);
                    } else {
                        holder.binding.imgLock.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.binding.imgLock.setVisibility(View.GONE);
                }
            } else {
                holder.binding.imgLock.setVisibility(View.GONE);
            }
        }

        Glide.with(this.context).load(this.skins.get(position).getSkinThumbnail()).into(holder.binding.imgThumbnail);
        holder.binding.txtName.setText(this.skins.get(position).getSkinName());
        holder.binding.txtLikes.setText(this.skins.get(position).getSkinLikes());
        holder.binding.txtViews.setText(this.skins.get(position).getSkinViews());
        // The lambda captures the bind-time index and passes it to the listener unchanged.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }


    @Override
    public SkinAdapter.SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkinAdapter.SkinViewHolder(ItemSkinBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    public interface SkinClickListener {
        void onItemClick(int position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<RBBS_SkinModel> skins, ArrayList<Integer> unlockedIds) {
        this.skins = skins;
        this.unlockedIds = unlockedIds;
        // Reloading here keeps hearts in step with saves made elsewhere since the adapter was
        // built.
        this.savedSkinIds = new RBBS_DataBase(context).getSavedSkinIds();
        this.notifyDataSetChanged();
    }

    public static class SkinViewHolder extends RecyclerView.ViewHolder {
        ItemSkinBinding binding;

        public SkinViewHolder(ItemSkinBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
