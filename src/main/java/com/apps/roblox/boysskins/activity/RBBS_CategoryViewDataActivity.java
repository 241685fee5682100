/*
 * Shows one skin from a list passed in by intent: its thumbnail, name, view and like counts, a
 * like toggle, a download button, and a two-column grid of the list for jumping to another entry.
 * onCreate builds the shared services, reads the list and index from the intent, then wires the
 * like button and grid, so every later step relies on skinModels and position being set. Likes are
 * stored in the local database and sent to the server, and a successful reply replaces the shown
 * entry and rebuilds the grid. Picking a grid item restarts this screen at the new index.
 */
package com.apps.roblox.boysskins.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LimitedSkinAdapter;

import ads.BaseAdManager;
import ads.NativeAdManager;

import api.ApiError;

import base.BaseActivity;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.database.RBBS_DataBase;
import com.apps.roblox.boysskins.model.RBBS_SkinModel;
import com.bumptech.glide.Glide;

import config.AdConfigManager;
import config.AppConfigStore;
import config.AppPrefs;

import databinding.ActivityCategoryBinding;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import services.Analytics;
import services.SkinApiService;

public class RBBS_CategoryViewDataActivity extends BaseActivity {
    ActivityCategoryBinding binding;
    ArrayList<RBBS_SkinModel> skinModels;
    private RBBS_DataBase database;
    /**
     * Index into skinModels of the skin on show.
     */
    int position;
    private LimitedSkinAdapter adapter;
    /**
     * Cached snapshot of saved skin ids; every database write in this class is followed by a
     * reload so checks against it stay current.
     */
    ArrayList<Integer> likedIds;
    /**
     * Starts true and flips with each like tap; toggleLike uses it to decide whether the opposite
     * write runs.
     */
    boolean suppressToggle = true;

    private void openDownload(View view) {
        Intent intent = new Intent(getApplicationContext(), RBBS_DownloadActivity.class);
        // Passes the whole current entry, including any counts a server reply has put into it.
        intent.putExtra("dataObject", skinModels.get(position));
        startActivity(intent);
    }

    /**
     * Decides by the cached likedIds, not a fresh query. With the flag at its initial true, a tap
     * on an unliked skin adds it, reports Like, clears the flag and returns; the next tap deletes
     * it, reports Unlike and sets the flag back to true.
     */
    private void toggleLike(View view) {
        if (!likedIds.contains(skinModels.get(position).getSkinId())) {
            database.addSkin(skinModels.get(position).getSkinId());
            binding.ivLike.setImageResource(R.drawable.like);
            likedIds = database.getSavedSkinIds();
            sendSkinAction(skinModels.get(position).getSkinId(), "Like");
            // When the flag is false and the add took effect, the add is reversed below without a
            // second report.
            if (suppressToggle || !likedIds.contains(skinModels.get(position).getSkinId())) {
                suppressToggle = false;
                return;
            }
            database.deleteSkin(skinModels.get(position).getSkinId());
            binding.ivLike.setImageResource(R.drawable.dislike);
            likedIds = database.getSavedSkinIds();
        } else {
            database.deleteSkin(skinModels.get(position).getSkinId());
            binding.ivLike.setImageResource(R.drawable.dislike);
            likedIds = database.getSavedSkinIds();
            sendSkinAction(skinModels.get(position).getSkinId(), "Unlike");
            // Only when the flag is still true and the id is still present after the delete is it
            // added back, without another report.
            if (suppressToggle && likedIds.contains(skinModels.get(position).getSkinId())) {
                database.addSkin(skinModels.get(position).getSkinId());
                binding.ivLike.setImageResource(R.drawable.like);
                likedIds = database.getSavedSkinIds();
                suppressToggle = false;
                return;
            }
        }
        suppressToggle = true;
    }

    private void handleBack(View view) {
        onBackPressed();
    }

    private void openInfo(View view) {
        startActivity(new Intent(this, RBBS_InfoActivity.class));
    }

