/*
 * Bottom sheet dialog fragment that builds a ViewPagerBottomSheetDialog with the fragment's
 * context and theme in place of the default dialog.
 */
package com.dalsavel.metaverseimg.view.vpbs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用自定义dialog
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

}
