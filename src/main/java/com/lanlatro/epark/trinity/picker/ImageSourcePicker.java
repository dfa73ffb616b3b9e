/*
 * Gets an image as a File from one of two sources. The camera writes into a file made beforehand,
 * while the album's chosen content is copied into a new cache file. The host supplies an
 * OptionSelectListener to launch the intents and must pass its own onActivityResult calls back to
 * this picker. cameraFile carries the camera's target from openCamera to that result. A finished
 * file goes first to OptionSelectListener.onFileChosen, and reaches ImagePickListener only if that
 * call returns false.
 */
package com.lanlatro.epark.trinity.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes an image from the camera or the album and hands it on as a file.
 */
public class ImageSourcePicker {

    /**
     * Request codes that tell this picker's two launches apart in onActivityResult. Results with
     * any other code are ignored.
     */
    public static final int REQUEST_CAMERA = 0x101;
    public static final int REQUEST_ALBUM = 0x102;

    private final Activity activity;
    private OptionSelectListener optionSelectListener;
    private ImagePickListener imagePickListener;
    /**
     * Set by openCamera and read when the camera result arrives; each new openCamera replaces it.
     */
    private File cameraFile;

    public ImageSourcePicker(Activity activity) {
        this.activity = activity;
    }

    public void setOptionSelectListener(OptionSelectListener listener) {
        this.optionSelectListener = listener;
    }

    public void setImagePickListener(ImagePickListener listener) {
        this.imagePickListener = listener;
    }

    /**
     * Makes the image file and launches the camera to write into it.
     */
    public void openCamera() {
        // The camera app writes the photo to this path, so the result intent needs to carry no
        // image.
        cameraFile = newImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        optionSelectListener.startActivity(intent, REQUEST_CAMERA);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        optionSelectListener.startActivity(intent, REQUEST_ALBUM);
    }

    /**
     * Hands on the camera's file, or the album's pick copied to a file, for results of its own
     * requests that came back OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results hand on nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file = null;
        if (requestCode == REQUEST_CAMERA) {
            // For the camera the data intent is not consulted, because the image is already in
            // cameraFile.
            file = cameraFile;
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            file = copyToFile(data.getData());
        }
        if (file != null) {
            deliver(file);
        }
    }

    /**
     * The option listener comes first; the image listener gets the file nobody took.
     */
    private void deliver(File file) {
        boolean taken = optionSelectListener != null && optionSelectListener.onFileChosen(file);
        if (!taken && imagePickListener != null) {
            imagePickListener.onImagePicked(file);
        }
    }

    private File newImageFile() {
        File cache = activity.getExternalCacheDir();
        // Uses the external cache when one is available and the internal cache otherwise, with an
        // images subfolder in either. For example, a call at millis 1000 gives
        // images/IMG_1000.jpg.
        File dir = new File(cache != null ? cache : activity.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private File copyToFile(Uri uri) {
        File file = newImageFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream. Both streams
            // close on every path.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the caller gets null, so nothing is delivered.
            return null;
        }
    }

    public interface OptionSelectListener {

        void startActivity(Intent intent, int requestCode);

        /**
         * True when the file was taken.
         */
        boolean onFileChosen(File file);
    }

    public interface ImagePickListener {

        void onImagePicked(File file);
    }
}
