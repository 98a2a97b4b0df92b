package com.intellij.stringdecrypt;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import org.junit.jupiter.api.Test;

/** The encoded tables are empty in this copy: the classes load, and every lookup stops there. */
class StringTablesTest {

    @Test
    void tablesLoadAndLookupsGiveEmptyStrings() {
        assertEquals("", StringTableA.getString(7L, 3));
        assertEquals("", StringTableB.getString(7L, 9));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> StringTableB.getString(7L, 2));
        assertEquals("2", e.getMessage());
    }

    @Test
    void dateKeysStopAtTheHiddenPattern() {
        assertTrue(DateKeys.isEnabled());
        assertThrows(NumberFormatException.class, () -> DateKeys.dateToInt(new Date(0), 1L, (byte) 2));
    }
}
