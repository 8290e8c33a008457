/*
 * Plain JUnit tests, with no Robolectric runner, of the PublicClass helpers that decode dates,
 * times, log rates, byte pairs, floats and hex text.
 */
package com.elterex.nfcapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PublicClassTest {

    @Test
    public void datesAndTimesArePaddedToTwoDigitsAField() {
        assertEquals("05/03/09", PublicClass.SortDate((byte) 5, (byte) 3, (byte) 9));
        assertEquals("15/03/09", PublicClass.SortDate((byte) 15, (byte) 3, (byte) 9));
        assertEquals("05/11/26", PublicClass.SortDate((byte) 5, (byte) 11, (byte) 26));
        assertEquals("09:05:07", PublicClass.SortTime((byte) 9, (byte) 5, (byte) 7));
        assertEquals("23:59:59", PublicClass.SortTime((byte) 23, (byte) 59, (byte) 59));
    }

    @Test
    public void logRatesHaveLabelsAndOtherCountsAreErrors() {
        assertEquals("Log Off", PublicClass.SortLogRate((byte) 0, (byte) 0));
        // Pairs are low byte first: 0x2C, 0x01 is 300 and 0x20, 0x1C is 7200; swapped, 0x01, 0x2C
        // is 11265, which has no label.
        assertEquals("5 Mins", PublicClass.SortLogRate((byte) 0x2C, (byte) 0x01));
        assertEquals("2 Hours", PublicClass.SortLogRate((byte) 0x20, (byte) 0x1C));
        assertEquals("error", PublicClass.SortLogRate((byte) 0x01, (byte) 0x2C));
    }

    @Test
    public void pairsAreLowByteFirstAndFloatsLittleEndianAcrossTheSwappedPairs() {
        assertEquals(300, PublicClass.convertPairsToInt((byte) 0x2C, (byte) 0x01));
        // Two 0xFF bytes give 65535, so pairs are read unsigned.
        assertEquals(65535, PublicClass.convertPairsToInt((byte) 0xFF, (byte) 0xFF));

        byte[] stored = new byte[4];
        Dumps.floatAt(stored, 0, -12.75f);
        // Dumps.floatAt writes little-endian; passing the second pair before the first brings the
        // value back.
        assertEquals(-12.75f, PublicClass.convertFoursToFloats(stored[2], stored[3], stored[0], stored[1]), 0f);
    }

    @Test
    public void hexTextTurnsIntoBytesAndCharacters() {
        // Upper- and lowercase hex digits both parse.
        assertArrayEquals(new byte[] {0x4c, (byte) 0xff, 0x00}, PublicClass.hexStringToByteArray("4cFF00"));
        assertEquals("Log 1", PublicClass.convertHexToString("4c6f672031"));
    }
}
