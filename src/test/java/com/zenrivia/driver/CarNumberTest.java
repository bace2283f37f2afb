package com.zenrivia.driver;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.widget.EditText;

import com.zenrivia.driver.activity.CarNumberActivity;
import com.zenrivia.driver.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plate entry: seven one-character boxes, focus moving on, delete stepping back, next checking all. */
@RunWith(RobolectricTestRunner.class)
public class CarNumberTest {
    private CarNumberActivity a;
    private final EditText[] box = new EditText[7];

    @Before
    public void open() {
        a = Robolectric.setupActivity(CarNumberActivity.class);
        int[] ids = {R.id.et_bind_one, R.id.et_bind_two, R.id.et_bind_three, R.id.et_bind_four, R.id.et_bind_five,
                R.id.et_bind_sis, R.id.et_bind_seven};
        for (int i = 0; i < 7; i++) box[i] = a.findViewById(ids[i]);
        box[0].requestFocus();
    }

    private void delete() {
        a.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    private String plate() {
        StringBuilder s = new StringBuilder();
        for (EditText e : box) s.append(e.getText()).append(e.getError() == null ? "" : "!");
        return s.toString();
    }

    @Test
    public void typingMovesOnDeleteClearsOrStepsBackAndNextFlagsTheFirstEmptyBox() {
        box[0].getText().append("闽");
        assertTrue(box[1].hasFocus());
        delete(); // on the empty second box: clears the first and goes back to it
        assertEquals("", box[0].getText().toString());
        assertTrue(box[0].hasFocus());
        for (int i = 0; i < 7; i++) box[i].getText().append("闽D12345".substring(i, i + 1));
        assertTrue(box[6].hasFocus());
        delete(); // on a filled box: clears it in place
        assertTrue(box[6].hasFocus());
        Ui.click(a.findViewById(R.id.btn_next));
        assertEquals("闽D1234!", plate());
        delete(); // on the empty last box: steps back
        assertTrue(box[5].hasFocus());
        assertEquals("闽D123!", plate());
        box[5].getText().append("4");
        box[6].getText().append("5");
        Ui.click(a.findViewById(R.id.btn_next));
        assertEquals("闽D12345", plate());
    }

    @Test
    public void eachBoxKeepsOneCharacterUpperCasedExceptTheFirst() {
        box[0].getText().append("a");
        box[1].getText().append("b");
        assertTrue(box[2].hasFocus());
        box[2].getText().append("C");
        box[2].getText().append("d"); // the second character replaces the first
        box[3].requestFocus();
        box[3].getText().append("XYZ"); // a paste empties the box and focus stays
        assertTrue(box[3].hasFocus());
        box[3].getText().append(" "); // a space is trimmed away
        assertTrue(box[3].hasFocus());
        assertEquals("aBD", plate());
        assertNull(box[3].getError());
    }
}
