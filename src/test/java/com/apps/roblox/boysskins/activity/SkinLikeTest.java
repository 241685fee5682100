/*
 * Robolectric tests for liking skins on the category view screen against the local test server
 * that SkinServerRule provides. Each test loads skins through SkinApiService, opens the screen on
 * one of them and clicks the heart. It then checks the saved ids in RBBS_DataBase, the heart
 * drawable, the like count text and the activity's model list. The like count changes only after
 * the server answers, so those checks poll with waitFor. The local save and the heart icon are
 * checked at once.
 */
package com.apps.roblox.boysskins.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.apps.roblox.boysskins.SkinServerRule.waitFor;
import static com.apps.roblox.boysskins.activity.CategoryViewDataActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiError;

import com.apps.roblox.boysskins.R;
import com.apps.roblox.boysskins.SkinServerRule;
import com.apps.roblox.boysskins.database.RBBS_DataBase;
import com.apps.roblox.boysskins.model.RBBS_SkinModel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import services.SkinApiService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SkinLikeTest {
    @Rule
    public final SkinServerRule server = new SkinServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearSharedServices() {
        RBBS_PrivacyActivity.prefs = null;
        RBBS_PrivacyActivity.appConfigStore = null;
    }

    private ArrayList<RBBS_SkinModel> serverSkins() throws Exception {
        // A one-element array lets the anonymous callback hand the response out, since captured
        // locals must be effectively final.
        String[] body = new String[1];
        new SkinApiService().getSkins(context, new SkinApiService.SkinApiCallback() {
            @Override
            public void onSuccess(String response) {
                body[0] = response;
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
        waitFor(() -> body[0] != null);
        return RBBS_SkinModel.listFromJson(body[0]);
    }

    private static int heart(RBBS_CategoryViewDataActivity activity) {
        // The Robolectric shadow reports which drawable resource the image was built from, so it
        // can be compared with R.drawable ids.
        return shadowOf(activity.binding.ivLike.getDrawable()).getCreatedFromResId();
    }

    static int gridHeart(RecyclerView grid, int position) {
        return shadowOf(((ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgLike)).getDrawable()).getCreatedFromResId();
    }

    static void leaveAndReturn(Activity activity) {
        getInstrumentation().callActivityOnPause(activity);
        getInstrumentation().callActivityOnResume(activity);
        // Running the main looper lets work posted during resume finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void likeAndUnlikeAreStoredAndCountedByTheServer() throws Exception {
        // Skin at index 1 has id 2 and 17 likes on the server: one click gives 18, a second click
        // gives 17 again.
        RBBS_CategoryViewDataActivity activity = open(serverSkins(), 1);
        assertEquals("17", activity.binding.tvSkinLikes.getText().toString());

        activity.binding.ivLike.performClick();
        // The saved id and the heart change at once, before the server's count arrives.
        assertTrue(new RBBS_DataBase(context).getSavedSkinIds().contains(2));
        assertEquals(R.drawable.like, heart(activity));
        waitFor(() -> activity.binding.tvSkinLikes.getText().toString().equals("18"));
        assertEquals("18", activity.binding.tvSkinLikes.getText().toString());
        assertEquals("18", activity.skinModels.get(1).getSkinLikes());

        activity.binding.ivLike.performClick();
        assertFalse(new RBBS_DataBase(context).getSavedSkinIds().contains(2));
        assertEquals(R.drawable.dislike, heart(activity));
        waitFor(() -> activity.binding.tvSkinLikes.getText().toString().equals("17"));
        assertEquals("17", activity.binding.tvSkinLikes.getText().toString());
    }

    @Test
    public void aNonSuccessAnswerChangesNothing() throws Exception {
        ArrayList<RBBS_SkinModel> skins = serverSkins();
        // Id 99 is not among the server's skins; its like count is "5".
        skins.set(0, new RBBS_SkinModel(99, "Unknown", "", "", "0", "5", "7", "Free"));
        RBBS_CategoryViewDataActivity activity = open(skins, 0);
        RBBS_SkinModel shown = activity.skinModels.get(0);
        activity.binding.ivLike.performClick();
        // Waits until the model is replaced, then asserts the new one equals the old, so the
        // content stayed the same.
        waitFor(() -> activity.skinModels.get(0) != shown);
        assertEquals(shown, activity.skinModels.get(0));
        assertEquals("5", activity.binding.tvSkinLikes.getText().toString());
        leaveAndReturn(activity);
        assertEquals(R.drawable.like, gridHeart(activity.binding.rvSkins, 0));
    }

    private static boolean failureLogged() {
        // Only entries under this tag whose message starts with "failure: " count.
        return ShadowLog.getLogsForTag("CategoryViewDataActivity").stream().anyMatch(log -> log.msg.startsWith("failure: "));
    }

    @Test
    public void anUnreachableServerOrAnErrorStatusReachesOnFailure() throws Exception {
        ArrayList<RBBS_SkinModel> skins = serverSkins();
        // One URL is a missing path on the test server, giving an error status. The other is port
        // 1 on localhost, which is unreachable.
        for (String url : new String[]{server.baseUrl + "missing/", "http://localhost:1/"}) {
            SkinServerRule.pointAppAt(url);
            // The log is cleared each round, so the first round's failure cannot satisfy the
            // second wait.
            ShadowLog.clear();
            RBBS_CategoryViewDataActivity activity = open(skins, 0);
            activity.binding.ivLike.performClick();
            waitFor(SkinLikeTest::failureLogged);
            assertTrue(failureLogged());
            assertEquals("41", activity.binding.tvSkinLikes.getText().toString());
        }
    }
}
