/*
 * Captures standard output while both mains run and checks their two lines, in order.
 */
package netapp.sumo.version;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class VersionTest {

    @Test
    void mainsPrintTheVersionAndTheBuild() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto flush, so each printed line reaches the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
            Build.main(new String[0]);
        } finally {
            // Restored in finally, even if a main throws.
            System.setOut(out);
        }
        // Removes carriage returns, so the check holds where lines end in "\r\n".
        assertEquals("1.3.0.0018\n1.3\n", printed.toString().replace("\r", ""));
    }
}
