/*
 * Opens three screens whose View fields are filled by a binding step and drives a few clicks on
 * each. It checks that every such field is set after setup and null again after destroy, and that
 * each click shows the expected state or started intent. click idles the main looper after every
 * tap so that posted work finishes before the next step. No backend is started here, and
 * TestActivity only has to open.
 */
package com.lormetra.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lormetra.chat.AppTestSupport;
import com.lormetra.chat.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BoundScreensTest {

    @After
    public void runPosted() {
        // lets ButterKnife re-enable its shared click debounce
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every field that the screen's binding assigns, set or cleared. */
    private static void assertBound(Activity activity, boolean bound) throws Exception {
        // Only fields declared on the activity's own class and typed as View or a subclass are
        // checked, and each failure message names the field. Any such field outside the binding
        // would break the cleared check.
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertEquals(field.getName(), bound, field.get(activity) != null);
            }
        }
    }

    /**
     * Idling after the tap lets posted work run before the next assertion or click.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyVerifyPicksImagesAndTogglesAgreement() throws Exception {
        ActivityController<ApplyVerifyOneActivity> controller = Robolectric.buildActivity(ApplyVerifyOneActivity.class).setup();
        ApplyVerifyOneActivity activity = controller.get();
        assertBound(activity, true);
        // Tapping the agreement text selects it.
        click(activity, R.id.agree_tv);
        assertTrue(activity.findViewById(R.id.agree_tv).isSelected());
        click(activity, R.id.self_iv);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An absolute file URI lets the picked image load from disk whatever the working
        // directory.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/data/img/photo_1.png").getAbsoluteFile())));
        assertTrue(AppTestSupport.waitFor(() -> activity.mSelfIv.getDrawable() != null));
        // Only the picked slot gets the image; the head slot stays empty.
        assertNull(activity.mHeadImgIv.getDrawable());
        controller.destroy();
        assertBound(activity, false);
    }

    @Test
    public void audioChatAnswersTogglesAndHangsUp() throws Exception {
        // actor_id 1003 comes back on the report screen's intent.
        ActivityController<AudioChatActivity> controller = Robolectric.buildActivity(AudioChatActivity.class,
                new Intent().putExtra("actor_id", 1003)).setup();
        AudioChatActivity activity = controller.get();
        assertBound(activity, true);
        // Answering hides the answer and left hang-up buttons and shows the middle action row.
        click(activity, R.id.answer_tv);
        assertEquals(View.GONE, activity.mAnswerTv.getVisibility());
        assertEquals(View.GONE, activity.mLeftHangUpTv.getVisibility());
        assertEquals(View.VISIBLE, activity.mMiddleActionLl.getVisibility());
        click(activity, R.id.mute_tv);
        assertTrue(activity.muteTv.isSelected());
        click(activity, R.id.report_tv);
        assertEquals(1003, shadowOf(activity).getNextStartedActivity().getIntExtra("actor_id", 0));
        // The middle hang-up ends the call by finishing the activity.
        click(activity, R.id.middle_hang_up_tv);
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertBound(activity, false);
    }

    @Test
    public void bigHouseCloses() throws Exception {
        ActivityController<BigHouseActivity> controller = Robolectric.buildActivity(BigHouseActivity.class).setup();
        BigHouseActivity activity = controller.get();
        assertBound(activity, true);
        // Share must not close the screen; only the close button finishes it.
        click(activity, R.id.share_iv);
        assertFalse(activity.isFinishing());
        click(activity, R.id.live_close_iv);
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertBound(activity, false);
    }

    @Test
    public void testActivityOpens() {
        assertNotNull(Robolectric.setupActivity(TestActivity.class).findViewById(android.R.id.content));
    }
}
