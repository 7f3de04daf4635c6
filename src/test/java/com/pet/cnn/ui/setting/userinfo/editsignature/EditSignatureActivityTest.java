/*
 * Runs the signature editor on its own, with and without a "signature" extra. It checks the
 * prefilled text, the character counter against 100, and that save is enabled only once the text
 * changes. It also checks that saving finishes the screen with result code 200 and the text with
 * its spaces removed.
 */
package com.pet.cnn.ui.setting.userinfo.editsignature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditSignatureActivityTest {

    @Test
    public void showsTheSignatureAndSavesTheEditedOneWithoutSpaces() {
        // The extra prefills the field, and save stays disabled until the text differs from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSignatureActivity.class)
                .putExtra("signature", "hello");
        EditSignatureActivity activity = Robolectric.buildActivity(EditSignatureActivity.class, intent).setup().get();

        EditText text = activity.findViewById(R.id.editSignatureText);
        TextView count = activity.findViewById(R.id.editSignatureNum);
        TextView save = activity.findViewById(R.id.titleRight);
        assertEquals("hello", text.getText().toString());
        assertEquals("5/100", count.getText().toString());
        assertFalse(save.isEnabled());

        text.setText("hello 世界");
        // The 8-character input reads 7 on the counter, so the space is not counted; the saved
        // value below also drops it.
        assertEquals("7/100", count.getText().toString());
        assertTrue(save.isEnabled());
        save.performClick();

        assertTrue(activity.isFinishing());
        // The screen answers with 200, not Activity.RESULT_OK.
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("hello世界", shadowOf(activity).getResultIntent().getStringExtra("signature"));
    }

    @Test
    public void keepsAtMostAHundredCharacters() {
        // Without the extra the screen still starts, with an empty field.
        EditSignatureActivity activity = Robolectric.buildActivity(EditSignatureActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.editSignatureText);

        // A 120-character string of 'a' built from a zero-filled char array; the field keeps only
        // the first 100.
        text.setText(new String(new char[120]).replace('\0', 'a'));
        assertEquals(100, text.length());
        assertEquals("100/100", ((TextView) activity.findViewById(R.id.editSignatureNum)).getText().toString());
    }
}
