/*
 * Checks the Validate helpers for blank text, forbidden characters, policy names and time stamps.
 */
package netapp.sumo.toolkit.util;

import static org.junit.jupiter.api.Assertions.*;

import netapp.sumo.toolkit.validate.ValidationException;

import org.junit.jupiter.api.Test;

class ValidateTest {
    @Test
    void names() {
        assertTrue(Validate.isNullOrBlank(null));
        // Spaces and tabs alone count as blank, and text with a letter between spaces does not.
        assertTrue(Validate.isNullOrBlank(" \t"));
        assertFalse(Validate.isNullOrBlank(" a "));
        assertTrue(Validate.isInvalidCharInName("a\\b", new char[] { '/', '\\' }));
        assertFalse(Validate.isInvalidCharInName("a-b", new char[] { '/', '\\' }));
        // 2007-1 is rejected as a policy name while 2007a passes.
        assertTrue(Validate.isInvalidPolicyName("2007-1"));
        assertFalse(Validate.isInvalidPolicyName("2007a"));
    }

    @Test
    void timeStamps() throws Exception {
        // Text time stamps are trimmed and then formatted like the number; non-numeric text and
        // null both throw ValidationException.
        assertEquals(Validate.formatTimeStamp(1700000000L), Validate.formatTimeStamp(" 1700000000 "));
        assertThrows(ValidationException.class, () -> Validate.formatTimeStamp("soon"));
        assertThrows(ValidationException.class, () -> Validate.formatTimeStamp((String) null));
    }
}
