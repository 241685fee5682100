/*
 * Shows at most the first twenty skins in a RecyclerView, binding each row like the other skin
 * lists: Glide thumbnail, text fields, a heart from the saved-id list and a lock badge driven by
 * prefs flags and unlockedIds. updateData swaps both the skins and the unlocked ids, then re-reads
 * saved ids before a full redraw. Taps go to the listener as the adapter position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class LimitedSkinAdapter extends RecyclerView.Adapter<LimitedSkinAdapter.LimitedSkinViewHolder> {
    private ArrayList<Integer> savedSkinIds;
    /**
     * Starts empty rather than null, so before updateData every paid skin counts as locked unless
     * all skins are unlocked.
     */
    private ArrayList<Integer> unlockedIds = new ArrayList<>();
    private Activity activity;
    private ArrayList<RBBS_SkinModel> skins;
    private LimitedSkinClickListener listener;

    public LimitedSkinAdapter(Activity activity, ArrayList<RBBS_SkinModel> skins, LimitedSkinClickListener listener) {
        this.activity = activity;
        this.skins = skins;
        this.listener = listener;
        // Saved ids are read here and again on each updateData.
        this.savedSkinIds = new RBBS_DataBase(activity).getSavedSkinIds();
    }

    private void onItemClick(int position, View v) {
        listener.onItemClick(position);
    }

    private boolean isUnlocked(int position) {
        if (!RBBS_PrivacyActivity.prefs.isAllUnlocked()) {
            return unlockedIds.contains(skins.get(position).getSkinId());
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // Example: 35 skins give 20 rows and 7 skins give 7. Rows past the twentieth are never
        // bound, so positions stay within the first twenty list entries.
        if (skins.size() <= 20) {
            return skins.size();
        } else {
            return 20;
        }
    }

    @Override
    public void onBindViewHolder(LimitedSkinViewHolder holder, int position) {
        if (savedSkinIds.contains(skins.get(position).getSkinId())) {
            holder.binding.imgLike.setImageResource(R.drawable.like);
        } else {
            holder.binding.imgLike.setImageResource(R.drawable.dislike);
        }

        if (RBBS_PrivacyActivity.prefs.isLockAlwaysShown()) {
            // Free is tested first with a trimmed, case-insensitive match, so " FREE " hides the
            // badge without consulting unlockedIds. Only paid skins reach isUnlocked.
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
            // When the badge is not forced on, a paid, locked skin shows it only if both the
            // enabled and active flags are true; any other combination hides it.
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

        Glide.with(activity).load(skins.get(position).getSkinThumbnail()).into(holder.binding.imgThumbnail);
        holder.binding.txtName.setText(skins.get(position).getSkinName());
        holder.binding.txtLikes.setText(skins.get(position).getSkinLikes());
        holder.binding.txtViews.setText(skins.get(position).getSkinViews());
        // Reports the bind-time position, which the twenty-row cap keeps below twenty.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }


    @Override
    public LimitedSkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LimitedSkinViewHolder(ItemSkinBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<Integer> unlockedIds, ArrayList<RBBS_SkinModel> skins) {
        // Both lists are stored by reference, and on the redraw the twenty-row cap is worked out
        // again from the new skins list.
        this.unlockedIds = unlockedIds;
        this.skins = skins;
        this.savedSkinIds = new RBBS_DataBase(activity).getSavedSkinIds();
        this.notifyDataSetChanged();
    }

    public interface LimitedSkinClickListener {
        void onItemClick(int position);
    }

    public static class LimitedSkinViewHolder extends RecyclerView.ViewHolder {
        ItemSkinBinding binding;

        public LimitedSkinViewHolder(ItemSkinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
