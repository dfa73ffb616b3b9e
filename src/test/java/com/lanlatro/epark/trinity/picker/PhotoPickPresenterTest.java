/*
 * Tests PhotoPickPresenter. show(data) opens a sheet dialog with three text options, for camera,
 * album and cancel. Camera starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT uri, and album starts
 * ACTION_PICK. Robolectric records these starts instead of running them, and the test feeds
 * results back through onActivityResult and onRequestPermissionsResult. It then checks that the
 * data passed to show and the resulting file reach the FileSelectCallback, or the
 * ImagePickListener when the callback is null.
 */
package com.lanlatro.epark.trinity.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickPresenterTest {

    private Activity activity;
    /**
     * Set only by the callback, so each test starts with both values null.
     */
    private Object chosenData;
    private File chosenFile;
    private final PhotoPickPresenter.FileSelectCallback callback = new PhotoPickPresenter.FileSelectCallback() {
        @Override
        public boolean onFileSelected(Object data, File file) {
            chosenData = data;
            chosenFile = file;
            return true;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    private void grantAll() {
        // With all three permissions granted, clicking camera starts the capture directly, without
        // first requesting permissions.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Relies on the sheet's layout: the first child of the content view is a ViewGroup whose
     * children, in order, are camera (0), album (1) and cancel (2).
     */
    private static TextView option(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) sheet.findViewById(android.R.id.content);
        return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(position);
    }

    private ShadowActivity.IntentForResult started() {
        // Each call consumes the next recorded start and gives null when none is left.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void cameraPhotoReachesCallbackWithData() {
        grantAll();
        PhotoPickPresenter presenter = new PhotoPickPresenter(activity, callback);
        presenter.show("plate");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("相机拍照", option(0).getText().toString());
        assertEquals("从相册获取", option(1).getText().toString());
        assertEquals("取消", option(2).getText().toString());

        option(0).performClick();
        ShadowActivity.IntentForResult camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no intent, so the presenter has to supply the file at the
        // EXTRA_OUTPUT uri it chose when starting the capture.
        presenter.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);

        assertEquals("plate", chosenData);
        assertEquals(output.getPath(), chosenFile.getPath());
    }

    @Test
    public void albumPickIsCopiedToFile() throws Exception {
        grantAll();
        PhotoPickPresenter presenter = new PhotoPickPresenter(activity, callback);
        presenter.show("album");
        option(1).performClick();
        ShadowActivity.IntentForResult album = started();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream lets the presenter open the picked content uri, and the asserts
        // below require its bytes to be copied into the reported file.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("image bytes".getBytes(StandardCharsets.UTF_8)));
        presenter.onActivityResult(album.requestCode, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals("album", chosenData);
        assertEquals("image bytes", new String(Files.readAllBytes(chosenFile.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingPermissionIsRequestedAndGrantOpensCamera() {
        PhotoPickPresenter presenter = new PhotoPickPresenter(activity, callback);
        presenter.show();
        option(0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Camera, read storage and write storage are all requested at once.
        assertEquals(3, request.requestedPermissions.length);
        // A start is recorded here, but it must not be the capture intent while the permissions
        // are still pending.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().intent.getAction());

        // A single denied permission among the three is enough to stop the camera opening.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED};
        presenter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertNull(started());
        // new int[3] is all zeros, and zero is PERMISSION_GRANTED, so every permission counts as
        // granted and the capture starts.
        presenter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[3]);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().intent.getAction());
    }

    @Test
    public void cancelClosesSheetAndUnclaimedFileGoesToImagePickListener() {
        grantAll();
        final File[] listened = new File[1];
        // With a null callback, a finished pick goes to the listener instead.
        PhotoPickPresenter presenter = new PhotoPickPresenter(activity, null);
        presenter.setListener(new ImageSourcePicker.ImagePickListener() {
            @Override
            public void onImagePicked(File file) {
                listened[0] = file;
            }
        });
        presenter.show();
        option(0).performClick();
        ShadowActivity.IntentForResult camera = started();
        // A cancelled result reports nothing.
        presenter.onActivityResult(camera.requestCode, Activity.RESULT_CANCELED, null);
        assertNull(listened[0]);
        // The same request code then succeeds, which shows that the cancel did not discard the
        // pending output file.
        presenter.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(output.getPath(), listened[0].getPath());

        // The sheet is still the latest dialog, so position 2 is its cancel option, which must
        // close it.
        option(2).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
