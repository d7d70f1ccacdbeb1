/*
 * Covers the settings screen reached from the Me tab. The tests edit nickname, sex and region and
 * see them saved on the server and on the Me page. They refuse a blank nickname and upload an
 * avatar either picked from the album or taken by camera across a recreation. They also log out.
 * The @Before step logs in, opens Me, then settings, and waits for the nickname, leaving member,
 * me and settings set for every test. Album is registered under the media store authority, so the
 * album query and the camera's scan request are answered by it.
 */
package com.jalsavel.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.LogActivity;
import com.jalsavel.android.activity.usercenter.ImageGridActivity;
import com.jalsavel.android.activity.usercenter.SettingActivity;
import com.jalsavel.android.activity.usercenter.UserCenterActivity;
import com.jalsavel.android.utils.SharePreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.AppHost;

public class SettingsTest extends AppTestBase {
    /**
     * The demo member's row as loginDemo returns it. The tests poll it to see what the server
     * saved.
     */
    private Map<String, Object> member;
    private UserCenterActivity me;
    private SettingActivity settings;

    @Before
    public void openSettingsFromTheMePage() {
        member = loginDemo();
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_five);
        me = (UserCenterActivity) AppHost.innermost(main);
        click(me, R.id.re_title_1);
        settings = awaitScreen(SettingActivity.class);
        assertTrue(host.waitFor(() -> "小明".equals(text(settings.findViewById(R.id.te_user_details_nick_name))), 5000));
    }

    /**
     * Opens the edit dialog for row, fills its text field and submits. The dialog is taken as the
     * latest one shown, so it must be the one this click opened.
     */
    private void edit(int row, String value) {
        click(settings, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_user_details)).setText(value);
        host.click(dialog.findViewById(R.id.btn_submit));
    }

    @Test
    public void nicknameSexAndRegionAreSavedOnTheServerAndShownOnTheMePage() {
        edit(R.id.re_user_datails_3, "阿明");
        // The new nickname must reach both the server row and the settings screen.
        assertTrue(host.waitFor(() -> "阿明".equals(member.get("nickname")) && "阿明".equals(text(settings.findViewById(R.id.te_user_details_nick_name))), 5000));

        click(settings, R.id.re_user_datails_9);
        // The sex choices appear in a popup window whose content is a ListView. Item 1 must save
        // the value the assertion expects.
        ListView sexes = (ListView) org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        sexes.performItemClick(null, 1, 1);
        assertTrue(host.waitFor(() -> "女".equals(member.get("sex")), 5000));

        click(settings, R.id.re_user_datails_10);
        // The region picker has three NumberPicker columns, found by walking its view tree in
        // order.
        View picker = picker();
        List<NumberPicker> columns = new ArrayList<>();
        collect(picker, NumberPicker.class, columns);
        columns.get(0).setValue(1);
        // setValue does not notify the listener, so the private listener field is fetched and
        // called by hand to let the later columns refill after column 0 moves to 1.
        ReflectionHelpers.<NumberPicker.OnValueChangeListener>getField(columns.get(0), "mOnValueChangeListener")
                .onValueChange(columns.get(0), 0, 1);
        List<Button> buttons = new ArrayList<>();
        collect(picker, Button.class, buttons);
        // The last Button in tree order is used to confirm.
        host.click(buttons.get(buttons.size() - 1));
        // The expected area joins item 1 of column 0 with item 0 of the other two columns. The
        // server keeps the dashes and the screen shows the text without them.
        String area = columns.get(0).getDisplayedValues()[1] + "-" + columns.get(1).getDisplayedValues()[0]
                + "-" + columns.get(2).getDisplayedValues()[0];
        assertTrue(host.waitFor(() -> area.equals(member.get("area")) && area.replace("-", "").equals(text(settings.findViewById(R.id.te_address))), 5000));

        // Closing settings and calling onRefresh makes the Me page fetch again, and its header
        // must end with the new nickname.
        settings.finish();
        me.onRefresh();
        assertTrue(host.waitFor(() -> text(me.findViewById(R.id.te_usercenter_pay_number)).endsWith("阿明"), 5000));
    }

    @Test
    public void anEmptyNicknameIsRefusedWithItsMessage() {
        // A single space counts as empty. The refusal toast shows and the server nickname stays
        // unchanged.
        edit(R.id.re_user_datails_3, " ");
        assertEquals(settings.getString(R.string.str_oo_nick_phone_nick), toast());
        assertEquals("小明", member.get("nickname"));
    }

    @Test
    public void anImagePickedFromTheAlbumIsUploadedAsTheAvatar() throws IOException {
        // Writes a 40×30 PNG to the cache directory. The Album registered next answers every media
        // query with that file's path, so the album screen lists it as its only image.
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Album(photo.getPath()));

        click(settings, R.id.re_user_datails_1);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_album));
        ImageGridActivity album = awaitScreen(ImageGridActivity.class);
        GridView grid = album.findViewById(R.id.grid_image);
        // Item 0 is that photo; the OK button then uploads it.
        grid.performItemClick(null, 0, 0);
        click(album, R.id.btn_image_grid_ok);

        // avatar_image_id becomes non-empty once the upload is saved. The image row's URL must
        // match the member's and end in .jpg, although the source file is a PNG.
        assertTrue(host.waitFor(() -> !"".equals(member.get("avatar_image_id")), 5000));
        Map<String, Object> image = server.find("images", "image_id", member.get("avatar_image_id"));
        assertEquals(image.get("image_url"), member.get("avatar_image_url"));
        assertTrue(((String) image.get("image_url")).endsWith(".jpg"));
        settings.finish();
        me.onRefresh();
        ImageView avatar = me.findViewById(R.id.image_circle);
        // The avatar holds a Glide bitmap drawable once the refreshed Me page has loaded the new
        // image.
        assertTrue(host.waitFor(() -> avatar.getDrawable() instanceof GlideBitmapDrawable, 5000));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsUploadedAsTheAvatar() throws IOException {
        // External storage is reported mounted before the camera path is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With no path, this Album only serves call(). It records the file path the screen asks it
        // to scan; attachInfo gives it its authority before registration.
        Album album = new Album(null);
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        album.attachInfo(app, media);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, album);
        click(settings, R.id.re_user_datails_1);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_by_photo));
        // The camera intent is taken before recreation, so the result below goes to the new
        // instance. Whatever the screen needs to handle it has to survive recreation.
        Intent camera = shadowOf(settings).getNextStartedActivity();
        SettingActivity recreated = (SettingActivity) host.recreate();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // album.scanned holds the path the screen passed to call(). The photo is written there
        // before the result arrives.
        try (FileOutputStream out = new FileOutputStream(album.scanned)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A RESULT_OK with null data must still lead to an upload. No progress dialog may stay
        // showing afterwards.
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(host.waitFor(() -> !"".equals(member.get("avatar_image_id")) && answered(recreated), 5000));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void logOutClearsTheStoredLoginAndOpensTheLoginScreen() {
        click(settings, R.id.btn_out);
        assertNotNull(awaitScreen(LogActivity.class));
        // Both stored login keys read back as empty strings.
        assertEquals("", SharePreferencesUtil.getStr(app, "USER_ID"));
        assertEquals("", SharePreferencesUtil.getStr(app, "USER_MOBILE"));
    }

    /**
     * Depth-first walk that adds view when it is of the given type and otherwise searches its
     * children. A matching group's children are not searched, and matches come in tree order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The device's image library holding one picture; it keeps the path of a file that it is asked to scan. */
    private static class Album extends ContentProvider {
        /**
         * The single value of every query row; null in the camera test.
         */
        private final String path;
        /**
         * The last arg passed to call(). The camera test reads it to know where to write the
         * photo.
         */
        private String scanned;

        Album(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * The remaining operations do nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
