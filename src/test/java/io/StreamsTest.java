/*
 * Checks that StreamsKt.readText returns all of a 10,000-character reader, which is longer than
 * one read buffer.
 */
package io;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import org.junit.Test;

public class StreamsTest {

    @Test
    public void readTextReadsPastOneBuffer() {
        String text = "ab".repeat(5000);
        assertEquals(text, StreamsKt.readText(new StringReader(text)));
    }
}
