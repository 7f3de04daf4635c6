/*
 * Drives EditUserInfoActivity under Robolectric against the shared TestServer. Each test first
 * logs in over HTTP and seeds a profile, so the screen loads known values. Helpers call the
 * server's feed/api endpoints with OkHttp and parse each reply as a JSON object; open then waits
 * for the seeded signature to appear, which marks the load as done. Each test uses its own mobile
 * number, so one test's account state never mixes with another's. The tests drive the screen
 * through clicks, wheel taps and faked activity results, then check the screen, the record read
 * back from the server, the EventBus post and a Parcel round trip.
 */
package com.pet.cnn.ui.setting.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.ui.setting.mascot.MascotInfoActivity;
import com.pet.cnn.ui.setting.userinfo.editsignature.EditSignatureActivity;
import com.pet.cnn.util.download.ImageUploadDownloadManager;
import com.pet.cnn.widget.CommonKeyboardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Profile editing against the stubs/ server: each field changed on the screen and
 * saved, then read back from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    private static JsonObject call(Request.Builder request) throws IOException {
        // try-with-resources closes the response; the body must be a JSON object, or
        // getAsJsonObject throws and the test fails.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static String url(String path) {
        // For example, url("memberInfo/use/getMemberInfo") gives baseUrl() followed by
        // "feed/api/memberInfo/use/getMemberInfo".
        return TestServer.get().baseUrl() + "feed/api/" + path;
    }

    /** Logs in by SMS code on the server, as the login screen does, and keeps the login as it does. */
    static String logIn(String mobile) throws IOException {
        // Asks the server to send a code to the number with an empty validCodeKey; the key for
        // that code comes back in the reply's message field.
        String key = call(new Request.Builder().url(url("v4/common/loginSmsValidCode"))
                .post(new FormBody.Builder().add("mobile", mobile).add("validCodeKey", "").build())).get("message").getAsString();
        // Submits the code the server last recorded for this number together with that key, the
        // same pair the login screen would send.
        JsonObject result = call(new Request.Builder().url(url("v4/login/submitBySmsValidCode")).post(new FormBody.Builder()
                .add("memberName", mobile).add("validCodeKey", key).add("validCodeValue", TestServer.get().lastSmsCode(mobile)).build()))
                .getAsJsonObject("result");
        String token = result.get("token").getAsString();
        // Storing the token and member id in UserInfoManager makes the activity's own requests go
        // out as this user.
        UserInfoManager.getInstance().updateToken(token);
        UserInfoManager.getInstance().updateUserId(result.getAsJsonObject("memberInfo").get("id").getAsString());
        return token;
    }

    static JsonObject member(String token) throws IOException {
        // The token travels in the X-Access-Token header, and only the reply's result object is
        // returned.
        return call(new Request.Builder().url(url("memberInfo/use/getMemberInfo")).header("X-Access-Token", token)).getAsJsonObject("result");
    }

    private static void update(String token, String json) throws IOException {
        // The reply is parsed but not checked, so a failed update only shows up later, when a
        // test's own assertions fail.
        call(new Request.Builder().url(url("memberInfo/use/update")).header("X-Access-Token", token)
                .post(RequestBody.create(json, MediaType.get("application/json"))));
    }

    private static EditUserInfoActivity open() {
        return openController().get();
    }

    private static ActivityController<EditUserInfoActivity> openController() {
        // setup() takes the activity through create, start and resume, and visible() then makes
        // its window visible.
        ActivityController<EditUserInfoActivity> controller = Robolectric.buildActivity(EditUserInfoActivity.class).setup().visible();
        // Every test seeds the signature 旧的签名 before opening, so its appearance shows that the
        // profile has arrived from the server.
        HomeHost.await(() -> text(controller.get(), R.id.editUserInfoSignature).equals("旧的签名"));
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CommonKeyboardDialog nicknameDialog(EditUserInfoActivity activity) {
        activity.findViewById(R.id.editUserInfoName).performClick();
        // Idling the main looper runs the work posted by the click, so the dialog fragment is
        // committed before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when no dialog fragment was shown under that tag.
        return (CommonKeyboardDialog) activity.getSupportFragmentManager().findFragmentByTag("common_keyboard");
    }

    private static List<WheelView> wheels(View view, List<WheelView> found) {
        // Walks the tree depth-first and collects visible WheelViews in child order; hidden wheels
        // are skipped, so index 0 is the first one shown.
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps a wheel at its top (the item above the selected one) or its bottom (the one below). */
    private static void tap(WheelView wheel, boolean below) {
        // Touches 1 px inside the top or bottom edge at x = 10, which lands on the neighbouring
        // item rather than the selected one.
        float y = below ? wheel.getHeight() - 1 : 1;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The up event comes 50 ms after the down at the same point, so the gesture is a short
        // press with no movement.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    public static class Posted {
        /**
         * Collects every ResultModel posted while it is registered; the first test expects exactly
         * one.
         */
        final List<MetaUserInfoModel.ResultModel> models = new ArrayList<>();

        @Subscribe
        public void onEvent(MetaUserInfoModel.ResultModel model) {
            models.add(model);
        }
    }

    @Test
    public void changesEachFieldAndSavesThemOnTheServerWithTheUploadedAvatar() throws Exception {
        String token = logIn("13800009001");
        // Sex 1 is the value the Man option matches in the save-button test, and the signature is
        // what open waits for.
        update(token, "{\"signature\":\"旧的签名\",\"sex\":1}");
        EditUserInfoActivity activity = open();
        TextView save = activity.findViewById(R.id.titleRight);
        assertEquals("用户9001", text(activity, R.id.editUserInfoName));
        // Save starts disabled because nothing yet differs from the server's profile.
        assertFalse(save.isEnabled());

        CommonKeyboardDialog keyboard = nicknameDialog(activity);
        ((TextView) keyboard.getDialog().findViewById(R.id.et_commentDialog)).setText("星际旅人");
        keyboard.getDialog().findViewById(R.id.tv_sendMsg).performClick();
        assertEquals("星际旅人", text(activity, R.id.editUserInfoName));
        assertTrue(save.isEnabled());

        activity.findViewById(R.id.editUserInfoGirl).performClick();

        activity.findViewById(R.id.editUserInfoBirthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog birthday = ShadowDialog.getLatestDialog();
        // One tap above moves the first wheel up one item; only the date's format is checked, and
        // the exact date is later compared with the server's copy.
        tap(wheels(birthday.getWindow().getDecorView(), new ArrayList<>()).get(0), false);
        birthday.findViewById(R.id.tv_finish).performClick();
        String born = text(activity, R.id.editUserInfoBirthday);
        assertTrue(born, born.matches("\\d{4}年 \\d{2}月 \\d{2}日"));

        activity.findViewById(R.id.editUserInfoArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog area = ShadowDialog.getLatestDialog();
        List<WheelView> areaWheels = wheels(area.getWindow().getDecorView(), new ArrayList<>());
        // Two taps below on the first wheel and one below on the second move down three and one
        // items; the assertion below pins the pair that results.
        tap(areaWheels.get(0), true);
        tap(areaWheels.get(0), true);
        tap(areaWheels.get(1), true);
        area.findViewById(R.id.tv_finish).performClick();
        assertEquals("广东省 深圳市", text(activity, R.id.editUserInfoArea));

        activity.findViewById(R.id.editUserInfoSignatureRelative).performClick();
        // The signature screen is started for a result and gets the current signature as an extra;
        // the test builds that activity itself from the same intent.
        Intent signatureIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("旧的签名", signatureIntent.getStringExtra("signature"));
        ActivityController<EditSignatureActivity> signature = Robolectric.buildActivity(EditSignatureActivity.class, signatureIntent).setup();
        ((TextView) signature.get().findViewById(R.id.editSignatureText)).setText("新的签名");
        signature.get().findViewById(R.id.titleRight).performClick();
        // Hands EditSignatureActivity's result code and intent to the editing screen as if the
        // started activity had returned.
        shadowOf(activity).receiveResult(signatureIntent, shadowOf(signature.get()).getResultCode(), shadowOf(signature.get()).getResultIntent());
        signature.destroy();
        assertEquals("新的签名", text(activity, R.id.editUserInfoSignature));

        // The mascot screen hands back the cropped picture (MascotInfoActivityTest plays that part).
        activity.findViewById(R.id.editUserInfoIcon).performClick();
        Intent mascotIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MascotInfoActivity.class.getName(), mascotIntent.getComponent().getClassName());
        // Writes a 20×20 JPEG at the path and file name the upload uses, and keeps its bytes to
        // compare with the copy the server serves.
        File cropped = new File(ImageUploadDownloadManager.getInstance().getRootPath(), "1head_portrait_crop.jpg");
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] picture = Files.readAllBytes(cropped.toPath());
        // The result carries the file's URI with RESULT_OK, standing in for the mascot screen's
        // crop.
        shadowOf(activity).receiveResult(mascotIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));

        Posted posted = new Posted();
        // The subscriber is registered only around the save and removed in finally, so a failed
        // wait leaves nothing on the default bus for later tests.
        EventBus.getDefault().register(posted);
        try {
            save.performClick();
            // The activity finishes once saving has gone through, and only then is the server read
            // back.
            HomeHost.await(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(posted);
        }

        JsonObject member = member(token);
        assertEquals("星际旅人", member.get("nickName").getAsString());
        // Choosing Girl was saved as sex 2.
        assertEquals(2, member.get("sex").getAsInt());
        assertEquals(born, member.get("birthday").getAsString());
        assertEquals("广东省", member.get("province").getAsString());
        assertEquals(440000, member.get("provinceCode").getAsInt());
        assertEquals("深圳市", member.get("city").getAsString());
        assertEquals(440300, member.get("cityCode").getAsInt());
        assertEquals("新的签名", member.get("signature").getAsString());
        String avatar = member.get("avatar").getAsString();
        // The avatar is stored under media/image/user/ with the cropped file's name, and its
        // downloaded bytes must equal the written ones exactly.
        assertEquals(TestServer.get().baseUrl() + "media/image/user/1head_portrait_crop.jpg", avatar);
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
        // The save posts exactly one model, and it carries the new nickname and the avatar URL the
        // server returned.
        assertEquals(1, posted.models.size());
        assertEquals("星际旅人", posted.models.get(0).nickName);
        assertEquals(avatar, posted.models.get(0).avatar);
    }

    @Test
    public void saveIsEnabledOnlyWhileTheProfileDiffersFromTheServers() throws Exception {
        String token = logIn("13800009002");
        update(token, "{\"signature\":\"旧的签名\",\"sex\":1}");
        EditUserInfoActivity activity = open();
        View save = activity.findViewById(R.id.titleRight);

        activity.findViewById(R.id.editUserInfoGirl).performClick();
        // One change enables Save; choosing Man again matches the seeded sex 1, so Save turns off
        // once more.
        assertTrue(save.isEnabled());
        activity.findViewById(R.id.editUserInfoMan).performClick();
        assertFalse(save.isEnabled());
    }

    @Test
    public void theNicknameKeepsTwelveCharactersWithoutSpacesOrEmojiAndMustNotBeEmpty() throws Exception {
        logIn("13800009003");
        update(UserInfoManager.getInstance().getToken(), "{\"signature\":\"旧的签名\"}");
        EditUserInfoActivity activity = open();

        CommonKeyboardDialog keyboard = nicknameDialog(activity);
        TextView edit = keyboard.getDialog().findViewById(R.id.et_commentDialog);
        edit.setText("abcdefghijklmnop");
        // Sixteen letters are cut to the first twelve, and the counter reads 12/12.
        assertEquals("abcdefghijkl", edit.getText().toString());
        assertEquals("12/12", ((TextView) keyboard.getDialog().findViewById(R.id.tv_limit)).getText().toString());
        edit.setText("星 际\uD83D\uDE00旅人");
        // The space and the surrogate pair are removed, leaving only the four other characters.
        assertEquals("星际旅人", edit.getText().toString());

        edit.setText("");
        keyboard.getDialog().findViewById(R.id.tv_sendMsg).performClick();
        // An empty nickname is refused with a toast, the dialog stays open and the name on the
        // screen keeps its last value.
        assertEquals("昵称不能为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv)).getText().toString());
        assertTrue(keyboard.getDialog().isShowing());
        assertNotEquals("", text(activity, R.id.editUserInfoName));
    }

    @Test
    public void aNicknameDialogTheSystemRecreatesClosesAndANewOneSendsAgain() throws Exception {
        logIn("13800009004");
        update(UserInfoManager.getInstance().getToken(), "{\"signature\":\"旧的签名\"}");
        ActivityController<EditUserInfoActivity> controller = openController();
        nicknameDialog(controller.get());

        // Recreating the activity rebuilds it, and the keyboard dialog that was showing is not
        // restored; a new dialog opened on the new instance must still deliver its text.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("common_keyboard"));

        CommonKeyboardDialog keyboard = nicknameDialog(controller.get());
        ((TextView) keyboard.getDialog().findViewById(R.id.et_commentDialog)).setText("星际旅人");
        keyboard.getDialog().findViewById(R.id.tv_sendMsg).performClick();
        assertEquals("星际旅人", text(controller.get(), R.id.editUserInfoName));
    }

    @Test
    public void aProfileReadBackFromAParcelKeepsItsProvinceAndCity() {
        MetaUserInfoModel.ResultModel model = new MetaUserInfoModel.ResultModel();
        model.provinceCode = 440000;
        model.cityCode = 440300;
        model.province = "广东省";
        model.city = "深圳市";
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start, because writing left the position at the end of the data.
        parcel.setDataPosition(0);
        MetaUserInfoModel.ResultModel read = MetaUserInfoModel.ResultModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // assertEquals compares with ResultModel.equals, so the province, city and both codes must
        // all survive the round trip.
        assertEquals(model, read);
    }
}
