/*
 * Shows one skin's thumbnail and name, both read from the serialized RBBS_SkinModel that the
 * caller put in the intent under "dataObject".
 */
package com.apps.roblox.boysskins.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.model.RBBS_SkinModel;
import com.bumptech.glide.Glide;

/**
 * Shows the skin handed in under "dataObject".
 */
public class RBBS_DownloadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        RBBS_SkinModel skin = (RBBS_SkinModel) getIntent().getSerializableExtra("dataObject");
        // Glide is given the application context, so the image load is tied to the application's
        // lifecycle rather than to this activity's.
        Glide.with(getApplicationContext()).load(skin.getSkinThumbnail()).into((ImageView) findViewById(R.id.ivSkinThumbnail));
        ((TextView) findViewById(R.id.tvSkinName)).setText(skin.getSkinName());
    }
}
