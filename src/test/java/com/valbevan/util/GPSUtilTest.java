/*
 * Converts one point from GCJ-02 to BD-09 with GPSUtil, checks the result to 1e-6 and maps it back
 * to within 1e-5.
 */
package com.valbevan.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** GCJ-02 to BD-09, the conversion the Baidu navigation rests on. */
public class GPSUtilTest {

    @Test
    public void convertsLatitudeAndLongitudeToBaidu() {
        // The input is latitude then longitude, and the result keeps that order.
        double[] tiananmen = GPSUtil.gcj02_To_Bd09(39.90923, 116.397428);
        assertEquals(39.915573, tiananmen[0], 1e-6);
        assertEquals(116.403801, tiananmen[1], 1e-6);
        // Baidu's own inverse formula brings the point back.
        double x = tiananmen[1] - 0.0065, y = tiananmen[0] - 0.006, pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        assertEquals(39.90923, z * Math.sin(theta), 1e-5);
        assertEquals(116.397428, z * Math.cos(theta), 1e-5);
    }
}
