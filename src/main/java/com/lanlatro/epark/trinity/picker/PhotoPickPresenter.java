/*
 * Offers a choice between taking a photo and picking from the album, obtains the needed runtime
 * permissions, and returns the chosen file to FileSelectCallback together with the object passed
 * to show. show stores that object and displays the action sheet, and choices arrive in
 * onOptionSelected. If permissions pass, the camera or album opens at once. Otherwise opening
 * waits for the host activity to forward onRequestPermissionsResult. The presenter is registered
 * as ImageSourcePicker's listener, so its startActivity and onFileChosen callbacks come back here,
 * and the host must forward onActivityResult for a result to arrive. The picker and the permission
 * helper are created lazily.
 */
package com.lanlatro.epark.trinity.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanlatro.epark.publics.helper.mvp.widget.ActionSheetPresenter;
import com.lanlatro.epark.publics.helper.mvp.widget.dialog.ActionSheetDialog;
import com.lanlatro.epark.util.LoadingDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickPresenter implements
        ActionSheetPresenter.ActionSheetListener,
        ImageSourcePicker.OptionSelectListener {

    private Activity activity;
    private FileSelectCallback callback;

    private ActionSheetDialog actionSheetDialog;
    private PermissionRequester permissionHelper;
    private ImageSourcePicker imageSourcePicker;

    /**
     * Holds the object from the latest show until onFileChosen consumes it. A later show replaces
     * it.
     */
    private Object pendingData;

    public PhotoPickPresenter(Activity activity, FileSelectCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        show(null);
    }

    public void show(Object data) {
        // Built once. The three labels at positions 0, 1 and 2 match the camera, album and cancel
        // cases in onOptionSelected.
        if (actionSheetDialog == null) {
            List<String> list = new ArrayList<String>();
            list.add("相机拍照");
            list.add("从相册获取");
            list.add("取消");

            actionSheetDialog = new ActionSheetDialog(getActivity(), list);
            actionSheetDialog.setListener(this);
        }

        dismissDialog();
        actionSheetDialog.show();

        // Stored after the sheet is shown. show() with no argument clears any earlier value to
        // null.
        pendingData = data;
    }

    private void dismissDialog() {
        LoadingDialogUtil.dismiss(getActivity());
    }

    @Override
    public void onOptionSelected(int position) {
        switch (position) {
            case 0:
                // When checkPermissions returns false, the camera opens only later, through
                // onRequestPermissionsResult with this same request code 1243.
                if (getPermissionHelper().checkPermissions(
                        1243,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        })) {
                    getImageSourcePicker().openCamera();
                }
                break;
            case 1:
                // The album needs only the two storage permissions. Its request code 2652 must
                // match the branch in onRequestPermissionsResult.
                if (getPermissionHelper().checkPermissions(
                        2652,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        })) {
                    getImageSourcePicker().openAlbum();
                }
                break;
            default:
                // Cancel, or any other position, only closes the sheet. pendingData is kept until
                // the next show or file.
                actionSheetDialog.dismiss();
                break;
        }
    }

    private ImageSourcePicker getImageSourcePicker() {
        if (imageSourcePicker == null) {
            imageSourcePicker = new ImageSourcePicker(getActivity());
            // Registers this presenter so the picker's startActivity and onFileChosen calls reach
            // it.
            imageSourcePicker.setOptionSelectListener(this);
        }
        return imageSourcePicker;
    }

    public void setListener(ImageSourcePicker.ImagePickListener listener) {
        getImageSourcePicker().setImagePickListener(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here, or camera and album results never reach
        // onFileChosen.
        getImageSourcePicker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivity(Intent data, int requestCode) {
        // The result returns to the activity's onActivityResult, which must in turn call this
        // presenter's onActivityResult.
        getActivity().startActivityForResult(data, requestCode);
    }

    @Override
    public boolean onFileChosen(File file) {
        // Returns false when no callback is set. pendingData is cleared in either case, so a later
        // file is never paired with old data.
        boolean result = false;
        if (callback != null) {
            result = callback.onFileSelected(pendingData, file);
        }
        pendingData = null;
        return result;
    }

    private PermissionRequester getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester(getActivity());
        }
        return permissionHelper;
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Ignored when no permission check was made through this presenter. Only the two request
        // codes used above open anything.
        if (permissionHelper != null && permissionHelper.onRequestPermissionsResult(
                requestCode, permissions, grantResults)) {
            if (requestCode == 1243) {
                getImageSourcePicker().openCamera();
            } else if (requestCode == 2652) {
                getImageSourcePicker().openAlbum();
            }
        }
    }

    public interface FileSelectCallback {

        /**
         * data is the object given to show, or null for the no-argument show. The result is
         * returned from onFileChosen.
         */
        boolean onFileSelected(Object data, File file);
    }
}