    private void initServices() {
        // These services are static fields on RBBS_PrivacyActivity shared across screens; each is
        // created only if no screen has made it yet, while the database helper is new for each
        // instance.
        if (RBBS_PrivacyActivity.prefs == null) RBBS_PrivacyActivity.prefs = new AppPrefs(this);
        if (RBBS_PrivacyActivity.baseAdManager == null) RBBS_PrivacyActivity.baseAdManager = new BaseAdManager();
        if (RBBS_PrivacyActivity.nativeAdManager == null) RBBS_PrivacyActivity.nativeAdManager = new NativeAdManager();
        if (RBBS_PrivacyActivity.appConfigStore == null) RBBS_PrivacyActivity.appConfigStore = new AppConfigStore(this);
        if (RBBS_PrivacyActivity.adConfigManager == null) RBBS_PrivacyActivity.adConfigManager = new AdConfigManager(this);
        if (RBBS_PrivacyActivity.skinApiService == null) RBBS_PrivacyActivity.skinApiService = new SkinApiService();
        database = new RBBS_DataBase(this);
    }

    private void setupRecyclerView() {
        // The linear manager is replaced by the two-column grid below before layout, so the grid
        // is what shows.
        binding.rvSkins.setLayoutManager(new LinearLayoutManager(this));
        // A tap in the grid calls reopenAt with the tapped index. This method also runs after each
        // successful server reply, building a fresh adapter over the updated list.
        adapter = new LimitedSkinAdapter(this, skinModels, this::reopenAt);
        binding.rvSkins.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        binding.rvSkins.setLayoutManager(layoutManager);
    }

