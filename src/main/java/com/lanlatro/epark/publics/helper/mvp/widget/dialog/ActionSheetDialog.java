/*
 * Builds a plain vertical list of tappable text rows inside a Dialog and forwards each tap, by
 * index, to an ActionSheetPresenter listener. The listener is read at tap time, so it may be set
 * before or after show, and it may be replaced later.
 */
package com.lanlatro.epark.publics.helper.mvp.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.publics.helper.mvp.widget.ActionSheetPresenter;

import java.util.List;

/**
 * A dialog that lists options, one row each, and tells the listener the position tapped. It stays
 * open until dismissed.
 */
public class ActionSheetDialog {

    private final Dialog dialog;
    private ActionSheetPresenter.ActionSheetListener listener;

    public ActionSheetDialog(Activity activity, List<String> options) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts sixteen density-independent pixels to physical pixels, truncated. At density
        // 2.0 this gives 32 on each side of every row.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.size(); i++) {
            // The anonymous listener needs a final copy of the index, because it cannot capture
            // the changing loop variable.
            final int position = i;
            TextView option = new TextView(activity);
            option.setText(options.get(i));
            option.setPadding(padding, padding, padding, padding);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (listener != null) {
                        listener.onOptionSelected(position);
                    }
                }
            });
            layout.addView(option);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
    }

    public void setListener(ActionSheetPresenter.ActionSheetListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
