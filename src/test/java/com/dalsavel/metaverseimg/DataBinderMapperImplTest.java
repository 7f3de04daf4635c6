/*
 * Checks DataBinderMapperImpl's lookup of a layout against a root view's tag. A tag naming another
 * layout throws IllegalArgumentException naming both layouts. A null tag throws with its own
 * message. A layout the mapper has no binding for returns null.
 */
package com.dalsavel.metaverseimg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void rejectsARootWithoutItsLayoutTagAndLeavesOtherLayoutsAlone() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = new View(RuntimeEnvironment.getApplication());

        root.setTag("layout/activity_web_0");
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, root, R.layout.activity_edit_signature));
        assertEquals("The tag for activity_edit_signature is invalid. Received: layout/activity_web_0",
                wrong.getMessage());

        root.setTag(null);
        RuntimeException untagged = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, root, R.layout.activity_edit_signature));
        assertEquals("view must have a tag", untagged.getMessage());

        // The root still has no tag here, yet nothing is thrown, so the tag is only checked for
        // layouts the mapper binds.
        assertNull(mapper.getDataBinder(null, root, R.layout.toast_layout));
    }
}
