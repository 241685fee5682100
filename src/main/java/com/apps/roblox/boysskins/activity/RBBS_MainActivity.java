/*
 * Builds the home screen from two independent requests to the skin server, one for skins and one
 * for banners, both sent through the SkinApiService that the launcher stored. Each answer arrives
 * on the main thread, where an Answer subclass parses it and then fills either the grid adapter or
 * a new banner pager adapter. The unlocked ids are pushed to the grid on every resume. A tap on a
 * cell sends the whole skin list and the tapped position to the detail screen.
 */
package com.apps.roblox.boysskins.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import api.ApiError;

import app.adapter.BannerPagerAdapter;
import app.adapter.CategoryAdapter;

import base.BaseActivity;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.database.RBBS_DataBase;
import com.apps.roblox.boysskins.model.RBBS_BannerModel;
import com.apps.roblox.boysskins.model.RBBS_SkinModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.SkinApiService;

/**
 * Home: banners and the skin grid, both loaded from the skin server.
 */
public class RBBS_MainActivity extends BaseActivity {
    /**
     * Filled when the skins answer arrives and handed to the adapter. It is an ArrayList so that
     * it can go into the detail intent as a Serializable extra.
     */
    private final ArrayList<RBBS_SkinModel> skins = new ArrayList<>();
    private CategoryAdapter adapter;
    private RBBS_DataBase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        database = new RBBS_DataBase(this);
        adapter = new CategoryAdapter(this, this::openSkin);
        RecyclerView grid = findViewById(R.id.rvSkins);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(adapter);
        // Reads the static field, so RBBS_PrivacyActivity.onCreate must already have run in this
        // process; until then the field is null.
        RBBS_PrivacyActivity.skinApiService.getSkins(this, new Answer() {
            @Override
            void read(String response) throws JSONException {
                skins.addAll(RBBS_SkinModel.listFromJson(response));
                adapter.setSkins(skins);
            }
        });
        RBBS_PrivacyActivity.skinApiService.getBanners(this, new Answer() {
            @Override
            void read(String response) throws JSONException {
                ArrayList<RBBS_BannerModel> banners = new ArrayList<>();
                // Each entry needs both banner_image and banner_url. A missing key throws, Answer
                // logs it, and no banner adapter is set.
                JSONArray data = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    banners.add(new RBBS_BannerModel(data.getJSONObject(i).getString("banner_image"), data.getJSONObject(i).getString("banner_url")));
                }
                ((ViewPager) findViewById(R.id.bannerPager)).setAdapter(new BannerPagerAdapter(RBBS_MainActivity.this, banners));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so ids unlocked while another screen was in front
        // reach the grid when the user comes back.
        adapter.setUnlockedIds(database.getUnlockedSkinIds());
    }

    private void openSkin(int position) {
        Intent intent = new Intent(this, RBBS_CategoryViewDataActivity.class);
        intent.putExtra("skinModelArrayList", skins);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Reads a skin server answer; a failure or an unreadable answer is logged and shows nothing.
     */
    private abstract static class Answer implements SkinApiService.SkinApiCallback {
        /**
         * Subclasses parse the body here. Any JSONException is caught in onSuccess and logged
         * instead of reaching the caller.
         */
        abstract void read(String response) throws JSONException;

        @Override
        public void onSuccess(String response) {
            try {
                read(response);
            } catch (JSONException e) {
                Log.e("MainActivity", "response: " + e.getMessage());
            }
        }

        @Override
        public void onFailure(ApiError error) {
            Log.e("MainActivity", "failure: " + error.getMessage());
        }
    }
}
