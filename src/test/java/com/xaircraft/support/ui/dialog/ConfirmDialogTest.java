package com.xaircraft.support.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralranix.app.agri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void okRunsTheConfirmListenerAndCancelDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] confirmed = {0};
        // as the mapping screen asks for a work mode switch
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setIcon(R.drawable.xdk_ic_warning);
        dialog.setMessage("Switch the work mode?");
        dialog.listener = () -> confirmed[0]++;
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Switch the work mode?", dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.warningIcon.getVisibility());
        dialog.okButton.performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(dialog.getDialog().isShowing());

        dialog.contentView.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(1, confirmed[0]);
    }
}
