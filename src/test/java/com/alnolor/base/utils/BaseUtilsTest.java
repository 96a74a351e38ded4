/*
 * A plain JUnit test of convertTimeStoString at each unit boundary, one second below and exactly
 * at 60, 3600 and 86400. It shows that the value is truncated to a whole unit: 3599 gives "59
 * phút", not one hour.
 */
package com.alnolor.base.utils;

import org.junit.Test;

import static com.alnolor.base.utils.BaseUtils.convertTimeStoString;
import static org.junit.Assert.assertEquals;

public class BaseUtilsTest {

    @Test
    public void timeSpanTakesItsLargestWholeUnit() {
        assertEquals("59 giây", convertTimeStoString(59));
        assertEquals("1 phút", convertTimeStoString(60));
        assertEquals("59 phút", convertTimeStoString(3599));
        assertEquals("1 giờ", convertTimeStoString(3600));
        assertEquals("23 giờ", convertTimeStoString(86399));
        assertEquals("1 ngày", convertTimeStoString(86400));
    }
}