    private void setupAds() {
        try {
            // Hides the container without loading when native ads are off or premium is bought.
            if (!RBBS_PrivacyActivity.appConfigStore.isNativeAdEnabled() || RBBS_PrivacyActivity.appConfigStore.isPremiumPurchased()) {
                binding.nativeAdContainer.setVisibility(View.GONE);
                return;
            }
            NativeAdManager manager = RBBS_PrivacyActivity.nativeAdManager;
            if (manager == null) return;
            try {
                String adId = RBBS_PrivacyActivity.appConfigStore.getNativeAdId();
                // A null id throws here; like any load failure it is logged, wrapped and rethrown
                // to the outer catch, which logs again, so the screen still opens.
                Objects.requireNonNull(adId);
                manager.loadNativeAd(this, adId, binding.nativeAdContainer, R.layout.ad_shimmer_layout_small, new NativeAdManager.NativeAdLoadListener() {
                    @Override
                    public void onAdFailed(String message) {
                        Log.e("CategoryViewDataActivity", "onAdFailed: " + message);
                    }

                    @Override
                    public void onAdLoaded(String message) {
                        Log.e("CategoryViewDataActivity", "onAdLoaded: " + message);
                        // Showing starts only once loading succeeds, into the same container, with
                        // two small layouts passed for the ad formats.
                        RBBS_PrivacyActivity.nativeAdManager.showNativeAd(RBBS_CategoryViewDataActivity.this, binding.nativeAdContainer, R.layout.ad_native_google_small, R.layout.ad_native_facebook_small, new NativeAdManager.NativeAdShowListener() {
                            @Override
                            public void onAdShowed(String message) {
                                Log.e("CategoryViewDataActivity", "onAdShowed: " + message);
                            }

                            @Override
                            public void onAdFailedToShow(String message) {
                                Log.e("CategoryViewDataActivity", "onAdFailedToShow: " + message);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                Log.e("CategoryViewDataActivity", "loadNativeAd: " + e.getMessage());
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            Log.e("CategoryViewDataActivity", "setupAds: " + e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindSkinDetails() {
        // The intent must carry the list and a valid index; a missing list or out-of-range index
        // fails on the first get below. Position defaults to 0.
        skinModels = (ArrayList<RBBS_SkinModel>) getIntent().getSerializableExtra("skinModelArrayList");
        position = getIntent().getIntExtra("position", 0);
        // The premium icon shows only when the button is enabled in config and premium is not yet
        // bought.
        if (RBBS_PrivacyActivity.appConfigStore.isPremiumButtonEnabled() && !RBBS_PrivacyActivity.appConfigStore.isPremiumPurchased()) {
            binding.ivPremium.setVisibility(View.VISIBLE);
            binding.ivPremium.setOnClickListener(this::openPremium);
        } else {
            binding.ivPremium.setVisibility(View.GONE);
        }
        Glide.with(getApplicationContext()).load(skinModels.get(position).getSkinThumbnail()).into(binding.ivSkinThumbnail);
        binding.tvSkinName.setText(skinModels.get(position).getSkinName());
        // Marquee scrolling runs only while the view is selected, so long names scroll instead of
        // being cut off.
        binding.tvSkinName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.tvSkinName.setSelected(true);
        binding.tvSkinViews.setText(skinModels.get(position).getSkinViews());
        binding.tvSkinLikes.setText(skinModels.get(position).getSkinLikes());
        binding.btnDownload.setOnClickListener(this::openDownload);
    }

    private void sendSkinAction(int skinId, String action) {
        RBBS_PrivacyActivity.skinApiService.updateSkinStatus(this,skinId, action, new SkinApiService.SkinApiCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // Only a message equal to success, ignoring case and surrounding spaces,
                    // updates the screen; any other message is dropped without a log.
                    if (message.trim().equalsIgnoreCase("success")) {
                        // Takes the first element of data as the refreshed record; a missing field
                        // throws JSONException, which is logged and leaves the old entry in place.
                        JSONObject dataJSONObject = jsonObject.getJSONArray("data").getJSONObject(0);
                        int catSkinId = dataJSONObject.getInt("skin_id");
                        String catSkinName = dataJSONObject.getString("skin_name");
                        String catSkinThumbnail = dataJSONObject.getString("skin_thumbnail");
                        String catSkinBundle = dataJSONObject.getString("skin_bundle");
                        String catSkinDownloads = dataJSONObject.getString("skin_downloads");
                        String catSkinLikes = dataJSONObject.getString("skin_likes");
                        String catSkinViews = dataJSONObject.getString("skin_views");
                        String catSkinType = dataJSONObject.getString("skin_type");
                        // Replaces the entry in place, so later downloads and reopenAt carry the
                        // server counts.
                        skinModels.set(position, new RBBS_SkinModel(catSkinId, catSkinName, catSkinThumbnail, catSkinBundle, catSkinDownloads, catSkinLikes, catSkinViews, catSkinType));
                        binding.tvSkinViews.setText(skinModels.get(position).getSkinViews());
                        binding.tvSkinLikes.setText(skinModels.get(position).getSkinLikes());
                        setupRecyclerView();
                    }
                } catch (JSONException e) {
                    Log.e("CategoryViewDataActivity", "response: "+e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                Log.e("CategoryViewDataActivity", "failure: "+error.getMessage());
            }
        });
    }

    private void setupLikeButton() {
        try {
            likedIds = database.getSavedSkinIds();
            // The icon is set only when liked; otherwise it is left unchanged.
            if (likedIds.contains(skinModels.get(position).getSkinId())) {
                binding.ivLike.setImageResource(R.drawable.like);
            }
            binding.ivLike.setOnClickListener(this::toggleLike);
        } catch (Exception e) {
            Log.e("CategoryViewDataActivity", "setupLikeButton: " + e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupClickListeners() {
        binding.tvTitle.setText("Skin");
        binding.ivBack.setOnClickListener(this::handleBack);
        binding.ivInfo.setOnClickListener(this::openInfo);
    }

    private void reopenAt(int pos) {
        Intent intent = new Intent(this, RBBS_CategoryViewDataActivity.class);
        // Passes the current list, including entries updated by the server, and finishes this
        // instance so back does not return to the previous skin.
        intent.putExtra("skinModelArrayList", skinModels);
        intent.putExtra("position", pos);
        startActivity(intent);
        finish();
    }

    private void openPremium(View view) {
        Intent intent = new Intent(this, RBBS_PremiumActivity.class);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Analytics.Companion.logScreen(this, "category_view_data_activity");
        // Order matters: services come first because setupAds and bindSkinDetails read the shared
        // config store, and bindSkinDetails must precede the like button and grid, which read
        // skinModels and position.
        initServices();
        setupAds();
        bindSkinDetails();
        setupLikeButton();
        setupRecyclerView();
        setupClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads liked ids and refreshes the grid with unlocked ids, so changes saved while this
        // screen was in the background show on return.
        likedIds = database.getSavedSkinIds();
        adapter.updateData(database.getUnlockedSkinIds(), skinModels);
    }
}
