/*
 * Checks that characters 8 to 23 of MD5Util.MD5("123456"), lowercased, equal the middle of its
 * known digest.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {
    @Test
    public void passwordHashAsTheLoginSendsIt() {
        // MD5("123456") = e10adc3949ba59abbe56e057f20f883e
        assertEquals("49ba59abbe56e057", MD5Util.MD5("123456").substring(8, 24).toLowerCase());
    }
}
