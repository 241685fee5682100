/*
 * Drives the launcher and home screens under Robolectric against the local skin server that
 * SkinServerRule starts for each test. Every test sets up the launcher first, because it creates
 * the static services that home reads. Server answers arrive on the main looper, so the home test
 * polls with waitFor until the grid and the banner pager have their children.
 */
package com.apps.roblox.boysskins.activity;

import static com.apps.roblox.boysskins.SkinServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.SkinServerRule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppStartTest {
    @Rule
    public final SkinServerRule server = new SkinServerRule();

    @Test
    public void launchShowsThreeOnboardingPagesAndStartOpensHome() {
        RBBS_PrivacyActivity launcher = Robolectric.setupActivity(RBBS_PrivacyActivity.class);
        ViewPager pager = launcher.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(launcher.getString(R.string.intro_title_first), ((TextView) pager.findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(RBBS_PrivacyActivity.skinApiService);

        launcher.findViewById(R.id.btnStart).performClick();
        assertEquals(RBBS_MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsServerSkinsAndBannersAndOpensThem() throws Exception {
        // Set up only for its side effect of filling the static services that home's onCreate
        // reads.
        Robolectric.setupActivity(RBBS_PrivacyActivity.class);
        RBBS_MainActivity home = Robolectric.setupActivity(RBBS_MainActivity.class);
        RecyclerView grid = home.findViewById(R.id.rvSkins);
        ViewPager banners = home.findViewById(R.id.bannerPager);
        // 5 and 2 are the skin and banner counts the server answers with. waitFor stops after
        // about five seconds, and the asserts below then fail.
        waitFor(() -> grid.getChildCount() == 5 && banners.getChildCount() == 2);

        // Position 1 is the server's Blue Knight, a skin whose lock badge shows.
        View premiumSkin = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Blue Knight", ((TextView) premiumSkin.findViewById(R.id.txtName)).getText().toString());
        assertEquals(View.VISIBLE, premiumSkin.findViewById(R.id.imgLock).getVisibility());
        premiumSkin.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(RBBS_CategoryViewDataActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals(5, ((ArrayList<?>) detail.getSerializableExtra("skinModelArrayList")).size());
        // The detail screen is built from the very intent home started, and its like button is
        // tapped.
        Robolectric.buildActivity(RBBS_CategoryViewDataActivity.class, detail).setup().get().binding.ivLike.performClick();
        SkinLikeTest.leaveAndReturn(home);
        assertEquals(R.drawable.like, SkinLikeTest.gridHeart(grid, 1));

        Set<String> opened = new HashSet<>();
        // Banner order is not checked: the set holds only the URLs that the ACTION_VIEW intents
        // opened.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            opened.add(view.getDataString());
        }
        assertEquals(Set.of("https://example.com/new-skins", "https://example.com/weekly-pick"), opened);
    }
}
