/*
 * Tests the image picker, which reads the device media store and returns the chosen paths as a
 * JSON array. The Images provider, registered under the MediaStore authority, backs the activity's
 * query with an in-memory SQLite table. open() seeds it with paths whose date taken follows
 * argument order, then starts the activity with a title and a "data" extra of 1. The toast test
 * shows that extra caps the selection at one image. Taps go through the GridView's item click, and
 * results are read from the activity's shadow.
 */
package com.tg.mixiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.tg.mixiang.Harness;
import com.tg.mixiang.R;
import com.tg.mixiang.model.bean.PhotoChoose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageUpdateActivityTest extends Harness {
    /** The device's media store: images with their path and when they were taken. */
    public static class Images extends ContentProvider {
        /**
         * Static so the test can reach the table and the last cursor handed out; onCreate replaces
         * db each time the provider is set up.
         */
        static SQLiteDatabase db;
        /**
         * Kept so a test can assert that the activity closed the cursor it was given.
         */
        static Cursor last;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so seeded rows vanish with it.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_data TEXT, datetaken INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order go straight to the table, so the activity's own
            // columns and ordering apply. Its columns must match _data and datetaken.
            return last = db.query("images", projection, selection, args, null, null, sortOrder);
        }

        public Uri insert(Uri uri, ContentValues values) {
            db.insert("images", null, values);
            // Returns the collection uri unchanged rather than a per-row uri; the activity only
            // reads through query.
            return uri;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ImageUpdateActivity open(String... paths) {
        // Setting the provider up again on every call runs onCreate, giving a fresh empty table;
        // open() with no paths therefore shows an empty store.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        for (int i = 0; i < paths.length; i++) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, paths[i]);
            // The date taken is the argument index. For ("old", "new") the second path gets 1 and
            // counts as newer, and the test expects it first in the grid.
            image.put(MediaStore.Images.Media.DATE_TAKEN, i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageUpdateActivity.class)
                .putExtra("title", "选择图片").putExtra("data", 1);
        return start(ImageUpdateActivity.class, intent);
    }

    private void tap(ImageUpdateActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv_imageupdate);
        // Position doubles as the item id; the view at that position must already be laid out for
        // getChildAt to return it.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void chosenImagesComeBackAsJson() {
        ImageUpdateActivity activity = open("/sdcard/old.jpg", "/sdcard/new.jpg");
        GridView grid = activity.findViewById(R.id.gv_imageupdate);
        assertEquals("选择图片", text(activity, R.id.common_head_title));
        assertEquals("/sdcard/new.jpg", ((PhotoChoose) grid.getAdapter().getItem(0)).getPath());
        assertTrue(Images.last.isClosed());
        tap(activity, 0);
        assertEquals("已选(1)张", text(activity, R.id.tv_imageupdate_count));
        click(activity, R.id.tv_imageupdate_commit);
        assertTrue(activity.isFinishing());
        // A successful pick finishes with result code 1 rather than RESULT_OK.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("[\"/sdcard/new.jpg\"]", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void tooManyNoneAndNoImages() {
        ImageUpdateActivity activity = open("/sdcard/a.jpg", "/sdcard/b.jpg");
        tap(activity, 0);
        tap(activity, 1);
        click(activity, R.id.tv_imageupdate_commit);
        assertEquals("只能选择1张照片！", ShadowToast.getTextOfLatestToast());
        tap(activity, 0);
        // Tapping selected items again clears them, bringing the count back to zero.
        tap(activity, 1);
        assertEquals("已选(0)张", text(activity, R.id.tv_imageupdate_count));
        click(activity, R.id.tv_imageupdate_commit);
        assertTrue(activity.isFinishing());
        // Committing with nothing selected finishes as cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        ImageUpdateActivity empty = open();
        assertTrue(showsText(empty.getWindow().getDecorView(), "暂无图片！"));
    }
}
