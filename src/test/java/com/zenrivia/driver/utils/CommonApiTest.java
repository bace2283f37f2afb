/*
 * Unit tests of CommonAPI's checks on mobile numbers and ID cards, and of its empty-string and
 * number-formatting helpers, each with accepted and rejected examples.
 */
package com.zenrivia.driver.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class CommonApiTest {

    @Test
    public void mobileNumbersAreElevenDigitsStartingWith13To19() {
        assertTrue(CommonAPI.isMobileNO("19912345678"));
        // null, second digit, length, a letter
        for (String bad : new String[]{null, "12800138000", "1380013800", "1380013800a"}) {
            assertFalse(bad, CommonAPI.isMobileNO(bad));
        }
    }

    @Test
    public void idCardsNeedARealPastBirthdayAndTheCheckDigit() {
        // Both an upper- and a lower-case X are accepted as the check digit, and the 15-digit form
        // is accepted too.
        for (String ok : new String[]{"11010519491231002X", "11010519491231002x", "110105491231002"}) {
            assertTrue(ok, CommonAPI.isIDCard(ok));
        }
        // null, 17 digits, wrong check digit, 30 February, a future birthday, before 1900, 15 digits with month 13
        for (String bad : new String[]{null, "11010519491231002", "110105194912310021", "110105199002301231",
                "110105209912310029", "110105189912310023", "110105491331002"}) {
            assertFalse(bad, CommonAPI.isIDCard(bad));
        }
    }

    @Test
    public void emptyAndNumberFormats() {
        assertTrue(CommonAPI.isEmpty(null) && CommonAPI.isEmpty(""));
        assertFalse(CommonAPI.isEmpty(" "));
        // strFormat trims, rounds to two decimals and treats null as 0; for example " 2.345 "
        // gives 2.35 and 12.5 gives 12.50.
        assertEquals("12.50", CommonAPI.strFormat("12.5"));
        assertEquals("2.35", CommonAPI.strFormat(" 2.345 "));
        assertEquals("0.00", CommonAPI.strFormat(null));
        assertEquals("1234.50", CommonAPI.strFloatFormat(1234.5f));
        assertEquals(4.5f, CommonAPI.tofloat("4.5"), 0f);
        assertEquals(0f, CommonAPI.tofloat(null), 0f);
        // Text that is not a number gives 0, just like null.
        assertEquals(0f, CommonAPI.tofloat("四星"), 0f);
    }
}
