/*
 * Builds and shows a modal dialog with a blurred background that asks the user to pick full-time
 * or part-time work, then passes the choice to a listener supplied by the caller.
 */
package com.zaltavia.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltavia.utils.ResUtils;
import com.zaltavia.view.R;

import per.goweii.anylayer.AnyLayer;

public class PostPositionDialog {

    public interface OnPostPositionClickListener {
        void onFullTimeJob();

        void onPartTimeJob();
    }

    public static void show(@NonNull Context context, @NonNull final OnPostPositionClickListener onPostPositionClickListener) {
        // Outside touches are ignored, so the dialog closes only through one of the three button
        // ids given to onClickToDismiss.
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_post_position)
                .cancelableOnTouchOutside(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(ResUtils.getResources().getColor(R.color.dialog_blur_bg))
                .onClickToDismiss((layer, view) -> {
                    // A click on the dismiss button matches neither branch, so the dialog closes
                    // without calling the listener.
                    int id = view.getId();
                    if (id == R.id.btn_full_time_job) {
                        onPostPositionClickListener.onFullTimeJob();
                    } else if (id == R.id.btn_part_time_job) {
                        onPostPositionClickListener.onPartTimeJob();
                    }
                }, R.id.btn_full_time_job, R.id.btn_part_time_job, R.id.btn_dismiss)
                .show();
    }
}
