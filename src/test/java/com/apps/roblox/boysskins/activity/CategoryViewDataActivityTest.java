/*
 * Tests the detail screen by opening it directly from a built intent, without the launcher, and
 * reading its views through the activity's binding field. Two static service fields are cleared
 * before each test so no instance carries over from another test. Fixture skins alternate between
 * Premium and free types, so lock behaviour differs between neighbouring cells.
 */
package com.apps.roblox.boysskins.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.database.RBBS_DataBase;
import com.apps.roblox.boysskins.model.RBBS_SkinModel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryViewDataActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Static fields outlive a single test in the same process; the other static services are left
     * as they are.
     */
    @Before
    public void clearSharedServices() {
        RBBS_PrivacyActivity.prefs = null;
        RBBS_PrivacyActivity.appConfigStore = null;
    }

    /**
     * Skin i has id i, likes 10*i and views 100*i, all as strings. Even ids get type " free " with
     * spaces and odd ids get "Premium"; for example, skin 2 is free with 20 likes and 200 views.
     */
    static ArrayList<RBBS_SkinModel> skins(int count) {
        ArrayList<RBBS_SkinModel> skins = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            skins.add(new RBBS_SkinModel(i, "Skin " + i, "thumb" + i, "bundle" + i, "0", String.valueOf(10 * i), String.valueOf(100 * i), i % 2 == 0 ? " free " : "Premium"));
        }
        return skins;
    }

    /**
     * Builds the intent the grid would send and runs the activity through its whole start-up
     * before returning it.
     */
    static RBBS_CategoryViewDataActivity open(ArrayList<RBBS_SkinModel> skins, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RBBS_CategoryViewDataActivity.class)
                .putExtra("skinModelArrayList", skins).putExtra("position", position);
        return Robolectric.buildActivity(RBBS_CategoryViewDataActivity.class, intent).setup().get();
    }

    /**
     * Writes straight into the store that AppConfigStore reads. commit makes the value visible
     * before the next open.
     */
    private void setConfig(String key, boolean value) {
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    @Test
    public void showsTheSkinAtPositionAndLogsTheScreen() {
        // Position 1 of three is Skin 2, so the screen shows 200 views and 20 likes.
        RBBS_CategoryViewDataActivity activity = open(skins(3), 1);
        assertEquals("Skin", activity.binding.tvTitle.getText().toString());
        assertEquals("Skin 2", activity.binding.tvSkinName.getText().toString());
        assertEquals("200", activity.binding.tvSkinViews.getText().toString());
        assertEquals("20", activity.binding.tvSkinLikes.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("category_view_data_activity")));
    }

    @Test
    public void relatedGridShowsAtMostTwentyInTwoColumnsAndReopensAtTheTappedSkin() {
        // With 25 skins the related grid still holds only 20 items, in two columns.
        RBBS_CategoryViewDataActivity activity = open(skins(25), 0);
        RecyclerView grid = activity.binding.rvSkins;
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Tapping cell 3 reopens this screen at position 3 with the full 25-skin list and finishes
        // the current one.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RBBS_CategoryViewDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("position", -1));
        assertEquals(25, ((ArrayList<?>) next.getSerializableExtra("skinModelArrayList")).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockBadgeHidesForFreeAndUnlockedSkins() {
        // Skin 3 is marked unlocked by a direct row insert, because RBBS_DataBase has no method
        // that writes that table.
        ContentValues unlocked = new ContentValues();
        unlocked.put("skin_id", 3);
        new RBBS_DataBase(context).getWritableDatabase().insert("unlocked_skins", null, unlocked);
        RecyclerView grid = open(skins(4), 0).binding.rvSkins;
        // Cell 0 is Premium skin 1 and shows the badge. Cell 1 is free skin 2 and cell 2 is
        // unlocked Premium skin 3; both hide it.
        assertEquals(View.VISIBLE, lock(grid, 0));
        assertEquals(View.GONE, lock(grid, 1));
        assertEquals(View.GONE, lock(grid, 2));

        // With lock_active off, even Premium skin 1 hides its badge on a fresh open.
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("lock_active", false).commit();
        assertEquals(View.GONE, lock(open(skins(4), 0).binding.rvSkins, 0));
    }

    private static int lock(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgLock).getVisibility();
    }

    @Test
    public void downloadOpensTheDownloadScreenWithTheSkin() {
        // Position 2 is Skin 3, and the download screen built from the started intent shows that
        // name.
        RBBS_CategoryViewDataActivity activity = open(skins(3), 2);
        activity.binding.btnDownload.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RBBS_DownloadActivity.class.getName(), next.getComponent().getClassName());

        RBBS_DownloadActivity download = Robolectric.buildActivity(RBBS_DownloadActivity.class, next).setup().get();
        assertEquals("Skin 3", ((TextView) download.findViewById(R.id.tvSkinName)).getText().toString());
    }

    @Test
    public void infoOpensTheInfoScreenAndBackCloses() {
        RBBS_CategoryViewDataActivity activity = open(skins(1), 0);
        activity.binding.ivInfo.performClick();
        assertEquals(RBBS_InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumButtonAndNativeAdShowUntilPremiumIsPurchased() {
        // With nothing stored, the premium button shows and the ad container's first child reads
        // "Ad".
        RBBS_CategoryViewDataActivity activity = open(skins(1), 0);
        assertEquals(View.VISIBLE, activity.binding.ivPremium.getVisibility());
        assertEquals("Ad", ((TextView) activity.binding.nativeAdContainer.getChildAt(0)).getText().toString());
        activity.binding.ivPremium.performClick();
        assertEquals(RBBS_PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Only a freshly opened screen is checked after the purchase flag is stored; both the
        // button and the ad container are hidden.
        setConfig("premium_purchased", true);
        activity = open(skins(1), 0);
        assertEquals(View.GONE, activity.binding.ivPremium.getVisibility());
        assertEquals(View.GONE, activity.binding.nativeAdContainer.getVisibility());
    }

    @Test
    public void premiumButtonAndNativeAdFollowTheirSwitches() {
        // Each switch hides its own view even though premium is not purchased.
        setConfig("premium_button_enabled", false);
        setConfig("native_ad_enabled", false);
        RBBS_CategoryViewDataActivity activity = open(skins(1), 0);
        assertEquals(View.GONE, activity.binding.ivPremium.getVisibility());
        assertEquals(View.GONE, activity.binding.nativeAdContainer.getVisibility());
    }
}
