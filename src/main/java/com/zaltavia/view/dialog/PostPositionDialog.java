package com.zaltavia.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltavia.utils.ResUtils;
import com.zaltavia.view.R;

import per.goweii.anylayer.d_2;

public class PostPositionDialog {

    /**
     * Receives the chosen job type; one method runs per tap on its button.
     */
    public interface OnPostPositionClickListener {
        void onFullTimeJob();

        void onPartTimeJob();
    }

    /**
     * The listener must be non-null because clicks call it without a check.
     */
    public static void show(@NonNull Context context, @NonNull final OnPostPositionClickListener onPostPositionClickListener) {
        d_2.b(context)
                .a(R.layout.dialog_post_position)
                .c(false)
                .b(0.05f)
                .e(ResUtils.getResources().getColor(R.color.dialog_blur_bg))
                .a((layer, view) -> {
                    // The dismiss button is also registered for clicks but matches neither branch,
                    // so tapping it calls no listener method.
                    int id = view.getId();
                    if (id == R.id.btn_full_time_job) {
                        onPostPositionClickListener.onFullTimeJob();
                    } else if (id == R.id.btn_part_time_job) {
                        onPostPositionClickListener.onPartTimeJob();
                    }
                }, R.id.btn_full_time_job, R.id.btn_part_time_job, R.id.btn_dismiss)
                .ax_();
    }
}
